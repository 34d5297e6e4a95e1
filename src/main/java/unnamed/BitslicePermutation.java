/*
 * Runs one fixed bitwise network over the fields of a shared CipherState: apply reads and
 * overwrites those fields in place through a straight-line chain of XOR, AND, AND-NOT and OR
 * assignments, with no branches, loops or table lookups. Because only bitwise operators appear,
 * each bit position of the words is computed independently of every other position, so one call
 * works on as many parallel lanes as the words have bits. Many fields act first as inputs and
 * later as scratch slots, and results are folded back with the pattern field = value ^ field. The
 * outcome therefore depends on the field values on entry and on the exact order of the
 * assignments, and since the state object is shared by reference, any other holder of it sees the
 * new values once apply returns.
 */
package unnamed;

/**
 * Satisfies the RoundFunction contract while keeping all of its data in the CipherState rather
 * than in the arrays the interface passes. Each call starts from whatever the previous call, or
 * other code sharing the state, left in the fields, so successive calls compose rather than
 * repeat.
 */
final class BitslicePermutation implements RoundFunction {
    /**
     * The one CipherState whose fields are both the inputs and the outputs of apply; being final,
     * the instance stays bound to this object for its whole life, while the object's fields change
     * on every call.
     */
    final CipherState state;
    
	/**
	 * Keeps the reference as given, so apply mutates the caller's object directly; a null argument
	 * is accepted here and only surfaces as a NullPointerException at the first field access
	 * inside apply.
	 */
	BitslicePermutation(CipherState state) {
		this.state = state;
	}

	// Bitsliced boolean network over the shared state words, updated in place; the byte arrays are not read.
	@Override
	public void apply(byte[] input, byte[] output) {
		this.state.aF = this.state.aD ^ this.state.aF;
        this.state.aF = this.state.ci & ~this.state.aF;
        this.state.aF = this.state.bK ^ this.state.aF;
        this.state.F = this.state.aF ^ this.state.F;
        this.state.aF = this.state.p | this.state.F;
        this.state.bK = this.state.al | this.state.F;
        this.state.aD = this.state.F & this.state.al;
        // s = N & F & al at this point, since aD holds F & al from the line above; s is combined
        // with ad much later before it is overwritten again.
        this.state.s = this.state.N & this.state.aD;
        this.state.bZ = this.state.al ^ this.state.F;
        // bX = (al | F) ^ (N & ~(al ^ F)); with al = 1, F = 1, N = 1 the XOR term is 1 and bK is
        // 1, so bX is 0.
        this.state.bX = this.state.N & ~this.state.bZ;
        this.state.bX = this.state.bK ^ this.state.bX;
        // These two lines reduce to W = bZ & ~N, because x ^ (N & x) clears exactly the bits where
        // N is set. Example: bZ = 1, N = 1 gives 1 ^ 1 = 0; bZ = 1, N = 0 gives 1 ^ 0 = 1.
        this.state.W = this.state.N & this.state.bZ;
        this.state.W = this.state.bZ ^ this.state.W;
        this.state.ce = this.state.N & ~this.state.bZ;
        this.state.aR = this.state.bZ ^ this.state.N;
        this.state.ag = this.state.N & ~this.state.F;
        this.state.cw = this.state.N & this.state.F;
        this.state.cw = this.state.bK ^ this.state.cw;
        this.state.bK = this.state.N & this.state.F;
        this.state.bK = this.state.aD ^ this.state.bK;
        this.state.aD = this.state.F & this.state.p;
        // cx = al & ~F, and cz = cx | F simplifies to al | F, because the F bits removed from al
        // are restored by the OR. Example: al = 1, F = 1 gives cx = 0 and cz = 1.
        this.state.cx = this.state.al & ~this.state.F;
        this.state.cy = this.state.N & ~this.state.cx;
        this.state.cz = this.state.cx | this.state.F;
        this.state.cA = this.state.N & this.state.cz;
        this.state.cA = this.state.cx ^ this.state.cA;
        this.state.bR = this.state.cz ^ this.state.bR;
        this.state.cz = this.state.N & this.state.cz;
        this.state.cz = this.state.bZ ^ this.state.cz;
        this.state.cx = this.state.N & ~this.state.cx;
        this.state.bZ = this.state.N & this.state.F;
        this.state.bZ = this.state.al ^ this.state.bZ;
        this.state.cB = this.state.N & ~this.state.F;
        // cC = F & ~al, and cD = F & ~cC simplifies to F & al, since removing the bits of F not in
        // al leaves the bits in al. Example: F = 1, al = 0 gives cC = 1, cD = 0; F = 1, al = 1
        // gives cC = 0, cD = 1.
        this.state.cC = this.state.F & ~this.state.al;
        this.state.cD = this.state.F & ~this.state.cC;
        this.state.cy = this.state.cD ^ this.state.cy;
        this.state.aH = this.state.cD ^ this.state.aH;
        this.state.cD = this.state.N & ~this.state.cC;
        this.state.cD = this.state.cC ^ this.state.cD;
        this.state.cB = this.state.cC ^ this.state.cB;
        this.state.cE = this.state.N & ~this.state.cC;
        this.state.cE = this.state.F ^ this.state.cE;
        this.state.cF = this.state.cC ^ this.state.N;
        this.state.bP = this.state.y ^ this.state.bP;
        this.state.cG = this.state.bP & this.state.bT;
        this.state.cG = this.state.ak ^ this.state.cG;
        this.state.cG = this.state.O & ~this.state.cG;
        this.state.cG = this.state.co ^ this.state.cG;
        this.state.bd = this.state.cG ^ this.state.bd;
        this.state.L = this.state.bd ^ this.state.L;
        this.state.bq = this.state.bP ^ this.state.bq;
        this.state.bq = this.state.O & ~this.state.bq;
        this.state.bq = this.state.az ^ this.state.bq;
        this.state.bq = this.state.bq & ~this.state.G;
        this.state.z = this.state.bP ^ this.state.z;
        this.state.aZ = this.state.z ^ this.state.aZ;
        this.state.bq = this.state.aZ ^ this.state.bq;
        this.state.aL = this.state.bq ^ this.state.aL;
        this.state.a = this.state.a & ~this.state.bz;
        this.state.cn = this.state.a ^ this.state.cn;
        this.state.bf = this.state.cn ^ this.state.bf;
        this.state.bf = this.state.ax & ~this.state.bf;
        this.state.bf = this.state.q ^ this.state.bf;
        this.state.Q = this.state.bf ^ this.state.Q;
        this.state.bf = this.state.bW ^ this.state.Q;
        this.state.aC = this.state.Q & ~this.state.aC;
        this.state.bL = this.state.Q & this.state.bL;
        this.state.bL = this.state.bV ^ this.state.bL;
        this.state.bL = this.state.A & ~this.state.bL;
        this.state.bV = this.state.Q & ~this.state.I;
        this.state.bV = this.state.n ^ this.state.bV;
        this.state.bV = this.state.A & this.state.bV;
        this.state.n = this.state.Q & this.state.Y;
        this.state.n = this.state.ah ^ this.state.n;
        this.state.bO = this.state.Q & this.state.bO;
        this.state.bO = this.state.A & this.state.bO;
        this.state.bO = this.state.aC ^ this.state.bO;
        this.state.bO = this.state.bu | this.state.bO;
        this.state.aA = this.state.Q & this.state.aA;
        this.state.aA = this.state.bI ^ this.state.aA;
        this.state.B = this.state.Q & this.state.B;
        this.state.B = this.state.A & ~this.state.B;
        this.state.cj = this.state.Q & ~this.state.cj;
        this.state.cj = this.state.bW ^ this.state.cj;
        this.state.cj = this.state.A & ~this.state.cj;
        this.state.cj = this.state.aA ^ this.state.cj;
        this.state.cj = this.state.bu | this.state.cj;
        this.state.aa = this.state.Q & ~this.state.aa;
        this.state.aa = this.state.bH ^ this.state.aa;
        this.state.bL = this.state.aa ^ this.state.bL;
        this.state.cj = this.state.bL ^ this.state.cj;
        this.state.h = this.state.cj ^ this.state.h;
        this.state.aD = this.state.h & ~this.state.aD;
        this.state.cj = this.state.h & ~this.state.L;
        this.state.bL = this.state.L | this.state.h;
        this.state.aa = this.state.bL & ~this.state.L;
        this.state.bH = this.state.h & this.state.L;
        this.state.aA = this.state.L & ~this.state.h;
        this.state.aB = this.state.Q & this.state.aB;
        this.state.aB = this.state.bc ^ this.state.aB;
        this.state.bV = this.state.aB ^ this.state.bV;
        this.state.bV = this.state.bu | this.state.bV;
        this.state.bg = this.state.Q & ~this.state.bg;
        this.state.bg = this.state.bm ^ this.state.bg;
        this.state.bg = this.state.A & this.state.bg;
        this.state.bg = this.state.n ^ this.state.bg;
        this.state.bV = this.state.bg ^ this.state.bV;
        // V is folded here and immediately gates aH, so aH becomes V & ~(entry aH ^ (F & al)).
        this.state.V = this.state.bV ^ this.state.V;
        this.state.aH = this.state.V & ~this.state.aH;
        this.state.ck = this.state.Q & this.state.ck;
        this.state.ck = this.state.J ^ this.state.ck;
        this.state.ck = this.state.A & this.state.ck;
        this.state.ck = this.state.bf ^ this.state.ck;
        this.state.bM = this.state.Q & ~this.state.bM;
        this.state.bM = this.state.bo ^ this.state.bM;
        this.state.av = this.state.Q & ~this.state.av;
        this.state.av = this.state.ar ^ this.state.av;
        this.state.av = this.state.A & ~this.state.av;
        this.state.av = this.state.bM ^ this.state.av;
        this.state.av = this.state.av & ~this.state.bu;
        this.state.av = this.state.ck ^ this.state.av;
        this.state.cf = this.state.av ^ this.state.cf;
        this.state.av = this.state.cf | this.state.bE;
        // d is first written here as the entry d masked by the updated Q; it is then combined with
        // bI and B and folded into v.
        this.state.d = this.state.d & ~this.state.Q;
        this.state.d = this.state.bI ^ this.state.d;
        this.state.B = this.state.d ^ this.state.B;
        this.state.bO = this.state.B ^ this.state.bO;
        this.state.v = this.state.bO ^ this.state.v;
        this.state.t = this.state.t & ~this.state.a;
        this.state.t = this.state.bn & ~this.state.t;
        this.state.t = this.state.bB ^ this.state.t;
        this.state.by = this.state.t ^ this.state.by;
        this.state.M = this.state.by ^ this.state.M;
        this.state.by = this.state.M & ~this.state.ao;
        this.state.by = this.state.R ^ this.state.by;
        this.state.t = this.state.by & ~this.state.ac;
        this.state.by = this.state.ac | this.state.by;
        // bB, B, d and the other slots on the following lines are reused with new M-based values;
        // the values they held before were consumed on earlier lines, so each write marks the
        // start of a new lifetime for that field.
        this.state.bB = this.state.cb ^ this.state.M;
        this.state.bO = this.state.bB & ~this.state.ac;
        this.state.bh = this.state.bB ^ this.state.bh;
        this.state.B = this.state.bv ^ this.state.M;
        this.state.B = this.state.B & ~this.state.ac;
        this.state.d = this.state.M & this.state.ci;
        this.state.d = this.state.R ^ this.state.d;
        this.state.aK = this.state.aK | this.state.M;
        this.state.aK = this.state.r ^ this.state.aK;
        this.state.bN = this.state.M | this.state.bN;
        this.state.bN = this.state.ba ^ this.state.bN;
        this.state.bN = this.state.bC | this.state.bN;
        this.state.ba = this.state.af ^ this.state.M;
        this.state.aW = this.state.ba ^ this.state.aW;
        this.state.ba = this.state.M & ~this.state.ci;
        this.state.ba = this.state.cb ^ this.state.ba;
        this.state.aM = this.state.aM | this.state.M;
        this.state.aM = this.state.aS ^ this.state.aM;
        this.state.r = this.state.aq | this.state.M;
        this.state.r = this.state.bC | this.state.r;
        this.state.bI = this.state.M & this.state.R;
        this.state.ck = this.state.bI & ~this.state.ac;
        this.state.bM = this.state.M & this.state.E;
        this.state.bM = this.state.E ^ this.state.bM;
        this.state.bO = this.state.bM ^ this.state.bO;
        this.state.bM = this.state.M & ~this.state.aN;
        this.state.bM = this.state.R ^ this.state.bM;
        this.state.t = this.state.bM ^ this.state.t;
        this.state.t = this.state.ay | this.state.t;
        this.state.bQ = this.state.M & this.state.bQ;
        this.state.bQ = this.state.bw ^ this.state.bQ;
        this.state.bM = this.state.bD & ~this.state.M;
        this.state.bM = this.state.aO ^ this.state.bM;
        this.state.bM = this.state.bM & ~this.state.bC;
        this.state.bM = this.state.bj ^ this.state.bM;
        this.state.bM = this.state.ae & ~this.state.bM;
        this.state.bM = this.state.aW ^ this.state.bM;
        this.state.bi = this.state.bM ^ this.state.bi;
        this.state.bM = this.state.M & this.state.E;
        this.state.bM = this.state.bM & ~this.state.ac;
        this.state.aW = this.state.M & ~this.state.E;
        this.state.aW = this.state.R ^ this.state.aW;
        this.state.aW = this.state.aW & ~this.state.ac;
        this.state.aW = this.state.ba ^ this.state.aW;
        this.state.aW = this.state.aW & ~this.state.ay;
        this.state.aW = this.state.d ^ this.state.aW;
        this.state.aW = this.state.U | this.state.aW;
        this.state.d = this.state.M & this.state.bw;
        this.state.r = this.state.d ^ this.state.r;
        this.state.r = this.state.ae & this.state.r;
        this.state.d = this.state.M & ~this.state.ci;
        this.state.d = this.state.bJ ^ this.state.d;
        this.state.ba = this.state.ac | this.state.d;
        this.state.bM = this.state.d ^ this.state.bM;
        this.state.bU = this.state.bU | this.state.M;
        this.state.bU = this.state.aJ ^ this.state.bU;
        this.state.bU = this.state.bU & ~this.state.bC;
        this.state.bU = this.state.aK ^ this.state.bU;
        this.state.aK = this.state.M & this.state.ci;
        this.state.aK = this.state.bJ ^ this.state.aK;
        this.state.B = this.state.aK ^ this.state.B;
        this.state.B = this.state.ay | this.state.B;
        this.state.B = this.state.bO ^ this.state.B;
        this.state.B = this.state.B | this.state.U;
        this.state.bO = this.state.M & this.state.cb;
        this.state.bO = this.state.bJ ^ this.state.bO;
        this.state.an = this.state.M & this.state.an;
        this.state.an = this.state.as ^ this.state.an;
        this.state.bN = this.state.an ^ this.state.bN;
        this.state.an = this.state.M & ~this.state.bJ;
        this.state.an = this.state.cb ^ this.state.an;
        this.state.bS = this.state.an ^ this.state.bS;
        this.state.ck = this.state.an ^ this.state.ck;
        this.state.ck = this.state.ck & ~this.state.ay;
        this.state.af = this.state.af | this.state.M;
        this.state.af = this.state.as ^ this.state.af;
        this.state.af = this.state.bC | this.state.af;
        this.state.af = this.state.aM ^ this.state.af;
        this.state.af = this.state.ae & this.state.af;
        this.state.af = this.state.bN ^ this.state.af;
        // Z is folded once, with af built from entry as, bC, aM and ae; af is immediately reused
        // for M & E.
        this.state.Z = this.state.af ^ this.state.Z;
        this.state.af = this.state.M & this.state.E;
        this.state.af = this.state.aN ^ this.state.af;
        this.state.aN = this.state.ac & ~this.state.af;
        this.state.aN = this.state.an ^ this.state.aN;
        this.state.aN = this.state.aN & ~this.state.ay;
        this.state.aN = this.state.bM ^ this.state.aN;
        this.state.aN = this.state.U | this.state.aN;
        this.state.af = this.state.ac | this.state.af;
        this.state.af = this.state.bI ^ this.state.af;
        this.state.af = this.state.ay | this.state.af;
        this.state.af = this.state.bS ^ this.state.af;
        this.state.af = this.state.af & ~this.state.U;
        this.state.bS = this.state.M & ~this.state.ao;
        this.state.bS = this.state.ac | this.state.bS;
        this.state.bS = this.state.bO ^ this.state.bS;
        this.state.t = this.state.bS ^ this.state.t;
        this.state.aW = this.state.t ^ this.state.aW;
        this.state.j = this.state.aW ^ this.state.j;
        this.state.aW = this.state.j ^ this.state.bE;
        this.state.t = this.state.aW & ~this.state.al;
        this.state.bS = this.state.bE & ~this.state.j;
        this.state.bO = this.state.bS & this.state.al;
        this.state.bI = this.state.bE & ~this.state.j;
        // These two lines reduce to bM = j & ~bE, because j ^ (bE & j) keeps only the j bits
        // outside bE. Example: j = 1, bE = 1 gives 1 ^ 1 = 0; j = 1, bE = 0 gives 1.
        this.state.bM = this.state.bE & this.state.j;
        this.state.bM = this.state.j ^ this.state.bM;
        this.state.t = this.state.bM ^ this.state.t;
        this.state.t = this.state.aL & ~this.state.t;
        this.state.bD = this.state.M & ~this.state.bD;
        this.state.bD = this.state.bw ^ this.state.bD;
        this.state.bD = this.state.bC | this.state.bD;
        this.state.bD = this.state.bQ ^ this.state.bD;
        this.state.bD = this.state.ae & ~this.state.bD;
        this.state.bD = this.state.bU ^ this.state.bD;
        this.state.ad = this.state.bD ^ this.state.ad;
        this.state.bK = this.state.bK & this.state.ad;
        this.state.bK = this.state.bX ^ this.state.bK;
        this.state.bK = this.state.V & ~this.state.bK;
        this.state.cx = this.state.ad | this.state.cx;
        this.state.cx = this.state.bX ^ this.state.cx;
        this.state.aH = this.state.cx ^ this.state.aH;
        this.state.ag = this.state.ag & ~this.state.ad;
        this.state.ag = this.state.bR ^ this.state.ag;
        this.state.ag = this.state.V & this.state.ag;
        this.state.cx = this.state.cy & this.state.ad;
        this.state.cx = this.state.ce ^ this.state.cx;
        this.state.bK = this.state.cx ^ this.state.bK;
        this.state.bK = this.state.aL & ~this.state.bK;
        this.state.bK = this.state.aH ^ this.state.bK;
        this.state.aI = this.state.bK ^ this.state.aI;
        this.state.bK = this.state.ad & this.state.bR;
        this.state.bK = this.state.al ^ this.state.bK;
        this.state.cF = this.state.ad & ~this.state.cF;
        this.state.cF = this.state.i ^ this.state.cF;
        this.state.cF = this.state.V & ~this.state.cF;
        this.state.cC = this.state.cC & this.state.ad;
        this.state.cC = this.state.cA ^ this.state.cC;
        this.state.cC = this.state.V & ~this.state.cC;
        this.state.cC = this.state.bK ^ this.state.cC;
        this.state.bK = this.state.cB & this.state.ad;
        this.state.bK = this.state.cD ^ this.state.bK;
        this.state.bK = this.state.V & this.state.bK;
        this.state.cD = this.state.ad | this.state.al;
        this.state.cD = this.state.aR ^ this.state.cD;
        this.state.cA = this.state.ad & ~this.state.aR;
        this.state.cA = this.state.bZ ^ this.state.cA;
        this.state.cA = this.state.V & this.state.cA;
        this.state.cA = this.state.cD ^ this.state.cA;
        this.state.cE = this.state.cE & ~this.state.ad;
        this.state.cE = this.state.bR ^ this.state.cE;
        this.state.cy = this.state.ad & ~this.state.cy;
        this.state.cy = this.state.al ^ this.state.cy;
        this.state.cF = this.state.cy ^ this.state.cF;
        this.state.cF = this.state.aL & ~this.state.cF;
        this.state.cF = this.state.cA ^ this.state.cF;
        // XORs in the entry ae, since ae has not yet been overwritten at this point.
        this.state.cF = this.state.cF ^ this.state.ae;
        this.state.cw = this.state.ad & ~this.state.cw;
        this.state.cw = this.state.aR ^ this.state.cw;
        this.state.ag = this.state.cw ^ this.state.ag;
        this.state.s = this.state.s & this.state.ad;
        this.state.s = this.state.W ^ this.state.s;
        this.state.bK = this.state.s ^ this.state.bK;
        this.state.bK = this.state.aL & ~this.state.bK;
        this.state.bK = this.state.cC ^ this.state.bK;
        this.state.k = this.state.bK ^ this.state.k;
        this.state.cB = this.state.cB & this.state.ad;
        this.state.cB = this.state.cz ^ this.state.cB;
        this.state.cB = this.state.V & ~this.state.cB;
        this.state.cB = this.state.cE ^ this.state.cB;
        this.state.cB = this.state.aL & this.state.cB;
        this.state.cB = this.state.ag ^ this.state.cB;
        this.state.bu = this.state.cB ^ this.state.bu;
        this.state.aS = this.state.M & ~this.state.aS;
        this.state.aS = this.state.aq ^ this.state.aS;
        this.state.aS = this.state.aS & ~this.state.bC;
        this.state.aq = this.state.M & ~this.state.E;
        this.state.aq = this.state.bJ ^ this.state.aq;
        this.state.aq = this.state.aq & this.state.ac;
        this.state.aq = this.state.bB ^ this.state.aq;
        this.state.bB = this.state.M & ~this.state.ci;
        this.state.bB = this.state.bv ^ this.state.bB;
        this.state.ba = this.state.bB ^ this.state.ba;
        this.state.ck = this.state.ba ^ this.state.ck;
        this.state.af = this.state.ck ^ this.state.af;
        this.state.bz = this.state.af ^ this.state.bz;
        this.state.bv = this.state.M & this.state.bv;
        this.state.bv = this.state.E ^ this.state.bv;
        this.state.bv = this.state.ac | this.state.bv;
        this.state.bv = this.state.d ^ this.state.bv;
        this.state.bv = this.state.bv & ~this.state.ay;
        this.state.bv = this.state.aq ^ this.state.bv;
        this.state.aN = this.state.bv ^ this.state.aN;
        // br is folded with aN and aN is reused at once as br | H, while bv takes bY & ~br.
        this.state.br = this.state.aN ^ this.state.br;
        this.state.aN = this.state.br | this.state.H;
        this.state.bv = this.state.bY & ~this.state.br;
        this.state.ao = this.state.M & ~this.state.ao;
        this.state.ao = this.state.bx ^ this.state.ao;
        this.state.by = this.state.ao ^ this.state.by;
        this.state.by = this.state.ay | this.state.by;
        this.state.by = this.state.bh ^ this.state.by;
        this.state.B = this.state.by ^ this.state.B;
        this.state.aj = this.state.B ^ this.state.aj;
        this.state.B = this.state.aj & ~this.state.h;
        this.state.by = this.state.aj & this.state.h;
        this.state.by = this.state.L ^ this.state.by;
        this.state.bh = this.state.aj & this.state.bH;
        this.state.ao = this.state.aj & this.state.h;
        this.state.ao = this.state.bL ^ this.state.ao;
        this.state.bx = this.state.F & ~this.state.aj;
        this.state.aq = this.state.aj & ~this.state.p;
        this.state.d = this.state.aj & this.state.aA;
        this.state.d = this.state.bH ^ this.state.d;
        this.state.af = this.state.aj & ~this.state.h;
        this.state.af = this.state.bH ^ this.state.af;
        this.state.ck = this.state.aj & ~this.state.L;
        this.state.ck = this.state.bL ^ this.state.ck;
        this.state.ba = this.state.aa ^ this.state.aj;
        // bB = aj | F, and bJ = bB & ~F simplifies to aj & ~F. cE = aj & F and cz = F & ~cE
        // simplifies to F & ~aj. Example: aj = 1, F = 0 gives bB = 1, bJ = 1, cE = 0, cz = 0.
        this.state.bB = this.state.aj | this.state.F;
        this.state.bJ = this.state.bB & ~this.state.F;
        this.state.cB = this.state.p | this.state.bB;
        this.state.ag = this.state.bB & ~this.state.p;
        this.state.cE = this.state.aj & this.state.F;
        this.state.cz = this.state.F & ~this.state.cE;
        this.state.bK = this.state.cz & ~this.state.p;
        this.state.cC = this.state.p | this.state.cz;
        this.state.s = this.state.bL ^ this.state.aj;
        this.state.W = this.state.aj & this.state.h;
        this.state.cw = this.state.aj ^ this.state.F;
        this.state.aR = this.state.aj & ~this.state.bH;
        this.state.aR = this.state.h ^ this.state.aR;
        this.state.aa = this.state.aj & ~this.state.aa;
        this.state.aa = this.state.L ^ this.state.aa;
        this.state.cA = this.state.aj & this.state.aA;
        this.state.cA = this.state.h ^ this.state.cA;
        this.state.cy = this.state.aj & ~this.state.F;
        this.state.cy = this.state.cy & ~this.state.p;
        this.state.bR = this.state.aj & this.state.cj;
        this.state.bR = this.state.bH ^ this.state.bR;
        this.state.cD = this.state.aj & this.state.h;
        this.state.cD = this.state.bH ^ this.state.cD;
        this.state.bH = this.state.M & ~this.state.E;
        this.state.bH = this.state.bj ^ this.state.bH;
        this.state.aS = this.state.bH ^ this.state.aS;
        this.state.r = this.state.aS ^ this.state.r;
        this.state.D = this.state.r ^ this.state.D;
        this.state.r = this.state.D & ~this.state.h;
        this.state.r = this.state.by ^ this.state.r;
        this.state.cA = this.state.cA & ~this.state.D;
        this.state.cA = this.state.s ^ this.state.cA;
        this.state.s = this.state.bh & ~this.state.D;
        this.state.s = this.state.L ^ this.state.s;
        this.state.s = this.state.s & ~this.state.ab;
        this.state.bR = this.state.bR & ~this.state.D;
        this.state.bR = this.state.W ^ this.state.bR;
        this.state.bL = this.state.bL | this.state.D;
        this.state.bL = this.state.ao ^ this.state.bL;
        this.state.bL = this.state.bL & ~this.state.ab;
        this.state.ao = this.state.cD & ~this.state.D;
        this.state.ao = this.state.aA ^ this.state.ao;
        this.state.ao = this.state.ao & ~this.state.ab;
        this.state.aA = this.state.cj & ~this.state.D;
        this.state.aA = this.state.cD ^ this.state.aA;
        this.state.aA = this.state.aA & ~this.state.ab;
        this.state.aA = this.state.bR ^ this.state.aA;
        this.state.aA = this.state.T & ~this.state.aA;
        this.state.bR = this.state.D & ~this.state.h;
        this.state.bR = this.state.cj ^ this.state.bR;
        this.state.cj = this.state.d & ~this.state.D;
        this.state.cj = this.state.aa ^ this.state.cj;
        this.state.ao = this.state.cj ^ this.state.ao;
        this.state.ao = this.state.T & ~this.state.ao;
        this.state.cj = this.state.v & ~this.state.D;
        this.state.aa = this.state.D | this.state.ba;
        this.state.aa = this.state.aa & ~this.state.ab;
        this.state.ck = this.state.ck | this.state.D;
        this.state.ck = this.state.af ^ this.state.ck;
        this.state.ck = this.state.ab | this.state.ck;
        this.state.ck = this.state.r ^ this.state.ck;
        this.state.aA = this.state.ck ^ this.state.aA;
        this.state.c = this.state.aA ^ this.state.c;
        this.state.aA = this.state.D & this.state.B;
        this.state.aA = this.state.aA & ~this.state.ab;
        this.state.aA = this.state.bR ^ this.state.aA;
        this.state.aA = this.state.T & ~this.state.aA;
        this.state.bR = this.state.aR & ~this.state.D;
        this.state.bR = this.state.by ^ this.state.bR;
        this.state.aa = this.state.bR ^ this.state.aa;
        this.state.ao = this.state.aa ^ this.state.ao;
        this.state.cd = this.state.ao ^ this.state.cd;
        this.state.bh = this.state.D & ~this.state.bh;
        this.state.bh = this.state.aR ^ this.state.bh;
        this.state.s = this.state.bh ^ this.state.s;
        this.state.ba = this.state.D & ~this.state.ba;
        this.state.ba = this.state.by ^ this.state.ba;
        this.state.bL = this.state.ba ^ this.state.bL;
        this.state.bL = this.state.T & ~this.state.bL;
        this.state.bL = this.state.s ^ this.state.bL;
        this.state.e = this.state.bL ^ this.state.e;
        this.state.B = this.state.D & this.state.B;
        this.state.B = this.state.d ^ this.state.B;
        this.state.B = this.state.ab | this.state.B;
        this.state.B = this.state.cA ^ this.state.B;
        this.state.aA = this.state.B ^ this.state.aA;
        this.state.w = this.state.aA ^ this.state.w;
        this.state.aA = this.state.cF | this.state.w;
        this.state.B = this.state.cF ^ this.state.w;
        this.state.cA = this.state.cF & ~this.state.w;
        this.state.d = this.state.cA | this.state.w;
        this.state.bL = this.state.w & ~this.state.cF;
        this.state.s = this.state.w & ~this.state.bL;
        this.state.ba = this.state.w & this.state.cF;
        this.state.at = this.state.a ^ this.state.at;
        this.state.bk = this.state.at ^ this.state.bk;
        this.state.bk = this.state.bn & ~this.state.bk;
        this.state.bk = this.state.aQ ^ this.state.bk;
        this.state.aY = this.state.bk ^ this.state.aY;
        this.state.S = this.state.aY ^ this.state.S;
        this.state.aY = this.state.S & ~this.state.bC;
        this.state.bk = this.state.aY & ~this.state.bs;
        this.state.aY = this.state.aY & ~this.state.bs;
        // aQ = bC | S, and at = aQ ^ (bs | aQ) simplifies to bs & ~aQ. Example: bs = 1, aQ = 0
        // gives 1; bs = 1, aQ = 1 gives 0.
        this.state.aQ = this.state.bC | this.state.S;
        this.state.at = this.state.bs | this.state.aQ;
        this.state.at = this.state.aQ ^ this.state.at;
        this.state.aE = this.state.at ^ this.state.aE;
        this.state.aE = this.state.K | this.state.aE;
        this.state.at = this.state.aQ & ~this.state.bC;
        this.state.at = this.state.bs | this.state.at;
        this.state.aY = this.state.aQ ^ this.state.aY;
        this.state.aY = this.state.ae & ~this.state.aY;
        this.state.aY = this.state.bC ^ this.state.aY;
        this.state.cg = this.state.aY ^ this.state.cg;
        this.state.cg = this.state.be | this.state.cg;
        this.state.aY = this.state.bC & ~this.state.S;
        this.state.aV = this.state.aY ^ this.state.aV;
        this.state.aV = this.state.ae & this.state.aV;
        this.state.aE = this.state.aV ^ this.state.aE;
        this.state.aE = this.state.aE & ~this.state.be;
        this.state.aV = this.state.aY & ~this.state.bs;
        this.state.aV = this.state.aV & ~this.state.ae;
        this.state.aV = this.state.K | this.state.aV;
        this.state.aY = this.state.aY & ~this.state.bs;
        this.state.aY = this.state.aQ ^ this.state.aY;
        this.state.aX = this.state.aY ^ this.state.aX;
        this.state.aX = this.state.K | this.state.aX;
        this.state.aY = this.state.S ^ this.state.bC;
        this.state.a = this.state.bs | this.state.aY;
        this.state.a = this.state.aQ ^ this.state.a;
        this.state.by = this.state.ae & ~this.state.a;
        this.state.bk = this.state.aY ^ this.state.bk;
        this.state.bk = this.state.ae | this.state.bk;
        this.state.bh = this.state.S & this.state.bC;
        this.state.au = this.state.bh ^ this.state.au;
        this.state.au = this.state.K | this.state.au;
        this.state.aR = this.state.bh & ~this.state.bs;
        this.state.aR = this.state.aQ ^ this.state.aR;
        this.state.aR = this.state.K | this.state.aR;
        this.state.ao = this.state.bs | this.state.bh;
        this.state.ao = this.state.bh ^ this.state.ao;
        this.state.ch = this.state.ao ^ this.state.ch;
        this.state.ch = this.state.K | this.state.ch;
        this.state.ao = this.state.bh & this.state.ae;
        this.state.aa = this.state.bs | this.state.bh;
        this.state.aa = this.state.aY ^ this.state.aa;
        this.state.ao = this.state.aa ^ this.state.ao;
        this.state.aV = this.state.ao ^ this.state.aV;
        this.state.ao = this.state.bC & ~this.state.bh;
        this.state.aa = this.state.bs | this.state.ao;
        this.state.aa = this.state.ae & ~this.state.aa;
        this.state.bR = this.state.bs | this.state.ao;
        this.state.bR = this.state.aQ ^ this.state.bR;
        this.state.aa = this.state.bR ^ this.state.aa;
        this.state.aR = this.state.aa ^ this.state.aR;
        this.state.aR = this.state.aR & ~this.state.be;
        this.state.at = this.state.ao ^ this.state.at;
        this.state.ca = this.state.at ^ this.state.ca;
        this.state.au = this.state.ca ^ this.state.au;
        this.state.cg = this.state.au ^ this.state.cg;
        this.state.x = this.state.cg ^ this.state.x;
        this.state.cg = this.state.bJ ^ this.state.x;
        this.state.au = this.state.p | this.state.cg;
        // ca = cg ^ (cg & p) simplifies to cg & ~p, then h & ~ca keeps the h bits where cg is 0 or
        // p is 1.
        this.state.ca = this.state.cg & this.state.p;
        this.state.ca = this.state.cg ^ this.state.ca;
        this.state.ca = this.state.h & ~this.state.ca;
        this.state.cg = this.state.x & ~this.state.cE;
        this.state.cg = this.state.bB ^ this.state.cg;
        this.state.aq = this.state.cg ^ this.state.aq;
        this.state.aq = this.state.h & ~this.state.aq;
        this.state.ao = this.state.x & this.state.cw;
        this.state.ao = this.state.bB ^ this.state.ao;
        this.state.ao = this.state.p | this.state.ao;
        this.state.aa = this.state.x & ~this.state.bB;
        this.state.aa = this.state.bx ^ this.state.aa;
        this.state.au = this.state.aa ^ this.state.au;
        this.state.au = this.state.h & ~this.state.au;
        this.state.aa = this.state.x & this.state.aj;
        this.state.ao = this.state.aa ^ this.state.ao;
        this.state.au = this.state.ao ^ this.state.au;
        this.state.au = this.state.N & this.state.au;
        this.state.ao = this.state.x & ~this.state.cE;
        this.state.ao = this.state.bx ^ this.state.ao;
        this.state.cy = this.state.ao ^ this.state.cy;
        this.state.aq = this.state.cy ^ this.state.aq;
        this.state.aq = this.state.N & this.state.aq;
        this.state.cy = this.state.x & this.state.aj;
        this.state.cy = this.state.F ^ this.state.cy;
        this.state.bK = this.state.cy ^ this.state.bK;
        this.state.bK = this.state.h & this.state.bK;
        this.state.cy = this.state.x & ~this.state.bB;
        this.state.cy = this.state.bJ ^ this.state.cy;
        this.state.bK = this.state.cy ^ this.state.bK;
        this.state.bK = this.state.N & ~this.state.bK;
        this.state.cw = this.state.x & ~this.state.cw;
        this.state.cw = this.state.cE ^ this.state.cw;
        this.state.ag = this.state.cw ^ this.state.ag;
        this.state.cw = this.state.x & this.state.bB;
        this.state.cw = this.state.cz ^ this.state.cw;
        this.state.cC = this.state.cw ^ this.state.cC;
        this.state.cC = this.state.h & this.state.cC;
        this.state.aF = this.state.cw ^ this.state.aF;
        this.state.aD = this.state.aF ^ this.state.aD;
        this.state.bK = this.state.aD ^ this.state.bK;
        this.state.bK = this.state.bK ^ this.state.bs;
        // aD = aj ^ (x & aj) simplifies to aj & ~x, then it is masked by p and complemented under
        // h before ag is folded in.
        this.state.aD = this.state.x & this.state.aj;
        this.state.aD = this.state.aj ^ this.state.aD;
        this.state.aD = this.state.aD & this.state.p;
        this.state.aD = this.state.h & ~this.state.aD;
        this.state.aD = this.state.ag ^ this.state.aD;
        this.state.ag = this.state.x & ~this.state.bB;
        this.state.ag = this.state.bB ^ this.state.ag;
        this.state.cB = this.state.ag ^ this.state.cB;
        this.state.cB = this.state.h & this.state.cB;
        this.state.cB = this.state.N & ~this.state.cB;
        this.state.cB = this.state.aD ^ this.state.cB;
        this.state.G = this.state.cB ^ this.state.G;
        this.state.cB = this.state.G & ~this.state.cd;
        this.state.aD = this.state.G & ~this.state.cd;
        this.state.ag = this.state.G & ~this.state.cd;
        // bB = G ^ (cd | G) simplifies to cd & ~G, and aF = cd | G. Example: cd = 1, G = 0 gives
        // bB = 1, aF = 1; cd = 1, G = 1 gives bB = 0, aF = 1.
        this.state.bB = this.state.cd | this.state.G;
        this.state.bB = this.state.G ^ this.state.bB;
        this.state.aF = this.state.cd | this.state.G;
        this.state.cw = this.state.x & ~this.state.aj;
        this.state.cw = this.state.bJ ^ this.state.cw;
        this.state.bJ = this.state.cw ^ this.state.p;
        this.state.cC = this.state.bJ ^ this.state.cC;
        this.state.aq = this.state.cC ^ this.state.aq;
        this.state.Y = this.state.aq ^ this.state.Y;
        this.state.aq = this.state.e | this.state.Y;
        this.state.cC = this.state.Y & this.state.e;
        this.state.bJ = this.state.Y ^ this.state.e;
        this.state.cz = this.state.e & ~this.state.Y;
        this.state.cE = this.state.e & ~this.state.cz;
        this.state.cy = this.state.Y & ~this.state.e;
        this.state.ao = this.state.e | this.state.cy;
        this.state.cw = this.state.p | this.state.cw;
        this.state.cw = this.state.cg ^ this.state.cw;
        this.state.ca = this.state.cw ^ this.state.ca;
        this.state.au = this.state.ca ^ this.state.au;
        this.state.ac = this.state.au ^ this.state.ac;
        this.state.at = this.state.ae | this.state.at;
        this.state.at = this.state.a ^ this.state.at;
        this.state.at = this.state.at & ~this.state.K;
        this.state.bh = this.state.ae | this.state.bh;
        this.state.ch = this.state.bh ^ this.state.ch;
        this.state.ch = this.state.be | this.state.ch;
        this.state.ch = this.state.aV ^ this.state.ch;
        this.state.bn = this.state.ch ^ this.state.bn;
        this.state.ch = this.state.bn & ~this.state.bE;
        this.state.aV = this.state.ch & ~this.state.l;
        this.state.aV = this.state.bn ^ this.state.aV;
        this.state.bh = this.state.cf | this.state.aV;
        this.state.bh = this.state.bn ^ this.state.bh;
        this.state.bh = this.state.P | this.state.bh;
        this.state.ae = this.state.ch & ~this.state.cf;
        this.state.a = this.state.ch & ~this.state.cf;
        // cc = b ^ (bn & ~cc) reads the entry cc and entry b, and b is then reused as bz & cc.
        this.state.cc = this.state.bn & ~this.state.cc;
        this.state.cc = this.state.b ^ this.state.cc;
        this.state.b = this.state.bz & this.state.cc;
        this.state.au = this.state.bn | this.state.ap;
        this.state.au = this.state.au & ~this.state.bz;
        this.state.au = this.state.cc ^ this.state.au;
        this.state.cc = this.state.bE & ~this.state.bn;
        this.state.ca = this.state.cc & ~this.state.l;
        this.state.cw = this.state.ca & ~this.state.cf;
        this.state.ca = this.state.cf | this.state.ca;
        this.state.bA = this.state.bn | this.state.bA;
        this.state.bA = this.state.am ^ this.state.bA;
        this.state.b = this.state.bA ^ this.state.b;
        this.state.bA = this.state.bE | this.state.bn;
        this.state.cg = this.state.l | this.state.bA;
        this.state.bx = this.state.cf | this.state.bA;
        this.state.bx = this.state.bA ^ this.state.bx;
        this.state.aa = this.state.bA & ~this.state.l;
        this.state.aa = this.state.bE ^ this.state.aa;
        this.state.a = this.state.aa ^ this.state.a;
        this.state.a = this.state.P | this.state.a;
        this.state.aa = this.state.bA & ~this.state.l;
        this.state.bR = this.state.bA & ~this.state.l;
        this.state.aQ = this.state.bA & ~this.state.bn;
        this.state.ck = this.state.l | this.state.aQ;
        this.state.ck = this.state.ch ^ this.state.ck;
        this.state.r = this.state.bA & ~this.state.l;
        this.state.r = this.state.cf | this.state.r;
        this.state.cm = this.state.bn & this.state.cm;
        this.state.cm = this.state.bz & ~this.state.cm;
        this.state.af = this.state.bE & this.state.bn;
        this.state.cD = this.state.af & ~this.state.l;
        this.state.cD = this.state.bn ^ this.state.cD;
        this.state.W = this.state.cf | this.state.cD;
        this.state.cD = this.state.cD & this.state.cf;
        this.state.cD = this.state.bn ^ this.state.cD;
        this.state.cD = this.state.P | this.state.cD;
        this.state.aS = this.state.bn & ~this.state.af;
        this.state.bH = this.state.l | this.state.aS;
        this.state.bH = this.state.bA ^ this.state.bH;
        this.state.ca = this.state.bH ^ this.state.ca;
        this.state.bh = this.state.ca ^ this.state.bh;
        this.state.bR = this.state.aS ^ this.state.bR;
        this.state.av = this.state.bR ^ this.state.av;
        this.state.av = this.state.av & ~this.state.P;
        this.state.av = this.state.bx ^ this.state.av;
        this.state.av = this.state.bi & ~this.state.av;
        this.state.cw = this.state.af ^ this.state.cw;
        this.state.bx = this.state.af & ~this.state.l;
        this.state.bx = this.state.cc ^ this.state.bx;
        this.state.cc = this.state.l | this.state.bn;
        this.state.cc = this.state.bA ^ this.state.cc;
        this.state.cc = this.state.cf & ~this.state.cc;
        this.state.cc = this.state.bn ^ this.state.cc;
        this.state.cc = this.state.cc & ~this.state.P;
        this.state.g = this.state.g & ~this.state.bn;
        this.state.aw = this.state.bn & this.state.aw;
        this.state.aw = this.state.aU ^ this.state.aw;
        this.state.aw = this.state.bz & this.state.aw;
        this.state.aw = this.state.cu ^ this.state.aw;
        this.state.aw = this.state.cf | this.state.aw;
        this.state.aw = this.state.b ^ this.state.aw;
        this.state.Q = this.state.aw ^ this.state.Q;
        this.state.aw = this.state.Q & ~this.state.cE;
        this.state.aw = this.state.Y ^ this.state.aw;
        this.state.aw = this.state.bu | this.state.aw;
        this.state.b = this.state.Q & ~this.state.cy;
        this.state.cu = this.state.bE ^ this.state.bn;
        this.state.aU = this.state.cu & ~this.state.l;
        this.state.aU = this.state.af ^ this.state.aU;
        this.state.W = this.state.aU ^ this.state.W;
        this.state.cD = this.state.W ^ this.state.cD;
        this.state.cg = this.state.cu ^ this.state.cg;
        this.state.r = this.state.cg ^ this.state.r;
        this.state.a = this.state.r ^ this.state.a;
        this.state.av = this.state.a ^ this.state.av;
        this.state.o = this.state.av ^ this.state.o;
        this.state.av = this.state.o & this.state.cF;
        this.state.av = this.state.cF ^ this.state.av;
        this.state.a = this.state.aA ^ this.state.o;
        this.state.r = this.state.o & this.state.cF;
        this.state.r = this.state.w ^ this.state.r;
        this.state.cg = this.state.o & this.state.bL;
        this.state.W = this.state.o & ~this.state.cF;
        this.state.W = this.state.cF ^ this.state.W;
        this.state.aU = this.state.o & this.state.w;
        this.state.aU = this.state.bL ^ this.state.aU;
        this.state.af = this.state.o & this.state.cA;
        this.state.af = this.state.d ^ this.state.af;
        this.state.d = this.state.o & this.state.d;
        this.state.d = this.state.ba ^ this.state.d;
        this.state.bA = this.state.o & ~this.state.B;
        this.state.bA = this.state.bL ^ this.state.bA;
        this.state.bR = this.state.o & ~this.state.cF;
        this.state.bR = this.state.w ^ this.state.bR;
        this.state.aS = this.state.o & ~this.state.cF;
        this.state.aS = this.state.cA ^ this.state.aS;
        this.state.ca = this.state.o & this.state.B;
        this.state.ca = this.state.B ^ this.state.ca;
        this.state.bH = this.state.o & ~this.state.aA;
        this.state.bH = this.state.ba ^ this.state.bH;
        this.state.ba = this.state.o & this.state.cF;
        this.state.ba = this.state.cA ^ this.state.ba;
        this.state.cA = this.state.cu & ~this.state.l;
        this.state.cA = this.state.ch ^ this.state.cA;
        this.state.ae = this.state.cA ^ this.state.ae;
        this.state.ae = this.state.ae & ~this.state.P;
        this.state.ae = this.state.bi & ~this.state.ae;
        this.state.cA = this.state.cf | this.state.cu;
        this.state.cA = this.state.aV ^ this.state.cA;
        this.state.cA = this.state.cA & ~this.state.P;
        this.state.cA = this.state.cw ^ this.state.cA;
        this.state.cA = this.state.bi & this.state.cA;
        this.state.cA = this.state.bh ^ this.state.cA;
        // bb is folded once with cA, which collects bi, bh, cw and aV terms from the bn section.
        this.state.bb = this.state.cA ^ this.state.bb;
        this.state.aa = this.state.cu ^ this.state.aa;
        this.state.aa = this.state.cf | this.state.aa;
        this.state.aa = this.state.ck ^ this.state.aa;
        this.state.cc = this.state.aa ^ this.state.cc;
        this.state.ae = this.state.cc ^ this.state.ae;
        this.state.K = this.state.ae ^ this.state.K;
        this.state.cq = this.state.cq & ~this.state.bn;
        this.state.aP = this.state.bn & this.state.aP;
        this.state.aP = this.state.bz & this.state.aP;
        this.state.bp = this.state.bn & ~this.state.bp;
        this.state.bp = this.state.cv ^ this.state.bp;
        this.state.bp = this.state.bz & this.state.bp;
        this.state.bp = this.state.g ^ this.state.bp;
        this.state.bp = this.state.cf | this.state.bp;
        this.state.cr = this.state.bn & this.state.cr;
        this.state.cr = this.state.aT ^ this.state.cr;
        this.state.cr = this.state.bz & this.state.cr;
        this.state.cr = this.state.cq ^ this.state.cr;
        this.state.cr = this.state.cf | this.state.cr;
        this.state.cr = this.state.au ^ this.state.cr;
        this.state.M = this.state.cr ^ this.state.M;
        this.state.cr = this.state.cf | this.state.bn;
        this.state.cr = this.state.bx ^ this.state.cr;
        this.state.cr = this.state.P | this.state.cr;
        this.state.cs = this.state.bn & ~this.state.cs;
        this.state.cs = this.state.ai ^ this.state.cs;
        this.state.ai = this.state.l | this.state.bn;
        this.state.ai = this.state.cf | this.state.ai;
        this.state.ai = this.state.aQ ^ this.state.ai;
        this.state.cr = this.state.ai ^ this.state.cr;
        this.state.cr = this.state.bi & ~this.state.cr;
        this.state.cr = this.state.cD ^ this.state.cr;
        this.state.ay = this.state.cr ^ this.state.ay;
        this.state.cr = this.state.G | this.state.ay;
        this.state.cD = this.state.cd | this.state.cr;
        this.state.cr = this.state.cd | this.state.cr;
        this.state.cr = this.state.ay ^ this.state.cr;
        this.state.ai = this.state.ay ^ this.state.G;
        this.state.aQ = this.state.cd | this.state.ai;
        this.state.bx = this.state.ai & ~this.state.cd;
        this.state.au = this.state.ai ^ this.state.cd;
        this.state.cq = this.state.G & ~this.state.ay;
        this.state.aT = this.state.G & ~this.state.cq;
        this.state.aT = this.state.cd | this.state.aT;
        this.state.aT = this.state.cq ^ this.state.aT;
        this.state.cB = this.state.cq ^ this.state.cB;
        this.state.bx = this.state.cq ^ this.state.bx;
        this.state.g = this.state.ay & this.state.G;
        this.state.g = this.state.g ^ this.state.cd;
        this.state.cv = this.state.ay & ~this.state.G;
        this.state.ae = this.state.G | this.state.cv;
        this.state.aQ = this.state.ae ^ this.state.aQ;
        this.state.ae = this.state.ae & ~this.state.cd;
        this.state.ae = this.state.ay ^ this.state.ae;
        this.state.cc = this.state.cd | this.state.cv;
        this.state.cc = this.state.ai ^ this.state.cc;
        this.state.ai = this.state.cv & ~this.state.cd;
        this.state.ag = this.state.cv ^ this.state.ag;
        this.state.cp = this.state.bn & ~this.state.cp;
        this.state.cp = this.state.bY ^ this.state.cp;
        this.state.cp = this.state.bz & ~this.state.cp;
        this.state.cp = this.state.cs ^ this.state.cp;
        this.state.bp = this.state.cp ^ this.state.bp;
        this.state.y = this.state.bp ^ this.state.y;
        this.state.cr = this.state.cr & ~this.state.y;
        this.state.cr = this.state.au ^ this.state.cr;
        this.state.bp = this.state.bB & this.state.y;
        this.state.bp = this.state.aF ^ this.state.bp;
        this.state.bp = this.state.aI & ~this.state.bp;
        this.state.ae = this.state.y | this.state.ae;
        this.state.aD = this.state.y & ~this.state.aD;
        this.state.aD = this.state.aQ ^ this.state.aD;
        this.state.bB = this.state.bB & this.state.y;
        this.state.bB = this.state.cD ^ this.state.bB;
        this.state.bp = this.state.bB ^ this.state.bp;
        this.state.bB = this.state.cq & ~this.state.y;
        this.state.bB = this.state.cq ^ this.state.bB;
        this.state.bB = this.state.aI & ~this.state.bB;
        this.state.bB = this.state.aD ^ this.state.bB;
        this.state.cc = this.state.y & ~this.state.cc;
        this.state.cc = this.state.au ^ this.state.cc;
        this.state.aF = this.state.y & ~this.state.aF;
        this.state.aF = this.state.bx ^ this.state.aF;
        this.state.aF = this.state.aI & ~this.state.aF;
        this.state.aF = this.state.ae ^ this.state.aF;
        this.state.cq = this.state.y & ~this.state.cq;
        this.state.cq = this.state.ay ^ this.state.cq;
        this.state.cq = this.state.aI & ~this.state.cq;
        this.state.cq = this.state.cr ^ this.state.cq;
        this.state.aT = this.state.aT ^ this.state.y;
        this.state.cr = this.state.y & ~this.state.g;
        this.state.cr = this.state.ay ^ this.state.cr;
        this.state.cr = this.state.cr & this.state.aI;
        this.state.cr = this.state.aT ^ this.state.cr;
        this.state.g = this.state.y | this.state.g;
        this.state.g = this.state.au ^ this.state.g;
        this.state.g = this.state.aI & ~this.state.g;
        this.state.au = this.state.G | this.state.y;
        this.state.ag = this.state.ag & this.state.y;
        this.state.ag = this.state.cB ^ this.state.ag;
        this.state.ag = this.state.aI & ~this.state.ag;
        this.state.ag = this.state.cc ^ this.state.ag;
        this.state.cc = this.state.y & ~this.state.G;
        this.state.ai = this.state.ai & this.state.y;
        this.state.ai = this.state.G ^ this.state.ai;
        this.state.g = this.state.ai ^ this.state.g;
        this.state.ai = this.state.y & ~this.state.G;
        this.state.ct = this.state.bn & this.state.ct;
        this.state.ct = this.state.bG ^ this.state.ct;
        this.state.aP = this.state.ct ^ this.state.aP;
        this.state.aP = this.state.aP & ~this.state.cf;
        this.state.am = this.state.bn & ~this.state.am;
        this.state.am = this.state.cl ^ this.state.am;
        this.state.cm = this.state.am ^ this.state.cm;
        this.state.aP = this.state.cm ^ this.state.aP;
        this.state.aP = this.state.aP ^ this.state.S;
        // bs is overwritten with S & ~bs, ending its use as an entry value.
        this.state.bs = this.state.S & ~this.state.bs;
        this.state.bs = this.state.aY ^ this.state.bs;
        this.state.bk = this.state.bs ^ this.state.bk;
        this.state.at = this.state.bk ^ this.state.at;
        this.state.aR = this.state.at ^ this.state.aR;
        this.state.bl = this.state.aR ^ this.state.bl;
        this.state.aR = this.state.j & ~this.state.bl;
        this.state.at = this.state.bE & this.state.aR;
        this.state.bk = this.state.bl & this.state.j;
        this.state.aY = this.state.bE & this.state.bk;
        this.state.aY = this.state.aR ^ this.state.aY;
        this.state.aY = this.state.al | this.state.aY;
        this.state.aR = this.state.j | this.state.bl;
        this.state.aR = this.state.bE & ~this.state.aR;
        this.state.aR = this.state.aR & this.state.al;
        this.state.aR = this.state.aW ^ this.state.aR;
        this.state.aW = this.state.bl & ~this.state.j;
        // S is reused here: aW ^ (bE & aW) simplifies to aW & ~bE, then it is masked by al.
        this.state.S = this.state.bE & this.state.aW;
        this.state.S = this.state.aW ^ this.state.S;
        this.state.S = this.state.S & this.state.al;
        this.state.at = this.state.aW ^ this.state.at;
        this.state.cm = this.state.al | this.state.at;
        this.state.at = this.state.at & this.state.al;
        this.state.aW = this.state.j | this.state.aW;
        this.state.am = this.state.bE & this.state.aW;
        this.state.am = this.state.bk ^ this.state.am;
        this.state.at = this.state.am ^ this.state.at;
        this.state.aW = this.state.aW ^ this.state.bE;
        this.state.aW = this.state.al & this.state.aW;
        this.state.aW = this.state.bM ^ this.state.aW;
        this.state.aW = this.state.aL & ~this.state.aW;
        this.state.bM = this.state.bl & ~this.state.al;
        this.state.bM = this.state.bS ^ this.state.bM;
        this.state.bM = this.state.aL & ~this.state.bM;
        this.state.bM = this.state.at ^ this.state.bM;
        this.state.bM = this.state.bM & ~this.state.bi;
        this.state.at = this.state.bl ^ this.state.j;
        this.state.bO = this.state.at ^ this.state.bO;
        this.state.bO = this.state.aL & this.state.bO;
        this.state.bO = this.state.aR ^ this.state.bO;
        this.state.aR = this.state.bE & ~this.state.at;
        this.state.aR = this.state.j ^ this.state.aR;
        this.state.bS = this.state.al | this.state.aR;
        this.state.aR = this.state.al | this.state.aR;
        this.state.am = this.state.bE & ~this.state.at;
        this.state.am = this.state.bl ^ this.state.am;
        this.state.aR = this.state.am ^ this.state.aR;
        this.state.aR = this.state.aL & ~this.state.aR;
        this.state.aR = this.state.cm ^ this.state.aR;
        this.state.aR = this.state.aR & ~this.state.bi;
        this.state.cm = this.state.bE & ~this.state.at;
        this.state.cm = this.state.al | this.state.cm;
        this.state.bk = this.state.bE & ~this.state.bl;
        this.state.bk = this.state.at ^ this.state.bk;
        this.state.bk = this.state.bk ^ this.state.al;
        this.state.bI = this.state.bl ^ this.state.bI;
        this.state.aY = this.state.bI ^ this.state.aY;
        this.state.t = this.state.aY ^ this.state.t;
        this.state.aR = this.state.t ^ this.state.aR;
        this.state.E = this.state.aR ^ this.state.E;
        this.state.r = this.state.r & ~this.state.E;
        this.state.aR = this.state.aL & this.state.bI;
        this.state.aR = this.state.bk ^ this.state.aR;
        this.state.bM = this.state.aR ^ this.state.bM;
        this.state.O = this.state.bM ^ this.state.O;
        this.state.bM = this.state.O ^ this.state.y;
        this.state.aR = this.state.G | this.state.O;
        this.state.aR = this.state.bM ^ this.state.aR;
        this.state.bk = this.state.O & ~this.state.y;
        this.state.t = this.state.bk & ~this.state.G;
        this.state.aY = this.state.bk & ~this.state.G;
        this.state.cl = this.state.y | this.state.bk;
        this.state.ct = this.state.cl & ~this.state.G;
        this.state.bG = this.state.cl & ~this.state.G;
        this.state.bG = this.state.y ^ this.state.bG;
        this.state.ai = this.state.bk ^ this.state.ai;
        this.state.cB = this.state.bk & ~this.state.G;
        this.state.cB = this.state.y ^ this.state.cB;
        this.state.aT = this.state.O | this.state.y;
        this.state.au = this.state.aT ^ this.state.au;
        this.state.aT = this.state.O & ~this.state.G;
        this.state.ae = this.state.y & ~this.state.O;
        this.state.aY = this.state.ae ^ this.state.aY;
        this.state.bx = this.state.y & ~this.state.ae;
        this.state.ct = this.state.bx ^ this.state.ct;
        this.state.aD = this.state.G | this.state.bx;
        this.state.aD = this.state.ae ^ this.state.aD;
        this.state.cD = this.state.ae & ~this.state.G;
        this.state.cD = this.state.cl ^ this.state.cD;
        this.state.cl = this.state.ae ^ this.state.G;
        this.state.aQ = this.state.O & ~this.state.G;
        this.state.aQ = this.state.O ^ this.state.aQ;
        this.state.cp = this.state.O & this.state.y;
        this.state.cp = this.state.cp & ~this.state.G;
        this.state.cp = this.state.bx ^ this.state.cp;
        this.state.bS = this.state.bI ^ this.state.bS;
        this.state.bS = this.state.aL & this.state.bS;
        this.state.cm = this.state.bI ^ this.state.cm;
        this.state.bS = this.state.cm ^ this.state.bS;
        this.state.bS = this.state.bS | this.state.bi;
        this.state.bS = this.state.bO ^ this.state.bS;
        // m is folded once with bS, which collects bI, cm, aL, bi and bO terms.
        this.state.m = this.state.bS ^ this.state.m;
        this.state.bS = this.state.bE & this.state.bl;
        this.state.bS = this.state.at ^ this.state.bS;
        this.state.at = this.state.al & this.state.bS;
        this.state.at = this.state.bI ^ this.state.at;
        this.state.aW = this.state.at ^ this.state.aW;
        this.state.bS = this.state.al & ~this.state.bS;
        this.state.bS = this.state.am ^ this.state.bS;
        this.state.bS = this.state.aL & this.state.bS;
        this.state.bS = this.state.S ^ this.state.bS;
        this.state.bS = this.state.bi | this.state.bS;
        this.state.bS = this.state.aW ^ this.state.bS;
        this.state.A = this.state.bS ^ this.state.A;
        this.state.bS = this.state.A & this.state.e;
        this.state.bS = this.state.e ^ this.state.bS;
        this.state.bS = this.state.Q & ~this.state.bS;
        this.state.aW = this.state.A & this.state.cy;
        this.state.aW = this.state.e ^ this.state.aW;
        this.state.S = this.state.Q & ~this.state.aW;
        this.state.aW = this.state.Q & ~this.state.aW;
        this.state.am = this.state.e ^ this.state.A;
        this.state.am = this.state.Q & ~this.state.am;
        this.state.at = this.state.A & this.state.bJ;
        this.state.at = this.state.bJ ^ this.state.at;
        this.state.bI = this.state.Q & ~this.state.A;
        this.state.bO = this.state.A & this.state.e;
        this.state.bO = this.state.cE ^ this.state.bO;
        this.state.bO = this.state.Q & ~this.state.bO;
        this.state.cm = this.state.A & ~this.state.cy;
        this.state.cm = this.state.cz ^ this.state.cm;
        this.state.bI = this.state.cm ^ this.state.bI;
        this.state.bS = this.state.cm ^ this.state.bS;
        this.state.bS = this.state.bS & ~this.state.bu;
        this.state.cm = this.state.A & ~this.state.e;
        this.state.cm = this.state.cz ^ this.state.cm;
        this.state.cm = this.state.Q & this.state.cm;
        this.state.bx = this.state.A & this.state.cz;
        this.state.bx = this.state.cz ^ this.state.bx;
        this.state.cs = this.state.A & ~this.state.cz;
        this.state.cs = this.state.Y ^ this.state.cs;
        this.state.am = this.state.cs ^ this.state.am;
        this.state.am = this.state.am & ~this.state.bu;
        this.state.aq = this.state.A & ~this.state.aq;
        this.state.aq = this.state.aq & ~this.state.Q;
        this.state.aq = this.state.bu | this.state.aq;
        this.state.aq = this.state.bI ^ this.state.aq;
        this.state.bI = this.state.A & this.state.Y;
        this.state.bI = this.state.cE ^ this.state.bI;
        this.state.bI = this.state.Q & ~this.state.bI;
        this.state.cs = this.state.A & this.state.e;
        this.state.cs = this.state.Q & ~this.state.cs;
        this.state.cs = this.state.at ^ this.state.cs;
        this.state.cs = this.state.cs & ~this.state.bu;
        this.state.cv = this.state.A & ~this.state.cz;
        this.state.cv = this.state.e ^ this.state.cv;
        this.state.b = this.state.cv ^ this.state.b;
        this.state.aw = this.state.b ^ this.state.aw;
    }
}

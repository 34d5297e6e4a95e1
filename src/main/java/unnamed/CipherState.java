/*
 * Holds no logic: every field is a plain package-private int, so the round classes named in the
 * class comment share one instance and pass intermediate words through its fields instead of
 * arguments or return values. Being package-private, the fields are reachable only from classes in
 * this package. As Java ints, they all start at zero when the object is created. A field keeps
 * whatever the last writer left in it until another write replaces it.
 */
package unnamed;

/**
 * The words shared by the bitsliced round functions (BitslicePermutation, BitslicedSbox,
 * BitslicedRound, SboxLayer), which read and rewrite them in place.
 */
final class CipherState {

    // BitslicePermutation and BitslicedSbox
    int A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P;
    /**
     * One int per name; the single-letter lowercase names skip f, so only the names listed here
     * exist.
     */
    int Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB, aC, aD, aE;
    int aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
    int aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak;
    int al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, b;
    int bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    int bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    int bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv;
    int bw, bx, by, bz, c, cA, cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK;
    int cL, cM, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn;
    int co, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, d, e, g, h;
    int i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x;
    int y, z;

    // BitslicedRound
    int slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice8, slice9, slice10, slice11, slice12;
    /**
     * The numbered names have gaps (no slice7, slice15, slice19, slice48 or slice57), leaving 160
     * fields from slice0 to slice164; code that needs another name must declare it here.
     */
    int slice13, slice14, slice16, slice17, slice18, slice20, slice21, slice22, slice23, slice24, slice25, slice26;
    int slice27, slice28, slice29, slice30, slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38;
    int slice39, slice40, slice41, slice42, slice43, slice44, slice45, slice46, slice47, slice49, slice50, slice51;
    int slice52, slice53, slice54, slice55, slice56, slice58, slice59, slice60, slice61, slice62, slice63, slice64;
    int slice65, slice66, slice67, slice68, slice69, slice70, slice71, slice72, slice73, slice74, slice75, slice76;
    int slice77, slice78, slice79, slice80, slice81, slice82, slice83, slice84, slice85, slice86, slice87, slice88;
    int slice89, slice90, slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98, slice99, slice100;
    int slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108, slice109, slice110, slice111, slice112;
    int slice113, slice114, slice115, slice116, slice117, slice118, slice119, slice120, slice121, slice122, slice123, slice124;
    int slice125, slice126, slice127, slice128, slice129, slice130, slice131, slice132, slice133, slice134, slice135, slice136;
    int slice137, slice138, slice139, slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice148;
    int slice149, slice150, slice151, slice152, slice153, slice154, slice155, slice156, slice157, slice158, slice159, slice160;
    int slice161, slice162, slice163, slice164;

    // SboxLayer
    int w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w13, w14;
    /**
     * These also skip numbers (w12, w30, w43, w46, w51, w55, w83, w90, w109, w148, w156), giving
     * 154 fields from w0 to w164.
     */
    int w15, w16, w17, w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28;
    int w29, w31, w32, w33, w34, w35, w36, w37, w38, w39, w40, w41, w42, w44;
    int w45, w47, w48, w49, w50, w52, w53, w54, w56, w57, w58, w59, w60, w61;
    int w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75;
    int w76, w77, w78, w79, w80, w81, w82, w84, w85, w86, w87, w88, w89, w91;
    int w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105;
    int w106, w107, w108, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120;
    int w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133, w134;
    int w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w149;
    int w150, w151, w152, w153, w154, w155, w157, w158, w159, w160, w161, w162, w163, w164;
}

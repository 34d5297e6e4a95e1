/*
 * Runs a fixed straight-line network of XOR, AND, AND-NOT and OR steps over the numbered slice
 * fields of a shared CipherState, so each step acts on every bit position of those words in
 * parallel. BitslicedRound keeps the CipherState reference passed to its constructor, and each
 * transform call reads and overwrites fields of that same object in one fixed order. Later steps
 * therefore see the values written by earlier ones. Many fields serve as temporaries between the
 * steps that xor a finished term into another slice. Calling transform twice applies the network
 * twice to the already updated state.
 */
package unnamed;

/**
 * Holds no values of its own besides the state reference; all working values live in CipherState
 * fields, so two instances built on the same CipherState act on the same slices.
 */
final class BitslicedRound implements RoundFunction
{
/**
 * Shared, mutable set of slices for the network; final fixes only the reference, while transform
 * freely rewrites the fields inside it.
 */
final CipherState state;

/**
 * Stores the given reference without copying the object, so transform mutates the caller's
 * CipherState directly; a null argument is kept as is and makes the first field access in
 * transform throw NullPointerException.
 */
BitslicedRound(CipherState state)
	{
	this.state = state;
	
	}

// Applies one round of boolean logic to the shared bitsliced state; the byte array arguments are not read.
@Override
public void transform(byte[] ronds, byte[] block)
	{

// The first three steps xor old slice120, old slice160 and slice25 into slice148, with slice160 as
// the running sum; slice160 is free afterwards and is soon replaced by slice1 ^ slice55 ^ slice39.
state.slice160 = (state.slice120 ^ state.slice160);
state.slice160 = (state.slice160 ^ state.slice25);
state.slice148 = (state.slice160 ^ state.slice148);
// slice121 becomes slice150 ^ (slice25 & slice121) using the old slice150; this must run before
// slice150 is reassigned just below, or the term would pick up slice1 ^ slice55 instead.
state.slice121 = (state.slice25 & state.slice121);
state.slice121 = (state.slice150 ^ state.slice121);
// slice150 is reused to hold slice1 ^ slice55, and slice160 adds slice39 to it; both of these feed
// several terms further down.
state.slice150 = (state.slice1 ^ state.slice55);
state.slice160 = (state.slice150 ^ state.slice39);
// (slice39 | slice150) ^ slice150 equals slice39 & ~slice150: with slice39 = 1100 and slice150 =
// 1010 the OR is 1110 and the XOR gives 0100. That value is then xored into slice73.
state.slice120 = (state.slice39 | state.slice150);
state.slice120 = (state.slice150 ^ state.slice120);
state.slice73 = (state.slice120 ^ state.slice73);
// The OR is computed again because slice120 was overwritten by the previous result; the new term
// slice155 ^ ((slice39 | slice150) & ~slice63) is xored into slice145.
state.slice120 = (state.slice39 | state.slice150);
state.slice120 = (state.slice120 & ~state.slice63);
state.slice120 = (state.slice155 ^ state.slice120);
state.slice145 = (state.slice120 ^ state.slice145);
// slice120 builds slice47 | (slice138 ^ (slice63 | (slice55 ^ (slice1 & ~slice39)))) and then xors
// in the slice73 just updated; that slice73 is replaced right after, so its update reaches later
// code only through slice120.
state.slice120 = (state.slice1 & ~state.slice39);
state.slice120 = (state.slice55 ^ state.slice120);
state.slice120 = (state.slice63 | state.slice120);
state.slice120 = (state.slice138 ^ state.slice120);
state.slice120 = (state.slice47 | state.slice120);
state.slice120 = (state.slice73 ^ state.slice120);
// slice99 collects slice121 (as set above) ^ (slice63 & ~(slice147 ^ ((slice1 ^ slice17) &
// slice25))), and its new value is xored straight into slice26.
state.slice73 = (state.slice1 ^ state.slice17);
state.slice73 = (state.slice73 & state.slice25);
state.slice73 = (state.slice147 ^ state.slice73);
state.slice73 = (state.slice63 & ~state.slice73);
state.slice73 = (state.slice121 ^ state.slice73);
state.slice99 = (state.slice73 ^ state.slice99);
state.slice26 = (state.slice99 ^ state.slice26);
// Two masks of slice26 against slice42 are parked here: slice99 = slice26 & ~slice42 and slice73 =
// slice42 | slice26. Neither field is written again until the block driven by slice4 reads them,
// so a new write to either in between would change that block.
state.slice99 = (state.slice26 & ~state.slice42);
state.slice73 = (state.slice42 | state.slice26);
// slice147 = slice55 & slice1 is shared by the next several terms; slice135 is updated with it but
// overwritten two steps later, so that update reaches only slice70.
state.slice147 = (state.slice55 & state.slice1);
state.slice138 = (state.slice147 & state.slice63);
state.slice138 = (state.slice141 ^ state.slice138);
state.slice138 = (state.slice138 & ~state.slice47);
state.slice135 = (state.slice147 ^ state.slice135);
state.slice70 = (state.slice135 ^ state.slice70);
state.slice70 = (state.slice47 | state.slice70);
// Builds slice72 ^ ((slice85 ^ slice160 ^ (slice63 | (slice150 ^ (slice147 & ~slice39)))) |
// slice31) and xors it into slice58, where slice160 and slice150 are the slice1/slice55/slice39
// combinations set at the start.
state.slice135 = (state.slice147 & ~state.slice39);
state.slice135 = (state.slice150 ^ state.slice135);
state.slice135 = (state.slice63 | state.slice135);
state.slice135 = (state.slice160 ^ state.slice135);
state.slice85 = (state.slice135 ^ state.slice85);
state.slice85 = (state.slice85 | state.slice31);
state.slice85 = (state.slice72 ^ state.slice85);
state.slice58 = (state.slice85 ^ state.slice58);
// slice85 and slice72 are reused as slice42 & ~slice58 and slice26 & ~slice58; they are next read
// only inside the slice4 block, where each receives one more XOR term.
state.slice85 = (state.slice42 & ~state.slice58);
state.slice72 = (state.slice26 & ~state.slice58);
state.slice135 = (state.slice39 | state.slice147);
state.slice135 = (state.slice91 ^ state.slice135);
// (slice147 & ~slice39) ^ slice147 equals slice147 & slice39: with slice147 = 1100 and slice39 =
// 1010, slice147 & ~slice39 is 0100 and the XOR gives 1000.
state.slice91 = (state.slice147 & ~state.slice39);
state.slice91 = (state.slice147 ^ state.slice91);
// slice150 and then slice138 combine into slice120 ^ ((slice89 ^ (slice91 & ~slice63) ^ slice138)
// | slice31), which is xored into slice60; slice60 then drives the following block with slice6,
// slice38 and slice14.
state.slice150 = (state.slice91 & ~state.slice63);
state.slice150 = (state.slice89 ^ state.slice150);
state.slice138 = (state.slice150 ^ state.slice138);
state.slice138 = (state.slice138 | state.slice31);
state.slice138 = (state.slice120 ^ state.slice138);
state.slice60 = (state.slice138 ^ state.slice60);
// From here slice6, slice60, slice38 and slice14 produce a family of masked terms stored in reused
// slices; most of them are combined with slice30 once that slice is updated further down.
state.slice138 = (state.slice6 & state.slice60);
state.slice120 = (state.slice6 & ~state.slice60);
state.slice120 = (state.slice120 & state.slice14);
state.slice120 = (state.slice60 ^ state.slice120);
// slice111 is first xored with slice60 for use in slice141 a few steps on, then reassigned to
// slice38 | slice60, so the xored value survives only inside slice141.
state.slice111 = (state.slice60 ^ state.slice111);
state.slice150 = (state.slice60 & ~state.slice38);
// slice89 and slice150 receive the same value slice6 & slice60 & ~slice38; slice89 must be taken
// before slice150 is overwritten, and the copy in slice89 is the one slice30 later combines with.
state.slice89 = (state.slice6 & state.slice150);
state.slice150 = (state.slice6 & state.slice150);
state.slice150 = (state.slice60 ^ state.slice150);
// Before slice150 is masked by slice14, its value slice60 ^ (slice6 & slice60 & ~slice38) is xored
// into slice161.
state.slice161 = (state.slice150 ^ state.slice161);
state.slice150 = (state.slice150 & ~state.slice14);
state.slice150 = (state.slice60 ^ state.slice150);
state.slice141 = (state.slice38 & ~state.slice60);
state.slice155 = (state.slice6 & state.slice141);
state.slice155 = (state.slice141 ^ state.slice155);
state.slice155 = (state.slice155 & ~state.slice14);
state.slice141 = (state.slice6 & state.slice141);
state.slice141 = (state.slice14 & ~state.slice141);
state.slice141 = (state.slice111 ^ state.slice141);
state.slice111 = (state.slice38 | state.slice60);
state.slice106 = (state.slice6 & ~state.slice111);
state.slice138 = (state.slice111 ^ state.slice138);
state.slice138 = (state.slice14 & ~state.slice138);
// (slice38 | slice60) & ~slice60 equals slice38 & ~slice60, so slice132 becomes slice111 ^ (slice6
// & ~(slice38 & ~slice60)) while slice111 still holds the OR.
state.slice132 = (state.slice111 & ~state.slice60);
state.slice132 = (state.slice6 & ~state.slice132);
state.slice132 = (state.slice111 ^ state.slice132);
state.slice111 = (state.slice38 & state.slice60);
state.slice97 = (state.slice111 ^ state.slice6);
state.slice97 = (state.slice14 | state.slice97);
// slice111 now holds slice38 & slice60, so slice60 & ~slice111 is slice60 & ~slice38; for slice60
// = 1100 and slice38 = 1010, slice111 is 1000 and slice108 is 0100.
state.slice108 = (state.slice60 & ~state.slice111);
state.slice110 = (state.slice6 & ~state.slice108);
state.slice66 = (state.slice110 & state.slice14);
state.slice110 = (state.slice14 | state.slice110);
state.slice110 = (state.slice159 ^ state.slice110);
state.slice108 = (state.slice6 & ~state.slice108);
state.slice108 = (state.slice111 ^ state.slice108);
state.slice97 = (state.slice108 ^ state.slice97);
// slice92 and slice110 both end in an XOR with the incoming slice159, which is read here before
// slice159 is replaced by slice38 ^ slice60 below.
state.slice92 = (state.slice111 ^ state.slice92);
state.slice92 = (state.slice14 & state.slice92);
state.slice92 = (state.slice159 ^ state.slice92);
state.slice159 = (state.slice38 ^ state.slice60);
state.slice136 = (state.slice6 & ~state.slice159);
state.slice136 = (state.slice111 ^ state.slice136);
state.slice138 = (state.slice136 ^ state.slice138);
state.slice159 = (state.slice159 ^ state.slice6);
state.slice66 = (state.slice159 ^ state.slice66);
// Adds slice145 ^ ((slice109 ^ (slice47 | (slice91 ^ slice157))) & ~slice31) into slice10; slice91
// here is slice147 & slice39, and slice145 was updated at the start.
state.slice157 = (state.slice91 ^ state.slice157);
state.slice157 = (state.slice47 | state.slice157);
state.slice157 = (state.slice109 ^ state.slice157);
state.slice157 = (state.slice157 & ~state.slice31);
state.slice157 = (state.slice145 ^ state.slice157);
state.slice10 = (state.slice157 ^ state.slice10);
// slice55 & ~slice147 with slice147 = slice55 & slice1 reduces to slice55 & ~slice1: for slice55 =
// 1100 and slice1 = 1010, slice147 is 1000 and the result is 0100. The OR with slice39 and the XOR
// with slice154 follow.
state.slice147 = (state.slice55 & ~state.slice147);
state.slice147 = (state.slice39 | state.slice147);
state.slice147 = (state.slice154 ^ state.slice147);
// slice154 was read as an input in the previous step and is now reused to hold slice160 ^ (slice63
// & ~slice147), which is xored into slice64.
state.slice154 = (state.slice63 & ~state.slice147);
state.slice154 = (state.slice160 ^ state.slice154);
state.slice64 = (state.slice154 ^ state.slice64);
// The chain ends by xoring slice64 ^ ((slice135 ^ (slice147 & ~slice63) ^ slice70) & ~slice31)
// into slice8, where slice70 already carries the slice47 OR from earlier.
state.slice147 = (state.slice147 & ~state.slice63);
state.slice147 = (state.slice135 ^ state.slice147);
state.slice70 = (state.slice147 ^ state.slice70);
state.slice70 = (state.slice70 & ~state.slice31);
state.slice70 = (state.slice64 ^ state.slice70);
state.slice8 = (state.slice70 ^ state.slice8);
// Precomputes masks of slice8 against slice32 for the block below: slice64, slice154 and slice157
// all get slice8 & slice32, slice70 and slice145 get slice8 & ~slice32, and slice147 and slice135
// get slice8 & slice32 & ~slice24, because each copy is later changed differently.
state.slice70 = (state.slice8 & ~state.slice32);
state.slice64 = (state.slice8 & state.slice32);
state.slice147 = (state.slice64 & ~state.slice24);
state.slice135 = (state.slice64 & ~state.slice24);
state.slice154 = (state.slice8 & state.slice32);
state.slice160 = (state.slice8 & ~state.slice32);
// slice32 ^ (slice8 & ~slice32) equals slice8 | slice32: with slice8 = 1100 and slice32 = 1010,
// the masked value 0100 xored with 1010 gives 1110.
state.slice160 = (state.slice32 ^ state.slice160);
state.slice157 = (state.slice8 & state.slice32);
state.slice145 = (state.slice8 & ~state.slice32);
// slice9 & ~slice1 is kept in slice109 until slice67 takes it further on; here it enters slice30
// through slice126 and slice151.
state.slice109 = (state.slice9 & ~state.slice1);
state.slice126 = (state.slice109 ^ state.slice126);
state.slice126 = (state.slice126 & ~state.slice63);
state.slice126 = (state.slice121 ^ state.slice126);
// slice151 receives the term and passes it on into slice30; slice151 is overwritten before any
// other read, so slice30 holds the lasting result.
state.slice151 = (state.slice126 ^ state.slice151);
state.slice30 = (state.slice151 ^ state.slice30);
// With slice30 settled, the masked terms from the slice6/slice60 block are merged: each is ORed
// with or masked by slice30 and xored with another term of that block.
state.slice89 = (state.slice30 | state.slice89);
state.slice89 = (state.slice120 ^ state.slice89);
state.slice132 = (state.slice30 | state.slice132);
state.slice132 = (state.slice108 ^ state.slice132);
state.slice155 = (state.slice30 | state.slice155);
state.slice155 = (state.slice97 ^ state.slice155);
state.slice143 = (state.slice30 ^ state.slice143);
// A second small network runs on slice0, slice30 and slice54; (slice0 | slice30) & ~slice30 is
// slice0 & ~slice30, e.g. slice0 = 1100 and slice30 = 1010 give 1110 and then 0100.
state.slice97 = (state.slice0 | state.slice30);
state.slice108 = (state.slice97 & ~state.slice30);
state.slice120 = (state.slice54 & ~state.slice108);
state.slice120 = (state.slice0 ^ state.slice120);
state.slice151 = (state.slice54 & ~state.slice97);
state.slice151 = (state.slice97 ^ state.slice151);
state.slice126 = (state.slice54 & ~state.slice97);
// slice121, slice91, slice159 and slice136 hold products built on slice0 & slice30; slice121 is
// rebuilt here after its earlier use, and this new value is what later steps read.
state.slice121 = (state.slice0 & state.slice30);
state.slice91 = (state.slice54 & state.slice121);
state.slice91 = (state.slice0 ^ state.slice91);
state.slice159 = (state.slice54 & state.slice121);
state.slice136 = (state.slice54 & state.slice121);
state.slice136 = (state.slice30 ^ state.slice136);
// slice81 = slice0 & ~slice30 is read by the following steps, several of which take slice54 &
// slice81, before slice81 itself is replaced by that same product, so those reads must stay ahead
// of that assignment.
state.slice81 = (state.slice0 & ~state.slice30);
state.slice126 = (state.slice81 ^ state.slice126);
state.slice119 = (state.slice54 & state.slice81);
state.slice77 = (state.slice81 ^ state.slice54);
state.slice87 = (state.slice54 & state.slice81);
state.slice87 = (state.slice30 ^ state.slice87);
state.slice96 = (state.slice54 & state.slice81);
state.slice163 = (state.slice54 & state.slice81);
state.slice163 = (state.slice121 ^ state.slice163);
state.slice81 = (state.slice54 & state.slice81);
// slice111 here is still slice38 & slice60 from the earlier block, now masked by ~slice30 and
// xored with slice106.
state.slice111 = (state.slice111 & ~state.slice30);
state.slice111 = (state.slice106 ^ state.slice111);
state.slice106 = (state.slice54 & state.slice30);
state.slice106 = (state.slice121 ^ state.slice106);
state.slice164 = (state.slice30 & ~state.slice0);
state.slice119 = (state.slice164 ^ state.slice119);
state.slice164 = (state.slice54 & state.slice164);
state.slice138 = (state.slice30 | state.slice138);
state.slice138 = (state.slice141 ^ state.slice138);
state.slice141 = (state.slice54 & state.slice30);
state.slice141 = (state.slice0 ^ state.slice141);
// slice161, slice110 and slice150 each take the form partner ^ (own value & ~slice30), applying
// the slice30 gating to terms computed before slice30 changed.
state.slice161 = (state.slice161 & ~state.slice30);
state.slice161 = (state.slice92 ^ state.slice161);
state.slice110 = (state.slice110 & ~state.slice30);
state.slice110 = (state.slice66 ^ state.slice110);
// slice66 first holds slice0 ^ slice30 so that slice92, slice164 and slice96 can use it; its last
// value, slice0 ^ (slice54 & ~(slice0 ^ slice30)), is the one read later.
state.slice66 = (state.slice0 ^ state.slice30);
state.slice92 = (state.slice54 & ~state.slice66);
state.slice164 = (state.slice66 ^ state.slice164);
state.slice96 = (state.slice66 ^ state.slice96);
state.slice66 = (state.slice54 & ~state.slice66);
state.slice66 = (state.slice0 ^ state.slice66);
state.slice150 = (state.slice150 & ~state.slice30);
state.slice150 = (state.slice83 ^ state.slice150);
// slice67, slice122 and slice95 are chained so slice95 accumulates slice95 ^ slice122 ^ slice67 ^
// slice109; the result (slice33 & ~that) ^ slice13 is xored into slice40.
state.slice67 = (state.slice109 ^ state.slice67);
state.slice122 = (state.slice67 ^ state.slice122);
state.slice95 = (state.slice122 ^ state.slice95);
state.slice95 = (state.slice33 & ~state.slice95);
state.slice95 = (state.slice13 ^ state.slice95);
state.slice40 = (state.slice95 ^ state.slice40);
// The four slices just consumed are reused: slice95 and slice13 both become slice24 & ~slice40,
// slice122 and slice67 both slice40 | slice24, and each later receives different extra terms.
state.slice95 = (state.slice24 & ~state.slice40);
state.slice13 = (state.slice24 & ~state.slice40);
state.slice122 = (state.slice40 | state.slice24);
state.slice67 = (state.slice40 | state.slice24);
// (slice17 | slice1) ^ slice1 equals slice17 & ~slice1; for slice17 = 1100 and slice1 = 1010 this
// is 1110 and then 0100. The result is masked by slice25 and xored with slice156.
state.slice109 = (state.slice17 | state.slice1);
state.slice109 = (state.slice1 ^ state.slice109);
state.slice109 = (state.slice109 & state.slice25);
state.slice109 = (state.slice156 ^ state.slice109);
// slice90 collects the slice109 term, is masked as slice33 & ~slice90 and xored with slice148 (set
// in the first steps), and the result goes into slice12.
state.slice90 = (state.slice109 ^ state.slice90);
state.slice90 = (state.slice33 & ~state.slice90);
state.slice90 = (state.slice148 ^ state.slice90);
state.slice12 = (state.slice90 ^ state.slice12);
// slice37 receives slice124 ^ (slice56 | (slice80 ^ slice139 ^ (slice104 & ~slice2))) using slice2
// before slice2 is updated much later; slice37 then gates a long run of terms.
state.slice104 = (state.slice104 & ~state.slice2);
state.slice104 = (state.slice139 ^ state.slice104);
state.slice80 = (state.slice104 ^ state.slice80);
state.slice80 = (state.slice56 | state.slice80);
state.slice80 = (state.slice124 ^ state.slice80);
state.slice37 = (state.slice80 ^ state.slice37);
// Each of these steps ANDs a stored slice with slice37 (in some steps with the stored slice
// complemented) and xors a partner, sometimes followed by an OR or AND-NOT with slice61 or
// slice130; the results feed slice16 and later slice22, slice62, slice4 and slice2.
state.slice68 = (state.slice37 & state.slice68);
state.slice68 = (state.slice18 ^ state.slice68);
state.slice68 = (state.slice68 | state.slice61);
// slice18 was read as the partner of slice68 in the step before and only then reused, so the order
// of these two pairs matters.
state.slice18 = (state.slice37 & state.slice75);
state.slice18 = (state.slice65 ^ state.slice18);
state.slice18 = (state.slice130 | state.slice18);
state.slice140 = (state.slice37 & state.slice140);
state.slice140 = (state.slice94 ^ state.slice140);
state.slice78 = (state.slice37 & ~state.slice78);
state.slice78 = (state.slice128 ^ state.slice78);
state.slice74 = (state.slice37 & state.slice74);
state.slice74 = (state.slice76 ^ state.slice74);
state.slice74 = (state.slice74 | state.slice61);
state.slice76 = (state.slice37 & ~state.slice118);
state.slice76 = (state.slice79 ^ state.slice76);
state.slice18 = (state.slice76 ^ state.slice18);
// slice75 was read once as the mask partner for slice18 above before it is overwritten here with
// (slice37 & slice75) ^ slice144, ORed with slice130.
state.slice75 = (state.slice37 & state.slice75);
state.slice75 = (state.slice144 ^ state.slice75);
state.slice75 = (state.slice130 | state.slice75);
state.slice125 = (state.slice37 & state.slice125);
state.slice125 = (state.slice71 ^ state.slice125);
state.slice125 = (state.slice125 & ~state.slice61);
state.slice84 = (state.slice37 & ~state.slice84);
state.slice84 = (state.slice69 ^ state.slice84);
// slice16 is xored with slice84 ^ slice68, where slice68 is ((slice37 & slice68) ^ slice18) |
// slice61 and slice84 is (slice37 & ~slice84) ^ slice69.
state.slice68 = (state.slice84 ^ state.slice68);
state.slice16 = (state.slice68 ^ state.slice16);
// From here slice16 is combined with slice8, slice32, slice24 and slice0 and with the masks set
// after slice8 was updated; results include slice135, slice154, slice144, slice79, slice147 and
// slice65.
state.slice68 = (state.slice32 & state.slice16);
state.slice157 = (state.slice68 ^ state.slice157);
state.slice157 = (state.slice24 | state.slice157);
// With slice68 = slice32 & slice16, slice32 & ~slice68 is slice32 & ~slice16, so slice84 =
// (slice32 & slice16) ^ (slice8 & ~(slice32 & ~slice16)).
state.slice84 = (state.slice32 & ~state.slice68);
state.slice84 = (state.slice8 & ~state.slice84);
state.slice84 = (state.slice68 ^ state.slice84);
state.slice69 = (state.slice8 & state.slice68);
state.slice71 = (state.slice8 & state.slice16);
state.slice144 = (state.slice71 & ~state.slice24);
state.slice144 = (state.slice160 ^ state.slice144);
state.slice71 = (state.slice24 | state.slice71);
state.slice76 = (state.slice32 & ~state.slice16);
state.slice76 = (state.slice76 ^ state.slice8);
state.slice135 = (state.slice76 ^ state.slice135);
state.slice135 = (state.slice135 & ~state.slice0);
state.slice79 = (state.slice16 & ~state.slice32);
state.slice128 = (state.slice8 & state.slice79);
state.slice128 = (state.slice68 ^ state.slice128);
state.slice128 = (state.slice24 | state.slice128);
state.slice128 = (state.slice84 ^ state.slice128);
state.slice154 = (state.slice79 ^ state.slice154);
state.slice84 = (state.slice154 & ~state.slice24);
state.slice84 = (state.slice70 ^ state.slice84);
state.slice84 = (state.slice84 & ~state.slice0);
state.slice84 = (state.slice144 ^ state.slice84);
state.slice154 = (state.slice24 & ~state.slice154);
state.slice154 = (state.slice70 ^ state.slice154);
state.slice154 = (state.slice0 | state.slice154);
state.slice144 = (state.slice79 & ~state.slice0);
state.slice79 = (state.slice79 | state.slice24);
// slice68 now holds slice16 | slice32; masking it by ~slice32 leaves slice16 & ~slice32, e.g.
// slice16 = 1100 and slice32 = 1010 give 1110 and then 0100.
state.slice68 = (state.slice16 | state.slice32);
state.slice94 = (state.slice68 ^ state.slice8);
state.slice157 = (state.slice94 ^ state.slice157);
state.slice94 = (state.slice68 & ~state.slice32);
state.slice145 = (state.slice94 ^ state.slice145);
state.slice65 = (state.slice145 | state.slice24);
state.slice65 = (state.slice64 ^ state.slice65);
state.slice65 = (state.slice65 & ~state.slice0);
state.slice145 = (state.slice145 | state.slice24);
state.slice145 = (state.slice76 ^ state.slice145);
state.slice154 = (state.slice145 ^ state.slice154);
// slice68 ^ (slice8 & ~slice68) equals slice8 | slice68, that is slice8 | slice16 | slice32,
// before slice24 & ~ is applied to it.
state.slice145 = (state.slice8 & ~state.slice68);
state.slice145 = (state.slice68 ^ state.slice145);
state.slice145 = (state.slice24 & ~state.slice145);
state.slice145 = (state.slice160 ^ state.slice145);
state.slice144 = (state.slice145 ^ state.slice144);
// slice145 is reused as slice16 ^ slice32, which is then xored into slice160, slice71, slice147
// and slice69.
state.slice145 = (state.slice16 ^ state.slice32);
state.slice160 = (state.slice8 & state.slice145);
state.slice160 = (state.slice94 ^ state.slice160);
state.slice79 = (state.slice160 ^ state.slice79);
state.slice79 = (state.slice79 & ~state.slice0);
state.slice79 = (state.slice128 ^ state.slice79);
state.slice71 = (state.slice145 ^ state.slice71);
state.slice135 = (state.slice71 ^ state.slice135);
state.slice147 = (state.slice145 ^ state.slice147);
state.slice147 = (state.slice0 | state.slice147);
state.slice147 = (state.slice157 ^ state.slice147);
state.slice69 = (state.slice145 ^ state.slice69);
state.slice69 = (state.slice24 & state.slice69);
state.slice69 = (state.slice70 ^ state.slice69);
state.slice65 = (state.slice69 ^ state.slice65);
// Back to slice37 gating: slice115 and slice118 take it here, slice118 with its own value
// complemented, before both are reused as temporaries.
state.slice115 = (state.slice37 & state.slice115);
state.slice115 = (state.slice131 ^ state.slice115);
state.slice75 = (state.slice115 ^ state.slice75);
state.slice118 = (state.slice37 & ~state.slice118);
state.slice118 = (state.slice133 ^ state.slice118);
state.slice118 = (state.slice118 | state.slice130);
// slice22 receives slice78 ^ ((slice114 ^ (slice37 & ~slice107)) & ~slice61), with slice78 the
// gated value set just before.
state.slice107 = (state.slice37 & ~state.slice107);
state.slice107 = (state.slice114 ^ state.slice107);
state.slice107 = (state.slice107 & ~state.slice61);
state.slice107 = (state.slice78 ^ state.slice107);
state.slice22 = (state.slice107 ^ state.slice22);
// slice22 now decides how much of four prepared terms reaches slice29, slice33, slice51 and
// slice55, each time as term ^ (slice22 & mask) or term ^ (slice22 & ~mask).
state.slice111 = (state.slice22 & ~state.slice111);
state.slice111 = (state.slice110 ^ state.slice111);
state.slice29 = (state.slice111 ^ state.slice29);
state.slice89 = (state.slice89 & state.slice22);
state.slice89 = (state.slice150 ^ state.slice89);
state.slice33 = (state.slice89 ^ state.slice33);
state.slice132 = (state.slice22 & ~state.slice132);
state.slice132 = (state.slice138 ^ state.slice132);
state.slice51 = (state.slice132 ^ state.slice51);
state.slice161 = (state.slice22 & ~state.slice161);
state.slice161 = (state.slice155 ^ state.slice161);
state.slice55 = (state.slice161 ^ state.slice55);
// slice62 is built as slice75 ^ (slice59 & slice118), where slice118 adds slice142 ^ (slice37 &
// ~slice117) to its OR with slice130; slice62 then gates the slice0/slice30/slice54 terms below.
state.slice117 = (state.slice37 & ~state.slice117);
state.slice117 = (state.slice142 ^ state.slice117);
state.slice118 = (state.slice117 ^ state.slice118);
state.slice117 = (state.slice59 & state.slice118);
state.slice117 = (state.slice75 ^ state.slice117);
state.slice62 = (state.slice117 ^ state.slice62);
// Each step here masks a term from that block by slice62 or ~slice62, xors a partner and often
// masks by slice38; groups of these are ORed with slice46 and land in slice11, slice31, slice9,
// slice27, slice41, slice61 and slice121.
state.slice117 = (state.slice163 & ~state.slice62);
state.slice117 = (state.slice66 ^ state.slice117);
state.slice117 = (state.slice38 & ~state.slice117);
state.slice66 = (state.slice120 & ~state.slice62);
state.slice66 = (state.slice136 ^ state.slice66);
state.slice97 = (state.slice97 & ~state.slice62);
state.slice97 = (state.slice91 ^ state.slice97);
state.slice97 = (state.slice38 & ~state.slice97);
state.slice87 = (state.slice87 & ~state.slice62);
state.slice87 = (state.slice120 ^ state.slice87);
state.slice91 = (state.slice62 & ~state.slice119);
state.slice91 = (state.slice121 ^ state.slice91);
state.slice151 = (state.slice151 & ~state.slice62);
state.slice151 = (state.slice30 ^ state.slice151);
state.slice97 = (state.slice151 ^ state.slice97);
state.slice97 = (state.slice46 | state.slice97);
state.slice151 = (state.slice120 & ~state.slice62);
state.slice151 = (state.slice163 ^ state.slice151);
state.slice151 = (state.slice38 & state.slice151);
state.slice141 = (state.slice62 | state.slice141);
state.slice141 = (state.slice77 ^ state.slice141);
state.slice151 = (state.slice141 ^ state.slice151);
state.slice97 = (state.slice151 ^ state.slice97);
state.slice11 = (state.slice97 ^ state.slice11);
// slice65 carries the slice16-block term masked by ~slice62 and xored with slice154 into slice31,
// which then drives the slice31/slice55 masks.
state.slice65 = (state.slice65 & ~state.slice62);
state.slice65 = (state.slice154 ^ state.slice65);
state.slice31 = (state.slice65 ^ state.slice31);
// Masks of slice31 against slice55 for the slice39 block: (slice31 | slice55) & ~slice55 is
// slice31 & ~slice55, the same as slice77, and slice55 & ~(slice55 & slice31) is slice55 &
// ~slice31, the same as slice142.
state.slice65 = (state.slice31 | state.slice55);
state.slice97 = (state.slice65 & ~state.slice55);
state.slice151 = (state.slice55 & state.slice31);
state.slice141 = (state.slice55 & ~state.slice151);
state.slice77 = (state.slice31 & ~state.slice55);
state.slice136 = (state.slice31 ^ state.slice55);
state.slice142 = (state.slice55 & ~state.slice31);
state.slice96 = (state.slice96 & ~state.slice62);
state.slice96 = (state.slice108 ^ state.slice96);
state.slice108 = (state.slice62 | state.slice164);
state.slice108 = (state.slice126 ^ state.slice108);
state.slice108 = (state.slice38 & ~state.slice108);
state.slice108 = (state.slice87 ^ state.slice108);
state.slice84 = (state.slice62 | state.slice84);
state.slice84 = (state.slice135 ^ state.slice84);
state.slice84 = (state.slice84 ^ state.slice130);
// slice135 is reused: slice163 ^ (slice62 & ~slice0), masked by slice38, xored with slice91, ORed
// with slice46 and xored with slice108, gives the term added into slice9.
state.slice135 = (state.slice62 & ~state.slice0);
state.slice135 = (state.slice163 ^ state.slice135);
state.slice135 = (state.slice38 & state.slice135);
state.slice135 = (state.slice91 ^ state.slice135);
state.slice135 = (state.slice46 | state.slice135);
state.slice135 = (state.slice108 ^ state.slice135);
state.slice9 = (state.slice135 ^ state.slice9);
state.slice159 = (state.slice159 & ~state.slice62);
state.slice159 = (state.slice81 ^ state.slice159);
state.slice159 = (state.slice38 & ~state.slice159);
state.slice159 = (state.slice66 ^ state.slice159);
state.slice106 = (state.slice62 | state.slice106);
state.slice106 = (state.slice119 ^ state.slice106);
state.slice117 = (state.slice106 ^ state.slice117);
state.slice79 = (state.slice62 & ~state.slice79);
state.slice79 = (state.slice154 ^ state.slice79);
state.slice27 = (state.slice79 ^ state.slice27);
state.slice79 = (state.slice0 & ~state.slice62);
state.slice79 = (state.slice143 ^ state.slice79);
state.slice79 = (state.slice38 & ~state.slice79);
state.slice144 = (state.slice144 & ~state.slice62);
state.slice144 = (state.slice147 ^ state.slice144);
state.slice41 = (state.slice144 ^ state.slice41);
// Masks of slice33 against slice41: five slices get slice33 & slice41, slice143 gets slice33 &
// ~slice41, and slice41 ^ (slice33 & ~slice41) equals slice33 | slice41 (for slice33 = 1100 and
// slice41 = 1010, 1010 ^ 0100 = 1110).
state.slice144 = (state.slice33 & state.slice41);
state.slice147 = (state.slice33 & state.slice41);
state.slice143 = (state.slice33 & ~state.slice41);
state.slice154 = (state.slice33 & state.slice41);
state.slice106 = (state.slice33 & ~state.slice41);
state.slice106 = (state.slice41 ^ state.slice106);
state.slice119 = (state.slice33 & state.slice41);
state.slice66 = (state.slice33 & state.slice41);
// slice61 is xored with slice159 ^ ((slice120 ^ slice79) & ~slice46), where slice120 is slice92 ^
// (slice62 | slice120).
state.slice120 = (state.slice62 | state.slice120);
state.slice120 = (state.slice92 ^ state.slice120);
state.slice79 = (state.slice120 ^ state.slice79);
state.slice79 = (state.slice79 & ~state.slice46);
state.slice79 = (state.slice159 ^ state.slice79);
state.slice61 = (state.slice79 ^ state.slice61);
state.slice79 = (state.slice61 ^ state.slice31);
// slice121 is rebuilt once more and finally xored with slice59; this value is the one the slice43
// block later uses as a selector.
state.slice121 = (state.slice62 | state.slice121);
state.slice121 = (state.slice164 ^ state.slice121);
state.slice121 = (state.slice38 & ~state.slice121);
state.slice121 = (state.slice96 ^ state.slice121);
state.slice121 = (state.slice46 | state.slice121);
state.slice121 = (state.slice117 ^ state.slice121);
state.slice121 = (state.slice121 ^ state.slice59);
// slice52 is xored with slice75 ^ (slice118 | slice59), using the slice118 formed just before
// slice62.
state.slice118 = (state.slice118 | state.slice59);
state.slice118 = (state.slice75 ^ state.slice118);
state.slice52 = (state.slice118 ^ state.slice52);
// A network over slice28, slice52, slice36 and slice44, gated by slice6 and slice60, feeds slice3,
// slice5, slice23 and slice17.
state.slice118 = (state.slice28 | state.slice52);
state.slice118 = (state.slice36 & ~state.slice118);
state.slice118 = (state.slice52 ^ state.slice118);
// slice52 & ~(slice52 & ~slice28) equals slice52 & slice28: for slice52 = 1100 and slice28 = 1010,
// slice75 is 0100 and slice117 is 1000.
state.slice75 = (state.slice52 & ~state.slice28);
state.slice117 = (state.slice52 & ~state.slice75);
state.slice96 = (state.slice44 | state.slice117);
state.slice164 = (state.slice36 & state.slice75);
state.slice164 = (state.slice75 ^ state.slice164);
state.slice152 = (state.slice75 ^ state.slice152);
state.slice152 = (state.slice152 & ~state.slice44);
state.slice152 = (state.slice123 ^ state.slice152);
state.slice152 = (state.slice6 & state.slice152);
state.slice159 = (state.slice36 & state.slice75);
state.slice129 = (state.slice75 ^ state.slice129);
state.slice152 = (state.slice129 ^ state.slice152);
state.slice152 = (state.slice152 & ~state.slice60);
// slice129 here is slice36 & ~slice52; it is not written again until it is xored with slice123
// after slice123 is rebuilt as slice28 ^ slice52.
state.slice129 = (state.slice36 & ~state.slice52);
state.slice102 = (state.slice52 ^ state.slice102);
state.slice102 = (state.slice102 & ~state.slice44);
state.slice102 = (state.slice52 ^ state.slice102);
state.slice102 = (state.slice6 & state.slice102);
state.slice102 = (state.slice118 ^ state.slice102);
state.slice102 = (state.slice60 | state.slice102);
state.slice118 = (state.slice52 & ~state.slice44);
state.slice118 = (state.slice164 ^ state.slice118);
state.slice118 = (state.slice6 & state.slice118);
state.slice118 = (state.slice112 ^ state.slice118);
state.slice118 = (state.slice60 | state.slice118);
state.slice112 = (state.slice28 & ~state.slice52);
state.slice120 = (state.slice36 & ~state.slice112);
state.slice120 = (state.slice52 ^ state.slice120);
state.slice120 = (state.slice44 | state.slice120);
state.slice120 = (state.slice159 ^ state.slice120);
state.slice120 = (state.slice6 & state.slice120);
state.slice159 = (state.slice36 & ~state.slice112);
state.slice159 = (state.slice159 & ~state.slice44);
state.slice92 = (state.slice112 & ~state.slice44);
state.slice112 = (state.slice36 & state.slice112);
state.slice112 = (state.slice28 ^ state.slice112);
state.slice112 = (state.slice112 & state.slice44);
state.slice112 = (state.slice6 & ~state.slice112);
state.slice81 = (state.slice28 & state.slice52);
state.slice135 = (state.slice36 & state.slice81);
state.slice135 = (state.slice52 ^ state.slice135);
state.slice135 = (state.slice135 & ~state.slice44);
state.slice135 = (state.slice164 ^ state.slice135);
state.slice135 = (state.slice6 & ~state.slice135);
state.slice81 = (state.slice81 ^ state.slice36);
state.slice81 = (state.slice81 & state.slice44);
state.slice81 = (state.slice123 ^ state.slice81);
state.slice81 = (state.slice6 & state.slice81);
// slice123 was read as an input before this point and now becomes slice28 ^ slice52, which several
// later masks reuse.
state.slice123 = (state.slice28 ^ state.slice52);
state.slice164 = (state.slice36 & ~state.slice123);
state.slice164 = (state.slice117 ^ state.slice164);
state.slice96 = (state.slice164 ^ state.slice96);
state.slice81 = (state.slice96 ^ state.slice81);
state.slice96 = (state.slice123 ^ state.slice36);
state.slice164 = (state.slice96 ^ state.slice44);
state.slice112 = (state.slice164 ^ state.slice112);
// slice3 receives slice102 as finished here, and slice106 from the slice33 masks is masked by
// ~slice3 right away.
state.slice102 = (state.slice112 ^ state.slice102);
state.slice3 = (state.slice102 ^ state.slice3);
state.slice106 = (state.slice106 & ~state.slice3);
state.slice102 = (state.slice3 & state.slice33);
state.slice129 = (state.slice123 ^ state.slice129);
state.slice159 = (state.slice129 ^ state.slice159);
state.slice135 = (state.slice159 ^ state.slice135);
state.slice118 = (state.slice135 ^ state.slice118);
state.slice5 = (state.slice118 ^ state.slice5);
// slice5/slice51 masks: (slice5 | slice51) & ~slice51 gives slice5 & ~slice51 in slice159 (also in
// slice129), and slice51 & ~(slice51 & slice5) gives slice51 & ~slice5 in slice164.
state.slice118 = (state.slice5 ^ state.slice51);
state.slice135 = (state.slice5 | state.slice51);
state.slice159 = (state.slice135 & ~state.slice51);
state.slice129 = (state.slice5 & ~state.slice51);
state.slice112 = (state.slice51 & state.slice5);
state.slice164 = (state.slice51 & ~state.slice112);
state.slice117 = (state.slice36 & state.slice123);
state.slice117 = (state.slice75 ^ state.slice117);
state.slice92 = (state.slice117 ^ state.slice92);
state.slice117 = (state.slice6 & state.slice92);
state.slice117 = (state.slice92 ^ state.slice117);
state.slice117 = (state.slice60 | state.slice117);
state.slice117 = (state.slice81 ^ state.slice117);
state.slice23 = (state.slice117 ^ state.slice23);
state.slice79 = (state.slice79 & ~state.slice23);
// (slice36 & ~slice123) ^ slice123 equals slice36 | slice123; it is ORed with slice44, xored with
// slice96 (slice123 ^ slice36) and with slice120 and slice152, and the sum is xored into slice17.
state.slice117 = (state.slice36 & ~state.slice123);
state.slice117 = (state.slice123 ^ state.slice117);
state.slice117 = (state.slice44 | state.slice117);
state.slice117 = (state.slice96 ^ state.slice117);
state.slice120 = (state.slice117 ^ state.slice120);
state.slice152 = (state.slice120 ^ state.slice152);
state.slice17 = (state.slice152 ^ state.slice17);
// slice4 is xored with slice125 ^ slice82 ^ (slice37 & ~slice127), slice125 being the
// slice37-gated term formed earlier and masked by ~slice61.
state.slice127 = (state.slice37 & ~state.slice127);
state.slice127 = (state.slice82 ^ state.slice127);
state.slice125 = (state.slice127 ^ state.slice125);
state.slice4 = (state.slice125 ^ state.slice4);
// A network over slice4, slice26, slice42 and slice58, with slice12 gating some terms, produces
// slice63, slice53, slice35 and slice49, and also completes slice73, slice99, slice72 and slice85
// from the values parked earlier.
state.slice149 = (state.slice4 | state.slice149);
state.slice149 = (state.slice153 ^ state.slice149);
state.slice149 = (state.slice12 & ~state.slice149);
// slice4 & ~(slice26 & slice4) equals slice4 & ~slice26: for slice4 = 1100 and slice26 = 1010,
// slice153 is 1000 and slice125 is 0100.
state.slice153 = (state.slice26 & state.slice4);
state.slice125 = (state.slice4 & ~state.slice153);
state.slice127 = (state.slice42 | state.slice125);
state.slice127 = (state.slice153 ^ state.slice127);
state.slice82 = (state.slice58 | state.slice127);
state.slice152 = (state.slice58 | state.slice125);
state.slice73 = (state.slice125 ^ state.slice73);
state.slice125 = (state.slice125 ^ state.slice42);
state.slice120 = (state.slice42 | state.slice153);
state.slice120 = (state.slice4 ^ state.slice120);
state.slice99 = (state.slice153 ^ state.slice99);
state.slice99 = (state.slice58 | state.slice99);
state.slice99 = (state.slice120 ^ state.slice99);
// slice120 is recomputed as slice42 | slice153 because its previous value was turned into slice4 ^
// that OR; the XOR with slice153 then leaves slice42 & ~slice153, which is ORed with slice58.
state.slice120 = (state.slice42 | state.slice153);
state.slice120 = (state.slice153 ^ state.slice120);
state.slice120 = (state.slice58 | state.slice120);
state.slice117 = (state.slice42 | state.slice153);
state.slice96 = (state.slice101 & state.slice4);
state.slice96 = (state.slice158 ^ state.slice96);
state.slice96 = (state.slice12 & ~state.slice96);
state.slice123 = (state.slice4 & ~state.slice42);
state.slice81 = (state.slice58 | state.slice123);
state.slice81 = (state.slice125 ^ state.slice81);
// slice101 was read in the product with slice4 above before being reused for slice101 & ~slice4,
// so that order must hold.
state.slice101 = (state.slice101 & ~state.slice4);
state.slice101 = (state.slice137 ^ state.slice101);
state.slice149 = (state.slice101 ^ state.slice149);
state.slice158 = (state.slice4 | state.slice158);
state.slice158 = (state.slice116 ^ state.slice158);
state.slice116 = (state.slice26 & ~state.slice4);
state.slice103 = (state.slice4 | state.slice103);
state.slice103 = (state.slice146 ^ state.slice103);
state.slice96 = (state.slice103 ^ state.slice96);
state.slice134 = (state.slice134 & state.slice4);
state.slice134 = (state.slice137 ^ state.slice134);
// slice137 was read as an input above and is now reused as slice26 ^ slice4, the base of several
// later masks.
state.slice137 = (state.slice26 ^ state.slice4);
state.slice117 = (state.slice137 ^ state.slice117);
state.slice117 = (state.slice117 & ~state.slice58);
state.slice103 = (state.slice137 & ~state.slice42);
state.slice101 = (state.slice42 | state.slice137);
state.slice101 = (state.slice116 ^ state.slice101);
state.slice72 = (state.slice101 ^ state.slice72);
state.slice101 = (state.slice137 & ~state.slice42);
state.slice101 = (state.slice26 ^ state.slice101);
state.slice98 = (state.slice98 & ~state.slice4);
state.slice98 = (state.slice146 ^ state.slice98);
state.slice98 = (state.slice12 & state.slice98);
state.slice98 = (state.slice158 ^ state.slice98);
// slice98 is used twice in opposite roles: slice58 & ~slice98 goes into slice63 and slice98 &
// ~slice58 into slice53, each xored with slice149 first.
state.slice158 = (state.slice58 & ~state.slice98);
state.slice158 = (state.slice149 ^ state.slice158);
state.slice63 = (state.slice158 ^ state.slice63);
state.slice98 = (state.slice98 & ~state.slice58);
state.slice98 = (state.slice149 ^ state.slice98);
state.slice53 = (state.slice98 ^ state.slice53);
// Masks of slice53 against slice29: three slices get slice53 | slice29, one then becomes slice29 ^
// (slice53 | slice29) = slice53 & ~slice29, and slice146 gets slice29 ^ slice53.
state.slice98 = (state.slice53 | state.slice29);
state.slice149 = (state.slice53 | state.slice29);
state.slice158 = (state.slice53 | state.slice29);
state.slice158 = (state.slice29 ^ state.slice158);
state.slice146 = (state.slice29 ^ state.slice53);
state.slice100 = (state.slice100 & ~state.slice4);
state.slice100 = (state.slice162 ^ state.slice100);
state.slice100 = (state.slice12 & state.slice100);
state.slice100 = (state.slice134 ^ state.slice100);
state.slice134 = (state.slice58 | state.slice100);
state.slice134 = (state.slice96 ^ state.slice134);
// slice35 is xored with slice96 ^ (slice58 | slice100), slice100 being built from slice162 and
// slice12; the same slice100 is masked by slice58 instead to form the term for slice49.
state.slice35 = (state.slice134 ^ state.slice35);
// Masks of slice35 against slice3 and slice11 for the slice43 block: slice3 & ~(slice3 & ~slice35)
// is slice3 & slice35, the same as slice116, and slice3 | (slice35 & ~slice3) is slice3 | slice35,
// the same as slice163.
state.slice134 = (state.slice3 & ~state.slice35);
state.slice162 = (state.slice3 & ~state.slice134);
state.slice116 = (state.slice35 & state.slice3);
state.slice125 = (state.slice35 & ~state.slice3);
state.slice92 = (state.slice3 | state.slice125);
state.slice75 = (state.slice125 & state.slice11);
state.slice108 = (state.slice125 & state.slice11);
state.slice91 = (state.slice35 ^ state.slice3);
state.slice163 = (state.slice35 | state.slice3);
state.slice87 = (state.slice11 & ~state.slice163);
state.slice126 = (state.slice11 & ~state.slice163);
state.slice161 = (state.slice163 & state.slice11);
state.slice100 = (state.slice100 & state.slice58);
state.slice100 = (state.slice96 ^ state.slice100);
state.slice49 = (state.slice100 ^ state.slice49);
// slice100 is reused for several slice4/slice26/slice42 masks in turn; each value is consumed by
// the next steps before slice100 is overwritten again.
state.slice100 = (state.slice4 & ~state.slice42);
state.slice100 = (state.slice137 ^ state.slice100);
state.slice120 = (state.slice100 ^ state.slice120);
state.slice100 = (state.slice4 & ~state.slice26);
state.slice96 = (state.slice100 & ~state.slice42);
state.slice96 = (state.slice153 ^ state.slice96);
state.slice155 = (state.slice100 & ~state.slice42);
state.slice155 = (state.slice100 ^ state.slice155);
state.slice117 = (state.slice155 ^ state.slice117);
state.slice100 = (state.slice100 & ~state.slice42);
state.slice100 = (state.slice137 ^ state.slice100);
state.slice82 = (state.slice100 ^ state.slice82);
state.slice100 = (state.slice4 & ~state.slice42);
state.slice100 = (state.slice153 ^ state.slice100);
state.slice100 = (state.slice100 & ~state.slice58);
// slice153 becomes slice4 | slice26; (slice4 | slice26) & ~slice4, stored in slice132, is slice26
// & ~slice4.
state.slice153 = (state.slice4 | state.slice26);
state.slice100 = (state.slice153 ^ state.slice100);
state.slice137 = (state.slice153 & ~state.slice42);
state.slice137 = (state.slice153 ^ state.slice137);
state.slice137 = (state.slice58 & state.slice137);
state.slice137 = (state.slice123 ^ state.slice137);
state.slice123 = (state.slice42 | state.slice153);
state.slice123 = (state.slice153 ^ state.slice123);
state.slice155 = (state.slice58 | state.slice123);
state.slice155 = (state.slice127 ^ state.slice155);
state.slice152 = (state.slice123 ^ state.slice152);
state.slice127 = (state.slice123 & state.slice58);
state.slice132 = (state.slice153 & ~state.slice4);
// slice85 here finally receives slice132 (slice26 & ~slice4), joining the slice42 & ~slice58 mask
// parked right after slice58 was updated.
state.slice85 = (state.slice132 ^ state.slice85);
state.slice127 = (state.slice132 ^ state.slice127);
state.slice132 = (state.slice58 | state.slice132);
state.slice132 = (state.slice123 ^ state.slice132);
state.slice103 = (state.slice153 ^ state.slice103);
state.slice103 = (state.slice58 | state.slice103);
// slice103 takes the slice73 completed above, which already includes the slice42 | slice26 value
// parked near the start.
state.slice103 = (state.slice73 ^ state.slice103);
// slice2 is xored with slice74 ^ slice88 ^ (slice37 & ~slice93), where slice74 is the
// slice37-gated term ORed with slice61 earlier.
state.slice93 = (state.slice37 & ~state.slice93);
state.slice93 = (state.slice88 ^ state.slice93);
state.slice74 = (state.slice93 ^ state.slice74);
state.slice2 = (state.slice74 ^ state.slice2);
// A network over slice2, slice24, slice40 and slice32 follows; (slice26 & ~slice2) ^ slice2 gives
// slice2 | slice26 in slice74 (slice2 = 1100, slice26 = 1010: 0010 ^ 1100 = 1110).
state.slice74 = (state.slice26 & ~state.slice2);
state.slice74 = (state.slice2 ^ state.slice74);
state.slice93 = (state.slice2 & ~state.slice40);
state.slice88 = (state.slice2 ^ state.slice40);
state.slice73 = (state.slice2 & ~state.slice24);
state.slice153 = (state.slice73 & ~state.slice40);
state.slice122 = (state.slice73 ^ state.slice122);
state.slice122 = (state.slice32 & ~state.slice122);
// slice73 is overwritten with slice2 & ~slice10 here; its earlier value was already consumed by
// slice103 just above.
state.slice73 = (state.slice2 & ~state.slice10);
state.slice123 = (state.slice40 | state.slice2);
state.slice138 = (state.slice24 & state.slice2);
state.slice89 = (state.slice138 & ~state.slice40);
state.slice153 = (state.slice138 ^ state.slice153);
state.slice153 = (state.slice32 | state.slice153);
state.slice123 = (state.slice138 ^ state.slice123);
state.slice123 = (state.slice123 ^ state.slice32);
// With slice138 = slice24 & slice2, slice2 & ~slice138 is slice2 & ~slice24, and slice40 | that is
// then used with and without slice32.
state.slice150 = (state.slice2 & ~state.slice138);
state.slice111 = (state.slice40 | state.slice150);
state.slice110 = (state.slice111 & ~state.slice32);
state.slice111 = (state.slice111 | state.slice32);
state.slice93 = (state.slice150 ^ state.slice93);
state.slice107 = (state.slice138 & ~state.slice32);
state.slice78 = (state.slice2 & ~state.slice32);
state.slice114 = (state.slice24 & ~state.slice2);
state.slice115 = (state.slice114 & ~state.slice40);
state.slice131 = (state.slice114 & ~state.slice40);
state.slice131 = (state.slice2 ^ state.slice131);
state.slice131 = (state.slice32 & state.slice131);
state.slice131 = (state.slice150 ^ state.slice131);
state.slice95 = (state.slice114 ^ state.slice95);
state.slice95 = (state.slice95 & ~state.slice32);
// slice114 switches from slice24 & ~slice2 to slice24 | slice2 here, after slice115, slice131 and
// slice95 have taken the older value.
state.slice114 = (state.slice24 | state.slice2);
state.slice115 = (state.slice114 ^ state.slice115);
state.slice78 = (state.slice115 ^ state.slice78);
state.slice115 = (state.slice40 | state.slice114);
state.slice115 = (state.slice138 ^ state.slice115);
state.slice115 = (state.slice115 | state.slice32);
state.slice115 = (state.slice114 ^ state.slice115);
state.slice114 = (state.slice40 | state.slice114);
state.slice122 = (state.slice114 ^ state.slice122);
state.slice107 = (state.slice114 ^ state.slice107);
state.slice114 = (state.slice114 | state.slice32);
state.slice138 = (state.slice2 & ~state.slice40);
state.slice69 = (state.slice138 & ~state.slice32);
state.slice69 = (state.slice88 ^ state.slice69);
// slice88 becomes slice24 ^ slice2 after serving as slice2 ^ slice40 in slice69; slice40 | slice88
// is then used for slice70 and slice145.
state.slice88 = (state.slice24 ^ state.slice2);
state.slice70 = (state.slice40 | state.slice88);
state.slice70 = (state.slice70 | state.slice32);
state.slice145 = (state.slice40 | state.slice88);
state.slice145 = (state.slice2 ^ state.slice145);
state.slice70 = (state.slice145 ^ state.slice70);
state.slice13 = (state.slice88 ^ state.slice13);
state.slice114 = (state.slice13 ^ state.slice114);
state.slice13 = (state.slice88 & ~state.slice40);
state.slice13 = (state.slice32 & state.slice13);
state.slice13 = (state.slice138 ^ state.slice13);
state.slice67 = (state.slice88 ^ state.slice67);
state.slice95 = (state.slice67 ^ state.slice95);
state.slice89 = (state.slice88 ^ state.slice89);
state.slice153 = (state.slice89 ^ state.slice153);
state.slice88 = (state.slice88 ^ state.slice40);
state.slice110 = (state.slice88 ^ state.slice110);
// slice34 is xored with slice18 ^ (slice59 & slice130), where slice130 = slice140 ^ ((slice133 ^
// (slice113 & ~slice37)) & ~slice130) uses the old slice130 as its own mask.
state.slice113 = (state.slice113 & ~state.slice37);
state.slice113 = (state.slice133 ^ state.slice113);
state.slice130 = (state.slice113 & ~state.slice130);
state.slice130 = (state.slice140 ^ state.slice130);
state.slice140 = (state.slice59 & state.slice130);
state.slice140 = (state.slice18 ^ state.slice140);
state.slice34 = (state.slice140 ^ state.slice34);
// A network over slice34, slice2, slice26 and slice10, gated by slice50 and slice86 and partly
// masked by slice105, forms slice47, slice21 and slice39, and later slice43 and slice45.
state.slice103 = (state.slice34 | state.slice103);
state.slice103 = (state.slice85 ^ state.slice103);
state.slice132 = (state.slice132 & ~state.slice34);
state.slice132 = (state.slice127 ^ state.slice132);
state.slice132 = (state.slice50 & ~state.slice132);
state.slice127 = (state.slice26 & state.slice34);
state.slice85 = (state.slice127 & ~state.slice10);
state.slice140 = (state.slice34 | state.slice2);
state.slice113 = (state.slice140 | state.slice10);
state.slice133 = (state.slice140 & ~state.slice2);
// Three slices get slice26 & ~slice133 with slice133 = (slice34 | slice2) & ~slice2 = slice34 &
// ~slice2; the third copy lands in slice133 itself, so the first two must be taken before it.
state.slice88 = (state.slice26 & ~state.slice133);
state.slice89 = (state.slice26 & ~state.slice133);
state.slice133 = (state.slice26 & ~state.slice133);
state.slice133 = (state.slice2 ^ state.slice133);
state.slice133 = (state.slice133 & ~state.slice10);
state.slice67 = (state.slice26 & ~state.slice140);
state.slice67 = (state.slice10 | state.slice67);
state.slice138 = (state.slice2 & state.slice34);
state.slice89 = (state.slice138 ^ state.slice89);
state.slice145 = (state.slice89 & ~state.slice10);
state.slice157 = (state.slice2 & ~state.slice138);
state.slice71 = (state.slice26 & state.slice138);
state.slice71 = (state.slice138 ^ state.slice71);
state.slice113 = (state.slice71 ^ state.slice113);
state.slice152 = (state.slice152 & ~state.slice34);
state.slice152 = (state.slice81 ^ state.slice152);
state.slice152 = (state.slice50 & ~state.slice152);
state.slice152 = (state.slice103 ^ state.slice152);
state.slice47 = (state.slice152 ^ state.slice47);
state.slice152 = (state.slice47 & state.slice65);
state.slice101 = (state.slice101 & ~state.slice34);
state.slice101 = (state.slice137 ^ state.slice101);
state.slice101 = (state.slice50 & ~state.slice101);
state.slice137 = (state.slice34 & ~state.slice2);
state.slice103 = (state.slice26 & state.slice137);
state.slice103 = (state.slice138 ^ state.slice103);
state.slice85 = (state.slice103 ^ state.slice85);
state.slice85 = (state.slice86 & state.slice85);
state.slice85 = (state.slice113 ^ state.slice85);
state.slice85 = (state.slice85 & ~state.slice105);
state.slice103 = (state.slice86 & state.slice103);
state.slice113 = (state.slice26 & state.slice137);
state.slice113 = (state.slice140 ^ state.slice113);
state.slice113 = (state.slice113 | state.slice10);
state.slice113 = (state.slice74 ^ state.slice113);
state.slice113 = (state.slice86 & ~state.slice113);
state.slice96 = (state.slice34 | state.slice96);
state.slice96 = (state.slice120 ^ state.slice96);
state.slice101 = (state.slice96 ^ state.slice101);
state.slice21 = (state.slice101 ^ state.slice21);
// slice29 & ~(slice5 ^ slice21) goes into both slice96 and slice101, and slice5 ^ (slice21 &
// ~slice5) gives slice5 | slice21 in slice120.
state.slice101 = (state.slice5 ^ state.slice21);
state.slice96 = (state.slice29 & ~state.slice101);
state.slice101 = (state.slice29 & ~state.slice101);
state.slice120 = (state.slice21 & ~state.slice5);
state.slice120 = (state.slice5 ^ state.slice120);
state.slice74 = (state.slice26 & ~state.slice34);
state.slice74 = (state.slice138 ^ state.slice74);
state.slice145 = (state.slice74 ^ state.slice145);
state.slice145 = (state.slice86 & ~state.slice145);
state.slice74 = (state.slice26 & ~state.slice34);
state.slice74 = (state.slice2 ^ state.slice74);
state.slice74 = (state.slice74 & ~state.slice10);
state.slice74 = (state.slice89 ^ state.slice74);
state.slice74 = (state.slice86 & state.slice74);
state.slice89 = (state.slice2 & ~state.slice34);
state.slice138 = (state.slice26 & state.slice89);
state.slice138 = (state.slice34 ^ state.slice138);
state.slice138 = (state.slice138 | state.slice10);
state.slice140 = (state.slice89 ^ state.slice26);
state.slice81 = (state.slice10 & state.slice140);
state.slice81 = (state.slice127 ^ state.slice81);
state.slice81 = (state.slice86 & state.slice81);
state.slice127 = (state.slice140 & ~state.slice10);
state.slice73 = (state.slice140 ^ state.slice73);
state.slice74 = (state.slice73 ^ state.slice74);
state.slice74 = (state.slice74 & ~state.slice105);
state.slice89 = (state.slice26 & state.slice89);
state.slice138 = (state.slice89 ^ state.slice138);
state.slice138 = (state.slice86 & state.slice138);
state.slice89 = (state.slice34 ^ state.slice2);
state.slice73 = (state.slice26 & ~state.slice89);
state.slice73 = (state.slice137 ^ state.slice73);
state.slice73 = (state.slice10 & state.slice73);
state.slice73 = (state.slice71 ^ state.slice73);
state.slice73 = (state.slice86 & ~state.slice73);
state.slice127 = (state.slice89 ^ state.slice127);
state.slice81 = (state.slice127 ^ state.slice81);
state.slice81 = (state.slice81 | state.slice105);
state.slice127 = (state.slice89 ^ state.slice10);
state.slice145 = (state.slice127 ^ state.slice145);
state.slice74 = (state.slice145 ^ state.slice74);
// slice39 is xored with slice74 ^ slice145, both carrying slice86 gating; slice39 then feeds a
// long block with slice31, slice47, slice61, slice63 and slice23.
state.slice39 = (state.slice74 ^ state.slice39);
// In this block most results are masked by slice63 or slice47 and several by slice23; slice152,
// slice145, slice127, slice64, slice65, slice80, slice97, slice137, slice160 and slice142 are
// among the slices left holding them.
state.slice74 = (state.slice39 | state.slice31);
state.slice74 = (state.slice74 & ~state.slice47);
state.slice145 = (state.slice31 & ~state.slice39);
state.slice152 = (state.slice145 ^ state.slice152);
state.slice152 = (state.slice63 & ~state.slice152);
state.slice145 = (state.slice39 | state.slice31);
state.slice145 = (state.slice65 ^ state.slice145);
state.slice127 = (state.slice145 & state.slice47);
state.slice145 = (state.slice145 & state.slice47);
state.slice71 = (state.slice39 | state.slice31);
state.slice71 = (state.slice151 ^ state.slice71);
state.slice137 = (state.slice47 & ~state.slice71);
state.slice136 = (state.slice39 | state.slice136);
state.slice136 = (state.slice31 ^ state.slice136);
// slice61 ^ (slice61 & ~slice39) equals slice61 & slice39: for slice61 = 1100 and slice39 = 1010
// the masked value is 0100 and the XOR gives 1000.
state.slice128 = (state.slice61 & ~state.slice39);
state.slice128 = (state.slice61 ^ state.slice128);
state.slice160 = (state.slice128 & ~state.slice31);
state.slice94 = (state.slice128 & ~state.slice23);
state.slice68 = (state.slice65 & ~state.slice39);
state.slice68 = (state.slice97 ^ state.slice68);
state.slice145 = (state.slice68 ^ state.slice145);
state.slice145 = (state.slice63 & ~state.slice145);
// (slice39 | slice61) ^ slice61 is slice39 & ~slice61, which is masked by slice31 into both
// slice76 and slice68.
state.slice68 = (state.slice39 | state.slice61);
state.slice68 = (state.slice61 ^ state.slice68);
state.slice76 = (state.slice68 & state.slice31);
state.slice68 = (state.slice68 & state.slice31);
state.slice64 = (state.slice39 | state.slice141);
state.slice80 = (state.slice47 | state.slice64);
state.slice80 = (state.slice71 ^ state.slice80);
state.slice152 = (state.slice80 ^ state.slice152);
state.slice127 = (state.slice64 ^ state.slice127);
state.slice127 = (state.slice63 & ~state.slice127);
state.slice141 = (state.slice39 | state.slice141);
state.slice141 = (state.slice65 ^ state.slice141);
state.slice137 = (state.slice141 ^ state.slice137);
state.slice64 = (state.slice31 & ~state.slice39);
state.slice64 = (state.slice142 ^ state.slice64);
state.slice64 = (state.slice64 & ~state.slice47);
state.slice64 = (state.slice141 ^ state.slice64);
state.slice64 = (state.slice63 & state.slice64);
state.slice80 = (state.slice77 & ~state.slice39);
state.slice80 = (state.slice55 ^ state.slice80);
state.slice74 = (state.slice80 ^ state.slice74);
state.slice145 = (state.slice74 ^ state.slice145);
state.slice74 = (state.slice77 & ~state.slice39);
state.slice71 = (state.slice39 | state.slice61);
state.slice71 = (state.slice31 & ~state.slice71);
state.slice71 = (state.slice23 | state.slice71);
state.slice124 = (state.slice39 | state.slice65);
state.slice56 = (state.slice39 | state.slice97);
state.slice56 = (state.slice151 ^ state.slice56);
state.slice56 = (state.slice47 & ~state.slice56);
state.slice56 = (state.slice124 ^ state.slice56);
state.slice64 = (state.slice56 ^ state.slice64);
// slice65 still holds slice31 | slice55 here, until it is xored with slice39 and masked by
// slice47.
state.slice65 = (state.slice65 ^ state.slice39);
state.slice65 = (state.slice65 & state.slice47);
state.slice56 = (state.slice39 | state.slice97);
state.slice56 = (state.slice97 ^ state.slice56);
state.slice65 = (state.slice56 ^ state.slice65);
state.slice65 = (state.slice63 & state.slice65);
state.slice124 = (state.slice56 & ~state.slice47);
state.slice124 = (state.slice141 ^ state.slice124);
state.slice127 = (state.slice124 ^ state.slice127);
state.slice77 = (state.slice77 & ~state.slice39);
state.slice77 = (state.slice151 ^ state.slice77);
state.slice151 = (state.slice47 & ~state.slice77);
state.slice151 = (state.slice136 ^ state.slice151);
state.slice136 = (state.slice39 | state.slice55);
state.slice136 = (state.slice47 & ~state.slice136);
state.slice136 = (state.slice80 ^ state.slice136);
state.slice65 = (state.slice136 ^ state.slice65);
state.slice136 = (state.slice39 | state.slice61);
state.slice80 = (state.slice47 & ~state.slice39);
state.slice80 = (state.slice74 ^ state.slice80);
state.slice80 = (state.slice63 & ~state.slice80);
state.slice80 = (state.slice151 ^ state.slice80);
// slice151 was consumed by slice80 in the previous step and is reused here as slice61 ^ slice39.
state.slice151 = (state.slice61 ^ state.slice39);
state.slice160 = (state.slice151 ^ state.slice160);
state.slice160 = (state.slice23 | state.slice160);
state.slice97 = (state.slice97 ^ state.slice39);
state.slice97 = (state.slice97 & state.slice47);
state.slice97 = (state.slice56 ^ state.slice97);
state.slice97 = (state.slice63 & ~state.slice97);
state.slice97 = (state.slice137 ^ state.slice97);
state.slice137 = (state.slice142 ^ state.slice39);
state.slice137 = (state.slice47 & ~state.slice137);
state.slice137 = (state.slice77 ^ state.slice137);
state.slice137 = (state.slice63 & state.slice137);
state.slice142 = (state.slice142 & ~state.slice39);
state.slice142 = (state.slice31 ^ state.slice142);
state.slice142 = (state.slice47 & ~state.slice142);
state.slice137 = (state.slice142 ^ state.slice137);
state.slice142 = (state.slice61 & ~state.slice39);
state.slice142 = (state.slice31 | state.slice142);
state.slice142 = (state.slice151 ^ state.slice142);
state.slice142 = (state.slice23 | state.slice142);
// Back to the slice34 block: slice88 and slice67 pick up slice89 (slice34 ^ slice2), and their sum
// goes into slice113 and, through slice138 and slice81, into slice43.
state.slice88 = (state.slice89 ^ state.slice88);
state.slice67 = (state.slice88 ^ state.slice67);
state.slice113 = (state.slice67 ^ state.slice113);
state.slice67 = (state.slice10 & state.slice89);
state.slice67 = (state.slice140 ^ state.slice67);
state.slice138 = (state.slice67 ^ state.slice138);
state.slice81 = (state.slice138 ^ state.slice81);
state.slice43 = (state.slice81 ^ state.slice43);
// A network over slice43, slice5, slice51, slice35, slice118 and slice135, with slice121 as a
// selector and slice27 as a later gate, forms slice135, slice46, slice6 and slice20.
state.slice81 = (state.slice135 & ~state.slice43);
// slice138 gets slice159 ^ (slice135 & ~slice43); slice81 holds the same masked part, so the two
// differ only by slice159.
state.slice138 = (state.slice135 & ~state.slice43);
state.slice138 = (state.slice159 ^ state.slice138);
state.slice67 = (state.slice121 & state.slice138);
state.slice140 = (state.slice112 & ~state.slice43);
state.slice140 = (state.slice121 & state.slice140);
state.slice88 = (state.slice129 & ~state.slice43);
state.slice88 = (state.slice164 ^ state.slice88);
state.slice88 = (state.slice35 & ~state.slice88);
state.slice77 = (state.slice43 | state.slice5);
state.slice77 = (state.slice51 ^ state.slice77);
state.slice77 = (state.slice121 & state.slice77);
state.slice56 = (state.slice5 & ~state.slice43);
state.slice56 = (state.slice51 ^ state.slice56);
state.slice74 = (state.slice5 & ~state.slice43);
state.slice74 = (state.slice135 ^ state.slice74);
state.slice74 = (state.slice121 & state.slice74);
state.slice124 = (state.slice5 & ~state.slice43);
state.slice124 = (state.slice159 ^ state.slice124);
state.slice74 = (state.slice124 ^ state.slice74);
state.slice74 = (state.slice35 & ~state.slice74);
state.slice124 = (state.slice43 | state.slice112);
state.slice141 = (state.slice121 & ~state.slice124);
state.slice104 = (state.slice129 ^ state.slice43);
state.slice140 = (state.slice104 ^ state.slice140);
state.slice104 = (state.slice135 & ~state.slice43);
state.slice104 = (state.slice5 ^ state.slice104);
state.slice104 = (state.slice104 | state.slice121);
state.slice104 = (state.slice56 ^ state.slice104);
state.slice139 = (state.slice118 ^ state.slice43);
state.slice139 = (state.slice121 & state.slice139);
state.slice139 = (state.slice81 ^ state.slice139);
state.slice139 = (state.slice35 & ~state.slice139);
state.slice139 = (state.slice104 ^ state.slice139);
state.slice104 = (state.slice43 | state.slice118);
state.slice104 = (state.slice121 & state.slice104);
state.slice104 = (state.slice138 ^ state.slice104);
state.slice88 = (state.slice104 ^ state.slice88);
state.slice104 = (state.slice5 & ~state.slice43);
state.slice104 = (state.slice118 ^ state.slice104);
state.slice104 = (state.slice121 & ~state.slice104);
state.slice129 = (state.slice129 & ~state.slice43);
state.slice129 = (state.slice135 ^ state.slice129);
// slice135 is rebuilt here from slice43 | slice5 after the steps above have taken its old value;
// its last value in this method also carries an XOR with slice86.
state.slice135 = (state.slice43 | state.slice5);
state.slice135 = (state.slice112 ^ state.slice135);
state.slice135 = (state.slice135 | state.slice121);
state.slice135 = (state.slice124 ^ state.slice135);
state.slice135 = (state.slice35 & state.slice135);
state.slice135 = (state.slice140 ^ state.slice135);
state.slice135 = (state.slice27 & ~state.slice135);
state.slice159 = (state.slice43 | state.slice159);
state.slice159 = (state.slice112 ^ state.slice159);
state.slice67 = (state.slice159 ^ state.slice67);
// slice159 and slice56 change meaning several times in this stretch; each step reads the latest
// value, so moving a line across a reassignment changes the result.
state.slice159 = (state.slice164 ^ state.slice43);
state.slice140 = (state.slice121 & state.slice159);
state.slice140 = (state.slice56 ^ state.slice140);
state.slice56 = (state.slice159 ^ state.slice121);
state.slice74 = (state.slice56 ^ state.slice74);
state.slice135 = (state.slice74 ^ state.slice135);
state.slice135 = (state.slice135 ^ state.slice86);
state.slice159 = (state.slice121 & ~state.slice159);
state.slice159 = (state.slice129 ^ state.slice159);
state.slice159 = (state.slice35 & state.slice159);
state.slice159 = (state.slice164 ^ state.slice159);
state.slice159 = (state.slice27 & ~state.slice159);
// slice5 ^ (slice5 & ~slice43) equals slice5 & slice43: for slice5 = 1100 and slice43 = 1010 the
// masked value is 0100 and the XOR gives 1000.
state.slice164 = (state.slice5 & ~state.slice43);
state.slice164 = (state.slice5 ^ state.slice164);
state.slice104 = (state.slice164 ^ state.slice104);
state.slice104 = (state.slice35 & ~state.slice104);
state.slice104 = (state.slice67 ^ state.slice104);
state.slice159 = (state.slice104 ^ state.slice159);
state.slice46 = (state.slice159 ^ state.slice46);
// slice6 is xored with slice139 ^ ((slice140 ^ (slice35 & ~slice77)) & slice27), where slice77 is
// built here from slice43 | slice51, slice112 and the previous slice77.
state.slice159 = (state.slice43 | state.slice51);
state.slice159 = (state.slice112 ^ state.slice159);
state.slice77 = (state.slice159 ^ state.slice77);
state.slice77 = (state.slice35 & ~state.slice77);
state.slice77 = (state.slice140 ^ state.slice77);
state.slice77 = (state.slice77 & state.slice27);
state.slice77 = (state.slice139 ^ state.slice77);
state.slice6 = (state.slice77 ^ state.slice6);
state.slice77 = (state.slice43 | state.slice5);
state.slice141 = (state.slice77 ^ state.slice141);
// slice20 is xored with slice88 ^ (slice27 & (slice141 ^ (slice35 & slice118 & ~slice43))).
state.slice118 = (state.slice118 & ~state.slice43);
state.slice118 = (state.slice35 & state.slice118);
state.slice118 = (state.slice141 ^ state.slice118);
state.slice118 = (state.slice27 & state.slice118);
state.slice118 = (state.slice88 ^ state.slice118);
state.slice20 = (state.slice118 ^ state.slice20);
// slice45 is xored with slice113 ^ (slice105 | (slice103 ^ slice157 ^ (slice26 & slice89))),
// slice89 being slice34 ^ slice2 from the slice34 block.
state.slice89 = (state.slice26 & state.slice89);
state.slice89 = (state.slice157 ^ state.slice89);
state.slice103 = (state.slice89 ^ state.slice103);
state.slice103 = (state.slice105 | state.slice103);
state.slice103 = (state.slice113 ^ state.slice103);
state.slice45 = (state.slice103 ^ state.slice45);
// The last steps mask slice45 against slice29 and slice53: slice29 ^ (slice53 | slice45 | slice29)
// is (slice53 | slice45) & ~slice29, slice45 ^ (slice53 | slice45) is slice53 & ~slice45, and
// slice157 gets slice45 & ~slice53.
state.slice103 = (state.slice45 | state.slice29);
state.slice113 = (state.slice53 | state.slice103);
state.slice113 = (state.slice29 ^ state.slice113);
state.slice89 = (state.slice53 | state.slice45);
state.slice89 = (state.slice45 ^ state.slice89);
state.slice157 = (state.slice45 & ~state.slice53);
	}
	
}

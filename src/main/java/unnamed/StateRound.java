/*
 * Runs one fixed Boolean network over the fields of a shared State object, updating them in place
 * through a long straight-line run of AND, OR, XOR, AND-NOT and NOT steps. StateRound keeps the
 * State reference handed to its constructor, and each call to process reads and rewrites that
 * object's fields directly. Many fields serve twice: first as inputs, then as scratch slots that
 * are overwritten with intermediate results. Every step therefore depends on the exact values left
 * by the steps before it, and no two steps can be swapped without changing the outcome. Because
 * every operator is bitwise, each bit position of the fields is computed independently of the
 * others.
 */
package unnamed;

// Applies a fixed sequence of bitwise operations to the fields of the shared state.
final class StateRound implements Permutation
{
    /**
     * The State this round mutates. It is set once in the constructor and read and written by
     * every step of process. Any other code holding the same reference sees the updated fields
     * after a call returns.
     */
    final State state;

    /**
     * Keeps the given reference as is, with no copy made here. A null argument is stored
     * unchanged, and the first field access in process would then throw a NullPointerException.
     */
    StateRound( State state )
    {
        this.state = state;
    }

    /**
     * Applies the whole network once and leaves every result in the shared State's fields. A
     * second call applies it again to the already-changed values, because many steps fold a
     * field's old value into its new one, as in U = ao ^ U. So repeated calls are not idempotent.
     * The ~ results are assigned back without a cast, so the fields must be int or long, and each
     * bit lane of them runs the same network in parallel. The sequence assumes no other code
     * changes the State between its steps.
     */
    @Override
    public void process( byte[] inputData, byte[] outputData )
    {
        // aN acts as a scratch slot for this chain: its old value is XORed with aR, masked by the
        // complement of br, then XORed with C. Bit example: aR=1, aN=0, br=0, C=1 gives 1, then 1
        // & ~0 = 1, then 1 ^ 1 = 0.
        this.state.aN = this.state.aR ^ this.state.aN;
        this.state.aN = this.state.aN & ~this.state.br;
        this.state.aN = this.state.C ^ this.state.aN;
        // The aN result is folded through ao together with bt and cv, and the combined value is
        // XORed into U. U's new value thus depends on the incoming aR, aN, br, C, ao, bt and cv.
        // All of these reads must happen before the steps just below overwrite cv, bt, aN, C and
        // aR.
        this.state.ao = this.state.aN ^ this.state.ao;
        this.state.ao = this.state.bt & ~this.state.ao;
        this.state.ao = this.state.cv ^ this.state.ao;
        this.state.U = this.state.ao ^ this.state.U;
        // From here U, M and ci feed a family of masks written into slots whose earlier values
        // were just consumed. If these lines moved above the U update, they would see the wrong U.
        // If the reads above moved below them, they would see the new values instead of the
        // incoming ones.
        this.state.ao = this.state.U & ~this.state.ci;
        this.state.cv = this.state.M & this.state.ao;
        this.state.bt = this.state.M & ~this.state.U;
        this.state.aN = this.state.M & this.state.U;
        this.state.C = this.state.U & this.state.ci;
        // C now holds U & ci, so ci & ~C reduces to ci & ~U. With ci=1 and U=0 the result is 1;
        // with ci=1 and U=1, C is 1 and the result is 0.
        this.state.aR = this.state.ci & ~this.state.C;
        this.state.bB = this.state.C ^ this.state.bB;
        this.state.aN = this.state.C ^ this.state.aN;
        // H must be taken from aN before the next step ORs ay into aN. Afterwards aN has every bit
        // of ay set, so ay & aN read later would simply equal ay.
        this.state.H = this.state.ay & this.state.aN;
        this.state.aN = this.state.aN | this.state.ay;
        // cD becomes (U ^ (M & C)) | ay, so every bit set in ay is forced to 1 in cD.
        this.state.cD = this.state.M & this.state.C;
        this.state.cD = this.state.U ^ this.state.cD;
        this.state.cD = this.state.cD | this.state.ay;
        // aw and aH start from the same bB and the same updated cr. aw joins cr with ay by AND and
        // aH joins them by OR, so the two results differ exactly in the bits where ay ^ cr is 1.
        this.state.cr = this.state.C ^ this.state.cr;
        this.state.aw = this.state.ay & this.state.cr;
        this.state.aw = this.state.bB ^ this.state.aw;
        this.state.aH = this.state.cr | this.state.ay;
        this.state.aH = this.state.bB ^ this.state.aH;
        // ag XORs in U, masks with ay, XORs cr, then clears every bit that is set in E. A bit of E
        // equal to 1 therefore forces the same bit of ag to 0.
        this.state.ag = this.state.U ^ this.state.ag;
        this.state.ag = this.state.ay & this.state.ag;
        this.state.ag = this.state.cr ^ this.state.ag;
        this.state.ag = this.state.ag & ~this.state.E;
        // cr is repurposed as U | ci. Its earlier accumulated value was last needed by the ag
        // chain just above, so this overwrite must stay below that chain.
        this.state.cr = this.state.U | this.state.ci;
        this.state.bB = this.state.M & ~this.state.cr;
        this.state.bB = this.state.ci ^ this.state.bB;
        this.state.bB = this.state.ay & this.state.bB;
        this.state.cF = this.state.M & this.state.cr;
        this.state.cF = this.state.aR ^ this.state.cF;
        // aQ takes ay | cF and then XORs in bp's incoming value. This step must run before bp is
        // rewritten a few steps further down.
        this.state.aQ = this.state.ay | this.state.cF;
        this.state.aQ = this.state.bp ^ this.state.aQ;
        this.state.bB = this.state.cF ^ this.state.bB;
        this.state.bB = this.state.bB & ~this.state.E;
        this.state.cF = this.state.M & this.state.cr;
        // (U | ci) & ~ci leaves U & ~ci. Example: U=1, ci=1 gives 1 & 0 = 0; U=1, ci=0 gives 1.
        // The earlier value M & cr in cF was taken from the wider U | ci form.
        this.state.cr = this.state.cr & ~this.state.ci;
        this.state.cF = this.state.cr ^ this.state.cF;
        this.state.cF = this.state.ay | this.state.cF;
        this.state.bp = this.state.M & ~this.state.cr;
        this.state.bp = this.state.ao ^ this.state.bp;
        this.state.bp = this.state.bp & ~this.state.ay;
        // aV holds ci & ~U, the mirror of the U & ~ci mask now in cr. g folds it into its own
        // incoming value.
        this.state.aV = this.state.ci & ~this.state.U;
        this.state.g = this.state.aV ^ this.state.g;
        // av and aQ both start from g & ~ay. av XORs in the older aQ built above, so av has to be
        // finished before aQ is overwritten just below.
        this.state.av = this.state.g & ~this.state.ay;
        this.state.av = this.state.bt ^ this.state.av;
        this.state.av = this.state.E | this.state.av;
        this.state.av = this.state.aQ ^ this.state.av;
        this.state.aQ = this.state.g & ~this.state.ay;
        this.state.aQ = this.state.U ^ this.state.aQ;
        this.state.aQ = this.state.E | this.state.aQ;
        // bt is overwritten only now, because its earlier value M & ~U was still needed by the av
        // chain. The new bt is cr ^ (M & aV).
        this.state.bt = this.state.M & this.state.aV;
        this.state.bt = this.state.cr ^ this.state.bt;
        this.state.bp = this.state.bt ^ this.state.bp;
        this.state.bp = this.state.E | this.state.bp;
        // cr is reused a third time, now as U ^ ci. The chain below carries it through cv, cD and
        // into ag.
        this.state.cr = this.state.U ^ this.state.ci;
        this.state.cv = this.state.cr ^ this.state.cv;
        this.state.cD = this.state.cv ^ this.state.cD;
        this.state.ag = this.state.cD ^ this.state.ag;
        this.state.cD = this.state.M & ~this.state.cr;
        this.state.cD = this.state.aR ^ this.state.cD;
        this.state.cF = this.state.cD ^ this.state.cF;
        this.state.bp = this.state.cF ^ this.state.bp;
        // cF is rebuilt from scratch. M & ~cr and ao are combined, gated by ay, XORed with g,
        // cleared where E is set, mixed with aw, and finally kept only where ac is 1 and the mixed
        // value is 0.
        this.state.cF = this.state.M & ~this.state.cr;
        this.state.cF = this.state.ao ^ this.state.cF;
        this.state.cF = this.state.ay & this.state.cF;
        this.state.cF = this.state.g ^ this.state.cF;
        this.state.cF = this.state.cF & ~this.state.E;
        this.state.cF = this.state.aw ^ this.state.cF;
        this.state.cF = this.state.ac & ~this.state.cF;
        // aw is rebuilt in a similar way but joins M & cr instead of M & ~cr. It is masked by ~ay
        // and ~E, XORed with aH, gated by ac, and XORed with bp before being folded into bz.
        this.state.aw = this.state.M & this.state.cr;
        this.state.aw = this.state.ao ^ this.state.aw;
        this.state.aw = this.state.aw & ~this.state.ay;
        this.state.aw = this.state.C ^ this.state.aw;
        this.state.aw = this.state.aw & ~this.state.E;
        this.state.aw = this.state.aH ^ this.state.aw;
        this.state.aw = this.state.aw & this.state.ac;
        this.state.aw = this.state.bp ^ this.state.aw;
        // The updated bz then gates the updates of bN, aa, X, ai, by, an, bU and bQ below. Each of
        // those reads must come after this line.
        this.state.bz = this.state.aw ^ this.state.bz;
        this.state.bN = this.state.bN & this.state.bz;
        this.state.bN = this.state.aa ^ this.state.bN;
        // aa is read by bN just above before it is replaced with aM ^ (bz & bw).
        this.state.aa = this.state.bz & this.state.bw;
        this.state.aa = this.state.aM ^ this.state.aa;
        this.state.X = this.state.bz & this.state.X;
        this.state.X = this.state.i ^ this.state.X;
        this.state.X = this.state.cf & this.state.X;
        this.state.ai = this.state.bz | this.state.ai;
        this.state.ai = this.state.bw ^ this.state.ai;
        this.state.X = this.state.ai ^ this.state.X;
        // M still holds its incoming value here. M is not reassigned until after j is updated
        // further down, so X mixes in the entry value of M.
        this.state.X = this.state.X ^ this.state.M;
        // The masks built from X and am are X & am, am & ~X (stored as bw), X & ~am, X ^ am, X |
        // am and am & ~X again in aH. bw is am & ~(X & am), which reduces to am & ~X: X=1, am=1
        // gives 0; X=0, am=1 gives 1.
        this.state.ai = this.state.X & this.state.am;
        this.state.bw = this.state.am & ~this.state.ai;
        this.state.i = this.state.X & ~this.state.am;
        this.state.aM = this.state.o & this.state.X;
        this.state.aw = this.state.X ^ this.state.am;
        this.state.bp = this.state.am | this.state.X;
        this.state.aH = this.state.am & ~this.state.X;
        // by keeps only the bz bits where by was 0, XORs in d, and is then masked out wherever cf
        // is set. Next it XORs bN and is folded into y.
        this.state.by = this.state.bz & ~this.state.by;
        this.state.by = this.state.d ^ this.state.by;
        this.state.by = this.state.cf & ~this.state.by;
        this.state.by = this.state.bN ^ this.state.by;
        this.state.y = this.state.by ^ this.state.y;
        // (y | aI) ^ aI leaves y & ~aI, so by becomes y & ~aI & ~S. Example: y=1, aI=0, S=0 gives
        // 1; y=1, aI=1 gives 0.
        this.state.by = this.state.y | this.state.aI;
        this.state.by = this.state.aI ^ this.state.by;
        this.state.by = this.state.by & ~this.state.S;
        // bN now holds the complement of y; its earlier value was last used in the by chain above.
        // d, ao, g and cD are then rebuilt from y, aI and S.
        this.state.bN = ~this.state.y;
        this.state.d = this.state.aI & ~this.state.y;
        this.state.d = this.state.S | this.state.d;
        this.state.ao = this.state.aI ^ this.state.y;
        this.state.g = this.state.ao & this.state.S;
        this.state.cD = this.state.y | this.state.aI;
        // bU and an are rebuilt from bz and folded together into aP. The two values derived from
        // aP straight after are both aP & ~bs.
        this.state.bU = this.state.bU & this.state.bz;
        this.state.bU = this.state.cm ^ this.state.bU;
        this.state.bU = this.state.cf & ~this.state.bU;
        this.state.an = this.state.bz & ~this.state.an;
        this.state.an = this.state.r ^ this.state.an;
        this.state.bU = this.state.an ^ this.state.bU;
        this.state.aP = this.state.bU ^ this.state.aP;
        this.state.bU = this.state.aP & ~this.state.bs;
        this.state.an = this.state.aP & ~this.state.bs;
        // bQ mirrors the bU chain, with cj and aa as inputs, and is folded into Q. aa is then
        // reset to ~Q, after the bQ chain has read its previous value.
        this.state.bQ = this.state.bQ & this.state.bz;
        this.state.bQ = this.state.cj ^ this.state.bQ;
        this.state.bQ = this.state.cf & ~this.state.bQ;
        this.state.bQ = this.state.aa ^ this.state.bQ;
        this.state.Q = this.state.bQ ^ this.state.Q;
        this.state.bQ = this.state.bu & ~this.state.Q;
        this.state.aa = ~this.state.Q;
        // cj reads the cr value set to U ^ ci above. The chain then passes through bB and cF and
        // is folded into br.
        this.state.cj = this.state.M & ~this.state.cr;
        this.state.cj = this.state.ci ^ this.state.cj;
        this.state.cj = this.state.cj | this.state.ay;
        this.state.cj = this.state.bt ^ this.state.cj;
        this.state.bB = this.state.cj ^ this.state.bB;
        this.state.cF = this.state.bB ^ this.state.cF;
        // br was read as a mask at the very start of process, and it changes here. Reads below see
        // this new value until br is updated again near the end.
        this.state.br = this.state.cF ^ this.state.br;
        // Many fields in the block below follow one shape: combine with br, XOR a partner, then
        // gate with aT and often with aF. The partner and gate values are read before they are
        // reassigned later in the block.
        this.state.cB = this.state.cB & ~this.state.br;
        this.state.cB = this.state.cx ^ this.state.cB;
        this.state.cx = this.state.br | this.state.aK;
        this.state.cx = this.state.bv ^ this.state.cx;
        this.state.cx = this.state.aT & ~this.state.cx;
        this.state.cx = this.state.a ^ this.state.cx;
        this.state.cx = this.state.cx | this.state.aF;
        this.state.aS = this.state.aS & ~this.state.br;
        this.state.aS = this.state.bI ^ this.state.aS;
        this.state.aS = this.state.aT & ~this.state.aS;
        this.state.bM = this.state.br & ~this.state.bM;
        this.state.bM = this.state.ch ^ this.state.bM;
        this.state.bI = this.state.aK & ~this.state.br;
        this.state.bI = this.state.ch ^ this.state.bI;
        this.state.aO = this.state.br | this.state.aO;
        this.state.aO = this.state.cy ^ this.state.aO;
        this.state.aO = this.state.aT & ~this.state.aO;
        this.state.aO = this.state.bM ^ this.state.aO;
        this.state.W = this.state.br | this.state.W;
        this.state.W = this.state.R ^ this.state.W;
        this.state.W = this.state.W & this.state.aT;
        this.state.W = this.state.bI ^ this.state.W;
        this.state.W = this.state.W | this.state.aF;
        this.state.W = this.state.aO ^ this.state.W;
        // bC folds in the W result. W and aO are then immediately rebuilt from bC and X, so the
        // earlier W is gone once bC holds it.
        this.state.bC = this.state.W ^ this.state.bC;
        this.state.W = this.state.bC & ~this.state.X;
        this.state.W = this.state.aH ^ this.state.W;
        this.state.W = this.state.o & this.state.W;
        this.state.aO = this.state.bC & ~this.state.X;
        this.state.aO = this.state.X ^ this.state.aO;
        this.state.W = this.state.aO ^ this.state.W;
        // The steps from here combine bC with the X/am masks (ai, aw, bp, i, aH) and with o. A
        // field such as aw or bp is read in its X-derived form before being rewritten further down
        // in this same block.
        this.state.bI = this.state.bC & this.state.ai;
        this.state.bI = this.state.aw ^ this.state.bI;
        this.state.aM = this.state.bI ^ this.state.aM;
        this.state.R = this.state.bC & ~this.state.ai;
        this.state.bM = this.state.R & ~this.state.o;
        this.state.bM = this.state.bI ^ this.state.bM;
        this.state.R = this.state.o | this.state.R;
        this.state.R = this.state.aO ^ this.state.R;
        this.state.aO = this.state.bC & ~this.state.bp;
        this.state.aO = this.state.bp ^ this.state.aO;
        this.state.aO = this.state.aO | this.state.o;
        this.state.bI = this.state.bC & this.state.bp;
        this.state.bI = this.state.i ^ this.state.bI;
        this.state.cy = this.state.bC & this.state.X;
        this.state.cy = this.state.aw ^ this.state.cy;
        // bC & ~am ^ am equals am | bC. aw takes that form here and is replaced by bC & ai a few
        // steps later, once ch has read it.
        this.state.aw = this.state.bC & ~this.state.am;
        this.state.aw = this.state.am ^ this.state.aw;
        this.state.ch = this.state.bC & ~this.state.am;
        this.state.ch = this.state.ch & ~this.state.o;
        this.state.ch = this.state.aw ^ this.state.ch;
        this.state.aw = this.state.bC & this.state.ai;
        this.state.a = this.state.bC & this.state.aH;
        this.state.a = this.state.am ^ this.state.a;
        this.state.bv = this.state.bC & ~this.state.ai;
        this.state.bv = this.state.aH ^ this.state.bv;
        this.state.cF = this.state.bC & this.state.i;
        this.state.bB = this.state.bC & this.state.am;
        this.state.bB = this.state.i ^ this.state.bB;
        this.state.bB = this.state.bB & ~this.state.o;
        this.state.bB = this.state.cy ^ this.state.bB;
        // cy is reset to X ^ bC ^ o, dropping the value that bB read just above.
        this.state.cy = this.state.X ^ this.state.bC;
        this.state.cy = this.state.cy ^ this.state.o;
        this.state.bw = this.state.bw ^ this.state.bC;
        this.state.bw = this.state.o & ~this.state.bw;
        this.state.bw = this.state.aw ^ this.state.bw;
        this.state.bp = this.state.bC & ~this.state.bp;
        this.state.bp = this.state.o | this.state.bp;
        this.state.bp = this.state.a ^ this.state.bp;
        // ai is read for the last time in its X & am form before this update overwrites it with aw
        // ^ (o & (am ^ (bC & ai))).
        this.state.ai = this.state.bC & this.state.ai;
        this.state.ai = this.state.am ^ this.state.ai;
        this.state.ai = this.state.o & this.state.ai;
        this.state.ai = this.state.aw ^ this.state.ai;
        // aK first XORs in br and feeds aS. It is then reused for br | cz, which goes into bL, and
        // again for cA & ~br, which is folded into ci.
        this.state.aK = this.state.aK ^ this.state.br;
        this.state.aS = this.state.aK ^ this.state.aS;
        this.state.aK = this.state.br | this.state.cz;
        this.state.aK = this.state.s ^ this.state.aK;
        this.state.bL = this.state.aK ^ this.state.bL;
        this.state.bL = this.state.bL & ~this.state.aF;
        this.state.aK = this.state.cA & ~this.state.br;
        this.state.aK = this.state.cC ^ this.state.aK;
        this.state.ci = this.state.aK ^ this.state.ci;
        // aK is set to the complement of the updated ci, replacing the scratch values it held just
        // above.
        this.state.aK = ~this.state.ci;
        this.state.s = this.state.aJ & this.state.br;
        this.state.s = this.state.af ^ this.state.s;
        this.state.I = this.state.s ^ this.state.I;
        this.state.s = this.state.I & ~this.state.bu;
        this.state.a = this.state.bu & ~this.state.I;
        this.state.i = this.state.I & this.state.bu;
        this.state.cj = this.state.bu & ~this.state.i;
        this.state.bt = this.state.I ^ this.state.bu;
        this.state.r = this.state.bt & this.state.Q;
        this.state.cm = ~this.state.I;
        this.state.aR = this.state.I | this.state.bu;
        this.state.cv = this.state.aR & ~this.state.bu;
        // cb, cA and ck take the same br-based shape as above. cA is folded into be, and ck is
        // folded through bO and bL into u.
        this.state.cb = this.state.br | this.state.cb;
        this.state.cb = this.state.bk ^ this.state.cb;
        this.state.cb = this.state.cb & this.state.aT;
        this.state.cA = this.state.br & ~this.state.cA;
        this.state.cA = this.state.cC ^ this.state.cA;
        this.state.be = this.state.cA ^ this.state.be;
        this.state.cA = this.state.be & this.state.bs;
        this.state.cC = this.state.be & ~this.state.aP;
        this.state.ck = this.state.br | this.state.ck;
        this.state.ck = this.state.cg ^ this.state.ck;
        this.state.bO = this.state.ck ^ this.state.bO;
        this.state.bL = this.state.bO ^ this.state.bL;
        this.state.u = this.state.bL ^ this.state.u;
        // t is built from br, cz, aT, cB, aF and aS and folded into bF. The new bF & y is then
        // kept in t for the c-based block further down.
        this.state.t = this.state.t & this.state.br;
        this.state.t = this.state.cz ^ this.state.t;
        this.state.t = this.state.aT & ~this.state.t;
        this.state.t = this.state.cB ^ this.state.t;
        this.state.t = this.state.t & ~this.state.aF;
        this.state.t = this.state.aS ^ this.state.t;
        this.state.bF = this.state.t ^ this.state.bF;
        this.state.t = this.state.bF & this.state.y;
        this.state.cg = this.state.cg & ~this.state.br;
        this.state.cg = this.state.as ^ this.state.cg;
        this.state.cb = this.state.cg ^ this.state.cb;
        // cx collects cb and then U. U is consumed here before it is replaced by M & ~U a few
        // steps below.
        this.state.cx = this.state.cb ^ this.state.cx;
        this.state.cx = this.state.cx ^ this.state.U;
        this.state.cb = this.state.cx | this.state.S;
        this.state.cg = this.state.cx & this.state.S;
        this.state.as = ~this.state.cx;
        this.state.aJ = this.state.br | this.state.aJ;
        this.state.aJ = this.state.af ^ this.state.aJ;
        // bT folds in aJ, and aJ becomes its complement, the same complement-after-update pattern
        // used for y, Q and ci.
        this.state.bT = this.state.aJ ^ this.state.bT;
        this.state.aJ = ~this.state.bT;
        this.state.cr = this.state.M & this.state.cr;
        this.state.cr = this.state.aV ^ this.state.cr;
        this.state.cr = this.state.ay & this.state.cr;
        // U is replaced with C ^ (M & ~U), and H and cr then fold it in on the way into j.
        this.state.U = this.state.M & ~this.state.U;
        this.state.U = this.state.C ^ this.state.U;
        this.state.cr = this.state.U ^ this.state.cr;
        this.state.cr = this.state.E | this.state.cr;
        this.state.H = this.state.U ^ this.state.H;
        this.state.cr = this.state.H ^ this.state.cr;
        this.state.cr = this.state.ac & ~this.state.cr;
        this.state.cr = this.state.ag ^ this.state.cr;
        // j folds in the cr result. The block below then builds masks from j and aL with bl, bi,
        // bE and al.
        this.state.j = this.state.cr ^ this.state.j;
        this.state.cr = this.state.j | this.state.aL;
        this.state.ag = this.state.bl | this.state.cr;
        this.state.ag = this.state.j ^ this.state.ag;
        this.state.H = this.state.cr & this.state.bi;
        this.state.cr = this.state.bi & ~this.state.cr;
        this.state.cr = this.state.ag ^ this.state.cr;
        // ag = aL & ~j, so C = aL & ~ag reduces to aL & j. Example: aL=1, j=1 gives ag=0, C=1;
        // aL=1, j=0 gives ag=1, C=0.
        this.state.ag = this.state.aL & ~this.state.j;
        this.state.C = this.state.aL & ~this.state.ag;
        this.state.bD = this.state.ag ^ this.state.bD;
        this.state.bD = this.state.bD & ~this.state.bi;
        this.state.bD = this.state.cc ^ this.state.bD;
        this.state.bo = this.state.ag ^ this.state.bo;
        // M is reassigned here for the first time in this call, as j & ~aL. Every earlier read of
        // M therefore saw its entry value.
        this.state.M = this.state.j & ~this.state.aL;
        this.state.ay = this.state.bi & ~this.state.M;
        this.state.ay = this.state.bo ^ this.state.ay;
        this.state.J = this.state.ay ^ this.state.J;
        this.state.bX = this.state.M ^ this.state.bX;
        this.state.bX = this.state.bi & ~this.state.bX;
        this.state.bX = this.state.C ^ this.state.bX;
        this.state.bX = this.state.bE & ~this.state.bX;
        // C becomes aL | (j & ~aL), which equals aL | j. Example: aL=0, j=1 gives 1; aL=0, j=0
        // gives 0.
        this.state.C = this.state.aL | this.state.M;
        this.state.ay = this.state.j ^ this.state.aL;
        // ay ^ (ay & ~bl) keeps ay & bl. Example: ay=1, bl=1 gives 1 & 0 = 0, then 1 ^ 0 = 1;
        // ay=1, bl=0 gives 1, then 1 ^ 1 = 0.
        this.state.bo = this.state.ay & ~this.state.bl;
        this.state.bo = this.state.ay ^ this.state.bo;
        this.state.bo = this.state.bo & this.state.bi;
        this.state.bo = this.state.cc ^ this.state.bo;
        this.state.bo = this.state.bE & ~this.state.bo;
        this.state.bo = this.state.cr ^ this.state.bo;
        this.state.bo = this.state.al | this.state.bo;
        this.state.bf = this.state.ay ^ this.state.bf;
        // The same x ^ (x & ~y) step leaves cr equal to bf & bi, which matches cc on the next
        // line. bf is then replaced by bi & ~bf, so both must read bf first.
        this.state.cr = this.state.bf & ~this.state.bi;
        this.state.cr = this.state.bf ^ this.state.cr;
        this.state.cc = this.state.bf & this.state.bi;
        this.state.bf = this.state.bi & ~this.state.bf;
        this.state.bf = this.state.ag ^ this.state.bf;
        this.state.ag = this.state.bl | this.state.ay;
        this.state.ag = this.state.M ^ this.state.ag;
        this.state.ag = this.state.bi & ~this.state.ag;
        this.state.M = this.state.ay ^ this.state.bl;
        this.state.H = this.state.M ^ this.state.H;
        this.state.bX = this.state.H ^ this.state.bX;
        this.state.bo = this.state.bX ^ this.state.bo;
        // A folds in the bo result. The long block below builds many masks from A together with
        // bF, I, bu, Q, cj, aR and i.
        this.state.A = this.state.bo ^ this.state.A;
        this.state.bo = this.state.bF & ~this.state.A;
        // The steps from here build several masks with Q's current value. Q keeps that value until
        // it is overwritten with aS & ~Q further down, so all those reads see the same Q.
        this.state.H = this.state.A & this.state.aR;
        this.state.M = this.state.A & this.state.s;
        this.state.M = this.state.cv ^ this.state.M;
        this.state.aV = this.state.A & this.state.I;
        this.state.aV = this.state.bt ^ this.state.aV;
        this.state.aV = this.state.aV & this.state.Q;
        this.state.af = this.state.A ^ this.state.bF;
        this.state.aS = this.state.A & this.state.bu;
        this.state.aS = this.state.I ^ this.state.aS;
        this.state.cB = this.state.aS & ~this.state.Q;
        this.state.cz = this.state.A & ~this.state.I;
        this.state.cz = this.state.s ^ this.state.cz;
        this.state.cz = this.state.cz & ~this.state.Q;
        this.state.cv = this.state.A & ~this.state.cv;
        this.state.cv = this.state.a ^ this.state.cv;
        this.state.cv = this.state.cv & ~this.state.Q;
        this.state.s = this.state.A & ~this.state.i;
        this.state.s = this.state.aR ^ this.state.s;
        this.state.bL = this.state.A & this.state.bu;
        this.state.cB = this.state.bL ^ this.state.cB;
        this.state.bL = this.state.A & ~this.state.cj;
        this.state.bL = this.state.bt ^ this.state.bL;
        this.state.bO = this.state.Q | this.state.bL;
        this.state.ck = this.state.A & ~this.state.I;
        this.state.ck = this.state.bu ^ this.state.ck;
        this.state.bk = this.state.Q | this.state.ck;
        this.state.ck = this.state.Q | this.state.ck;
        this.state.a = this.state.A & this.state.a;
        this.state.a = this.state.Q | this.state.a;
        this.state.ct = this.state.A & this.state.bF;
        this.state.at = this.state.bF & ~this.state.ct;
        this.state.ba = this.state.bb & this.state.ct;
        this.state.bx = this.state.A | this.state.bF;
        this.state.aX = this.state.bx & ~this.state.bF;
        this.state.bJ = this.state.A & ~this.state.bF;
        this.state.bR = this.state.bb & this.state.bJ;
        this.state.bY = this.state.bb & this.state.bJ;
        this.state.ca = this.state.A & ~this.state.cj;
        this.state.ca = this.state.aR ^ this.state.ca;
        this.state.a = this.state.ca ^ this.state.a;
        this.state.bO = this.state.ca ^ this.state.bO;
        // ca = A & ~aR, then aR ^ ca, leaves aR | A. Example: A=1, aR=0 gives ca=1, then 0 ^ 1 =
        // 1; A=0, aR=0 gives 0.
        this.state.ca = this.state.A & ~this.state.aR;
        this.state.ca = this.state.aR ^ this.state.ca;
        this.state.ca = this.state.Q | this.state.ca;
        this.state.ca = this.state.H ^ this.state.ca;
        this.state.H = this.state.A & ~this.state.cj;
        this.state.au = this.state.Q | this.state.H;
        this.state.au = this.state.bL ^ this.state.au;
        this.state.bk = this.state.H ^ this.state.bk;
        this.state.H = this.state.A & ~this.state.bt;
        this.state.bL = this.state.H & ~this.state.Q;
        this.state.bL = this.state.s ^ this.state.bL;
        this.state.r = this.state.H ^ this.state.r;
        // The same pattern gives H = bu | A before it is masked by ~Q and XORed with aS.
        this.state.H = this.state.A & ~this.state.bu;
        this.state.H = this.state.bu ^ this.state.H;
        this.state.H = this.state.H & ~this.state.Q;
        this.state.H = this.state.aS ^ this.state.H;
        this.state.aS = this.state.A & ~this.state.I;
        this.state.aS = this.state.bt ^ this.state.aS;
        this.state.ck = this.state.aS ^ this.state.ck;
        // Q is now replaced by M ^ (aS & ~Q). Every read of Q below sees this new value.
        this.state.Q = this.state.aS & ~this.state.Q;
        this.state.Q = this.state.M ^ this.state.Q;
        this.state.cv = this.state.aS ^ this.state.cv;
        this.state.aR = this.state.A & this.state.aR;
        this.state.aR = this.state.i ^ this.state.aR;
        this.state.bQ = this.state.aR ^ this.state.bQ;
        // aR is reused as j & ~bl once its A-based value has been folded into bQ just above.
        this.state.aR = this.state.j & ~this.state.bl;
        this.state.i = this.state.aR & this.state.bi;
        this.state.i = this.state.bE & this.state.i;
        this.state.i = this.state.cr ^ this.state.i;
        this.state.i = this.state.al | this.state.i;
        this.state.cr = this.state.j & this.state.aL;
        this.state.K = this.state.cr ^ this.state.K;
        this.state.K = this.state.K & this.state.bi;
        this.state.cr = this.state.j & ~this.state.bl;
        this.state.cr = this.state.ay ^ this.state.cr;
        this.state.ag = this.state.cr ^ this.state.ag;
        this.state.ag = this.state.bE & ~this.state.ag;
        this.state.ag = this.state.bf ^ this.state.ag;
        this.state.ag = this.state.al & this.state.ag;
        this.state.ag = this.state.bX ^ this.state.ag;
        // E folds in the ag result. The masks built next from S and E replace ag, bX, bf, cr, ay,
        // aS, M, bt and s.
        this.state.E = this.state.ag ^ this.state.E;
        // E | (S & ~E) equals S | E, so cr becomes (S | E) & ~cx. aS = E & ~(E & ~S) reduces to E
        // & S. Example: S=1, E=0, cx=0 gives bf=1, cr=1, ay=0, aS=0.
        this.state.ag = this.state.S ^ this.state.E;
        this.state.bX = this.state.S & this.state.E;
        this.state.bf = this.state.S & ~this.state.E;
        this.state.cr = this.state.E | this.state.bf;
        this.state.cr = this.state.cr & ~this.state.cx;
        this.state.ay = this.state.E & ~this.state.S;
        this.state.aS = this.state.E & ~this.state.ay;
        this.state.M = this.state.aS & ~this.state.cx;
        this.state.bt = this.state.cx | this.state.aS;
        this.state.s = this.state.S | this.state.E;
        this.state.bh = ~this.state.E;
        // ar = C ^ (bl | j) reads the aL | j form of C set above. C is then rebuilt with bi, aR,
        // bE and bD and folded through i into O.
        this.state.ar = this.state.bl | this.state.j;
        this.state.ar = this.state.C ^ this.state.ar;
        this.state.C = this.state.bi | this.state.ar;
        this.state.C = this.state.aR ^ this.state.C;
        this.state.C = this.state.bE & this.state.C;
        this.state.C = this.state.bD ^ this.state.C;
        this.state.i = this.state.C ^ this.state.i;
        this.state.O = this.state.i ^ this.state.O;
        // i keeps the complement of the updated O. K then gathers ar, cc, J and al before being
        // folded into m.
        this.state.i = ~this.state.O;
        this.state.K = this.state.ar ^ this.state.K;
        this.state.K = this.state.bE & this.state.K;
        this.state.cc = this.state.ar ^ this.state.cc;
        this.state.K = this.state.cc ^ this.state.K;
        this.state.K = this.state.K & ~this.state.al;
        this.state.K = this.state.J ^ this.state.K;
        this.state.m = this.state.K ^ this.state.m;
        // From m and u the code builds u & ~m, m ^ u, m & ~u, m | u (as (m & ~u) | u), ~m and u &
        // m. These are used again in the bK block near the end.
        this.state.K = this.state.u & ~this.state.m;
        this.state.J = this.state.K & ~this.state.bs;
        this.state.cc = this.state.m ^ this.state.u;
        this.state.ar = this.state.m & ~this.state.u;
        this.state.C = this.state.ar | this.state.u;
        this.state.bD = ~this.state.m;
        this.state.aR = this.state.u & this.state.m;
        // aN folds in the U value set above, and aQ and av carry it through ac into aj. aj then
        // gates many of the updates that follow.
        this.state.aN = this.state.U ^ this.state.aN;
        this.state.aQ = this.state.aN ^ this.state.aQ;
        this.state.aQ = this.state.ac & this.state.aQ;
        this.state.aQ = this.state.av ^ this.state.aQ;
        this.state.aj = this.state.aQ ^ this.state.aj;
        // Fields N, bG, cp, aW, cE, bZ, h and b are each masked by aj here, in forms such as aj &
        // ~N and aj & cp. Several of them are later overwritten, so these reads must happen first.
        this.state.aQ = this.state.aj & ~this.state.aW;
        this.state.aQ = this.state.bG ^ this.state.aQ;
        this.state.av = this.state.aj & ~this.state.N;
        this.state.av = this.state.b ^ this.state.av;
        this.state.av = this.state.av & ~this.state.p;
        this.state.av = this.state.aD ^ this.state.av;
        this.state.aN = this.state.aj & ~this.state.N;
        this.state.aN = this.state.N ^ this.state.aN;
        this.state.aN = this.state.F | this.state.aN;
        this.state.U = this.state.aj & this.state.bG;
        this.state.U = this.state.N ^ this.state.U;
        this.state.aU = this.state.aj & this.state.cp;
        this.state.aU = this.state.bZ ^ this.state.aU;
        this.state.bj = this.state.aU ^ this.state.bj;
        this.state.aU = this.state.aj & ~this.state.bG;
        this.state.aU = this.state.b ^ this.state.aU;
        this.state.aq = this.state.aj & this.state.cp;
        this.state.aN = this.state.aq ^ this.state.aN;
        this.state.aN = this.state.x & this.state.aN;
        this.state.aq = this.state.aj & ~this.state.cE;
        this.state.aq = this.state.p | this.state.aq;
        this.state.aq = this.state.U ^ this.state.aq;
        this.state.U = this.state.aj & ~this.state.aW;
        this.state.U = this.state.bZ ^ this.state.U;
        this.state.n = this.state.aj & this.state.cp;
        this.state.n = this.state.aW ^ this.state.n;
        this.state.n = this.state.F | this.state.n;
        this.state.bV = this.state.aj & ~this.state.bV;
        this.state.bV = this.state.bA ^ this.state.bV;
        // cd folds in bV. The block below derives masks from cd, aI, y and S, many of them written
        // into bV, bA, bH, bm, aB, bc, aC and q.
        this.state.cd = this.state.bV ^ this.state.cd;
        // bV becomes aI ^ (cd & aI & ~y). Example: cd=1, aI=1, y=0 gives 1 ^ 1 = 0; cd=0 gives aI
        // itself.
        this.state.bV = this.state.cd & this.state.aI;
        this.state.bV = this.state.bV & ~this.state.y;
        this.state.bV = this.state.aI ^ this.state.bV;
        this.state.g = this.state.bV ^ this.state.g;
        this.state.bA = this.state.aI & ~this.state.cd;
        this.state.bA = this.state.bA & ~this.state.y;
        this.state.bA = this.state.aI ^ this.state.bA;
        this.state.bH = this.state.cd & ~this.state.aI;
        this.state.bm = this.state.bH & ~this.state.y;
        this.state.bm = this.state.bH ^ this.state.bm;
        this.state.by = this.state.bm ^ this.state.by;
        this.state.bm = this.state.y | this.state.bH;
        this.state.bm = this.state.aI ^ this.state.bm;
        this.state.bH = this.state.y | this.state.bH;
        this.state.aB = this.state.cd | this.state.aI;
        this.state.aB = this.state.aB ^ this.state.y;
        this.state.aB = this.state.aB & this.state.S;
        this.state.bc = this.state.cd & ~this.state.y;
        this.state.bc = this.state.aI ^ this.state.bc;
        this.state.bW = this.state.S | this.state.bc;
        this.state.bW = this.state.bV ^ this.state.bW;
        this.state.bV = this.state.bc & ~this.state.S;
        this.state.bV = this.state.aI ^ this.state.bV;
        this.state.aB = this.state.bc ^ this.state.aB;
        // bc is replaced by the complement of cd after its S-based value has been read by aB and
        // bV above.
        this.state.bc = ~this.state.cd;
        this.state.aC = this.state.cd ^ this.state.aI;
        this.state.cD = this.state.aC ^ this.state.cD;
        this.state.ah = this.state.S | this.state.cD;
        this.state.ah = this.state.bH ^ this.state.ah;
        this.state.cD = this.state.cD & ~this.state.S;
        this.state.bH = this.state.y | this.state.aC;
        this.state.bH = this.state.cd ^ this.state.bH;
        this.state.q = this.state.S | this.state.bH;
        this.state.q = this.state.aI ^ this.state.q;
        this.state.bH = this.state.S | this.state.bH;
        this.state.bH = this.state.bm ^ this.state.bH;
        this.state.bm = this.state.y | this.state.aC;
        this.state.bm = this.state.aI ^ this.state.bm;
        // aI = bm & ~S, then bm ^ aI, leaves bm & S. This overwrites aI after every read of its
        // earlier value in this block.
        this.state.aI = this.state.bm & ~this.state.S;
        this.state.aI = this.state.bm ^ this.state.aI;
        this.state.bm = this.state.aC ^ this.state.y;
        this.state.d = this.state.bm ^ this.state.d;
        this.state.bm = this.state.aC & ~this.state.y;
        this.state.bm = this.state.cd ^ this.state.bm;
        this.state.cD = this.state.bm ^ this.state.cD;
        this.state.aC = this.state.aC & this.state.S;
        this.state.aC = this.state.ao ^ this.state.aC;
        this.state.cd = this.state.cd & ~this.state.S;
        this.state.cd = this.state.bA ^ this.state.cd;
        this.state.bS = this.state.aj & ~this.state.bS;
        this.state.bS = this.state.cq ^ this.state.bS;
        // c folds in bS. The long block below builds masks from c together with bF, y, bT, bx, bb,
        // k, A and O.
        this.state.c = this.state.bS ^ this.state.c;
        this.state.bS = this.state.bb & this.state.c;
        this.state.bS = this.state.af ^ this.state.bS;
        this.state.cq = this.state.bF & this.state.c;
        this.state.aX = this.state.c | this.state.aX;
        this.state.aX = this.state.bo ^ this.state.aX;
        this.state.bA = this.state.c & ~this.state.y;
        this.state.ao = this.state.bA ^ this.state.bF;
        this.state.bm = this.state.bF & this.state.bA;
        this.state.bm = this.state.bA ^ this.state.bm;
        this.state.bm = this.state.bm & this.state.bT;
        this.state.bA = this.state.bx & ~this.state.c;
        this.state.bA = this.state.bJ ^ this.state.bA;
        this.state.ax = this.state.c | this.state.at;
        this.state.ax = this.state.k & ~this.state.ax;
        // ct still holds A & bF here and now XORs in c. It is reused as c | y a few steps later,
        // once ba has read it.
        this.state.ct = this.state.ct ^ this.state.c;
        this.state.ba = this.state.ct ^ this.state.ba;
        this.state.ba = this.state.k & ~this.state.ba;
        this.state.ba = this.state.bS ^ this.state.ba;
        this.state.bS = this.state.c | this.state.bx;
        this.state.bS = this.state.bx ^ this.state.bS;
        this.state.bR = this.state.bS ^ this.state.bR;
        this.state.bR = this.state.k & this.state.bR;
        this.state.ct = this.state.c | this.state.y;
        this.state.cn = this.state.bF & ~this.state.ct;
        this.state.cn = this.state.ct ^ this.state.cn;
        this.state.cn = this.state.bT | this.state.cn;
        this.state.bm = this.state.ct ^ this.state.bm;
        this.state.bq = this.state.bF & this.state.ct;
        this.state.aZ = this.state.bT | this.state.ct;
        this.state.z = this.state.bF & this.state.ct;
        this.state.z = this.state.y ^ this.state.z;
        this.state.cn = this.state.z ^ this.state.cn;
        this.state.cn = this.state.cn & ~this.state.O;
        // (c | y) & ~y reduces to c & ~y. Example: c=1, y=1 gives 0; c=1, y=0 gives 1.
        this.state.ct = this.state.ct & ~this.state.y;
        this.state.z = this.state.bo & ~this.state.c;
        this.state.z = this.state.af ^ this.state.z;
        this.state.bP = this.state.bb & ~this.state.z;
        this.state.az = this.state.bb & this.state.z;
        this.state.bd = ~this.state.c;
        this.state.cG = this.state.c | this.state.bx;
        this.state.cG = this.state.at ^ this.state.cG;
        this.state.cG = this.state.bb & this.state.cG;
        this.state.cG = this.state.aX ^ this.state.cG;
        this.state.aX = this.state.c | this.state.bF;
        this.state.aX = this.state.bx ^ this.state.aX;
        this.state.co = this.state.bb & ~this.state.aX;
        this.state.ak = this.state.y & ~this.state.c;
        this.state.cH = this.state.bF & this.state.ak;
        this.state.cH = this.state.cH & ~this.state.bT;
        this.state.cI = this.state.bT | this.state.ak;
        this.state.cI = this.state.ao ^ this.state.cI;
        this.state.ao = this.state.bF & this.state.ak;
        this.state.ak = this.state.ak & this.state.bT;
        this.state.cJ = this.state.bJ & ~this.state.c;
        this.state.cJ = this.state.k & ~this.state.cJ;
        // cK = c ^ y is read repeatedly below, through cL, cM, ao, bq and bP.
        this.state.cK = this.state.c ^ this.state.y;
        this.state.cL = this.state.cK & ~this.state.bT;
        this.state.cM = this.state.bF & ~this.state.cK;
        this.state.cM = this.state.y ^ this.state.cM;
        this.state.ak = this.state.cM ^ this.state.ak;
        this.state.ak = this.state.O | this.state.ak;
        this.state.ak = this.state.bm ^ this.state.ak;
        this.state.ao = this.state.cK ^ this.state.ao;
        this.state.cL = this.state.ao ^ this.state.cL;
        this.state.cL = this.state.cL & ~this.state.O;
        this.state.ao = this.state.bx & ~this.state.c;
        this.state.ao = this.state.af ^ this.state.ao;
        this.state.ao = this.state.bb & this.state.ao;
        this.state.ao = this.state.z ^ this.state.ao;
        this.state.ax = this.state.ao ^ this.state.ax;
        this.state.ax = this.state.I | this.state.ax;
        this.state.af = this.state.af & ~this.state.c;
        this.state.az = this.state.af ^ this.state.az;
        this.state.at = this.state.c | this.state.at;
        this.state.at = this.state.bF ^ this.state.at;
        this.state.ao = this.state.at | this.state.bb;
        this.state.ao = this.state.z ^ this.state.ao;
        this.state.cJ = this.state.ao ^ this.state.cJ;
        this.state.ax = this.state.cJ ^ this.state.ax;
        this.state.T = this.state.ax ^ this.state.T;
        this.state.bP = this.state.at ^ this.state.bP;
        // bx & ~c ^ bF reads bx in its A | bF form. That form is then gone once bx is rebuilt as c
        // & y.
        this.state.bx = this.state.bx & ~this.state.c;
        this.state.bx = this.state.bF ^ this.state.bx;
        this.state.co = this.state.bx ^ this.state.co;
        this.state.bx = this.state.bx & ~this.state.bb;
        this.state.bx = this.state.aX ^ this.state.bx;
        this.state.bR = this.state.bx ^ this.state.bR;
        this.state.bR = this.state.I | this.state.bR;
        this.state.bx = this.state.c & this.state.y;
        this.state.aX = this.state.bT | this.state.bx;
        this.state.aX = this.state.t ^ this.state.aX;
        this.state.aX = this.state.O | this.state.aX;
        this.state.bq = this.state.bx ^ this.state.bq;
        this.state.t = this.state.bF & this.state.bx;
        this.state.at = this.state.O | this.state.t;
        this.state.aX = this.state.t ^ this.state.aX;
        this.state.t = this.state.bF & ~this.state.bx;
        this.state.t = this.state.c ^ this.state.t;
        this.state.t = this.state.t & ~this.state.bT;
        this.state.t = this.state.bq ^ this.state.t;
        this.state.bq = this.state.bF & ~this.state.bx;
        this.state.bq = this.state.bT | this.state.bq;
        this.state.bq = this.state.cK ^ this.state.bq;
        this.state.at = this.state.bq ^ this.state.at;
        this.state.cq = this.state.bx ^ this.state.cq;
        this.state.bq = this.state.bF & ~this.state.bx;
        this.state.bq = this.state.y ^ this.state.bq;
        this.state.cH = this.state.bq ^ this.state.cH;
        this.state.cH = this.state.cH & ~this.state.O;
        this.state.cH = this.state.cI ^ this.state.cH;
        // y & ~(c & y) reduces to y & ~c. It is then kept only where bF is 0 before being XORed
        // with ct and gated by bT.
        this.state.bx = this.state.y & ~this.state.bx;
        this.state.bx = this.state.bF & ~this.state.bx;
        this.state.bx = this.state.ct ^ this.state.bx;
        this.state.bx = this.state.bT & ~this.state.bx;
        this.state.ct = this.state.bF & this.state.c;
        this.state.ct = this.state.c ^ this.state.ct;
        this.state.ct = this.state.ct & ~this.state.bT;
        this.state.ct = this.state.cq ^ this.state.ct;
        // bF ^ (bF & ~c) leaves bF & c. Example: bF=1, c=0 gives 1 ^ 1 = 0; bF=1, c=1 gives 1.
        this.state.cq = this.state.bF & ~this.state.c;
        this.state.cq = this.state.bF ^ this.state.cq;
        this.state.y = this.state.cq & ~this.state.bb;
        this.state.y = this.state.bS ^ this.state.y;
        this.state.y = this.state.k & ~this.state.y;
        this.state.y = this.state.cG ^ this.state.y;
        this.state.bR = this.state.y ^ this.state.bR;
        // N still holds its incoming value here, because N is not reassigned until the aj-based
        // chain below. bR therefore XORs in the entry value.
        this.state.bR = this.state.bR ^ this.state.N;
        this.state.cq = this.state.bb & this.state.cq;
        this.state.cq = this.state.bA ^ this.state.cq;
        this.state.cq = this.state.k & this.state.cq;
        this.state.cq = this.state.co ^ this.state.cq;
        this.state.cq = this.state.cq & ~this.state.I;
        this.state.cq = this.state.ba ^ this.state.cq;
        // Together with the next line this sets ae to the complement of cq ^ ae. Example: cq=1,
        // ae=1 gives 0, then ~0 sets that bit to 1; the same XOR-then-complement shape recurs
        // below for ad, Z, h, cf, cb, bz, aF, bH and aX.
        this.state.ae = this.state.cq ^ this.state.ae;
        this.state.ae = ~this.state.ae;
        this.state.bo = this.state.bo & ~this.state.c;
        this.state.bo = this.state.A ^ this.state.bo;
        this.state.bY = this.state.bo ^ this.state.bY;
        this.state.bY = this.state.k & ~this.state.bY;
        this.state.bY = this.state.bP ^ this.state.bY;
        this.state.bP = this.state.bF & this.state.c;
        this.state.bP = this.state.cK ^ this.state.bP;
        this.state.bx = this.state.bP ^ this.state.bx;
        this.state.cn = this.state.bx ^ this.state.cn;
        this.state.aZ = this.state.bP ^ this.state.aZ;
        this.state.aZ = this.state.aZ & ~this.state.O;
        this.state.aZ = this.state.ct ^ this.state.aZ;
        this.state.bT = this.state.bP & ~this.state.bT;
        this.state.bT = this.state.cM ^ this.state.bT;
        this.state.bT = this.state.O | this.state.bT;
        this.state.bT = this.state.t ^ this.state.bT;
        this.state.c = this.state.bJ ^ this.state.c;
        this.state.c = this.state.bb & ~this.state.c;
        this.state.c = this.state.af ^ this.state.c;
        this.state.c = this.state.k & this.state.c;
        this.state.c = this.state.az ^ this.state.c;
        this.state.c = this.state.I | this.state.c;
        this.state.c = this.state.bY ^ this.state.c;
        this.state.bE = this.state.c ^ this.state.bE;
        // bG is replaced by aj & ~bG only after its earlier reads at the start of the aj block.
        // The new form is read by cE in the bK block below.
        this.state.bG = this.state.aj & ~this.state.bG;
        this.state.aD = this.state.aj & ~this.state.aD;
        this.state.aD = this.state.h ^ this.state.aD;
        this.state.aD = this.state.F | this.state.aD;
        this.state.aD = this.state.aU ^ this.state.aD;
        this.state.aD = this.state.x & ~this.state.aD;
        this.state.aU = this.state.aj & ~this.state.h;
        // c is reused as scratch for aj ^ (aU & ~p). Its final value was already folded into bE,
        // so this does not change bE.
        this.state.c = this.state.aU & ~this.state.p;
        this.state.c = this.state.aj ^ this.state.c;
        this.state.n = this.state.c ^ this.state.n;
        this.state.n = this.state.x & ~this.state.n;
        this.state.aU = this.state.p | this.state.aU;
        this.state.b = this.state.aj & this.state.b;
        this.state.b = this.state.N ^ this.state.b;
        this.state.b = this.state.b & this.state.p;
        // N is rebuilt only now, after both bR and b have read its entry value. The result passes
        // through p, aQ, F and aq into aD.
        this.state.N = this.state.aj & ~this.state.bZ;
        this.state.N = this.state.h ^ this.state.N;
        this.state.N = this.state.p | this.state.N;
        this.state.N = this.state.aQ ^ this.state.N;
        this.state.N = this.state.F | this.state.N;
        this.state.N = this.state.aq ^ this.state.N;
        this.state.aD = this.state.N ^ this.state.aD;
        // Y folds in aD, and aD then keeps the complement of the updated Y.
        this.state.Y = this.state.aD ^ this.state.Y;
        this.state.aD = ~this.state.Y;
        this.state.bZ = this.state.bZ ^ this.state.aj;
        this.state.aU = this.state.bZ ^ this.state.aU;
        this.state.bg = this.state.aj & ~this.state.bg;
        this.state.bg = this.state.aA ^ this.state.bg;
        // w folds in bg. The updated w then gates cF, aM, W, bv, aH, ch, aw and bI, and their
        // results go into ad, D, bi and Z.
        this.state.w = this.state.bg ^ this.state.w;
        this.state.cF = this.state.w & ~this.state.cF;
        this.state.cF = this.state.bM ^ this.state.cF;
        this.state.aM = this.state.w & ~this.state.aM;
        this.state.aM = this.state.aO ^ this.state.aM;
        this.state.aM = this.state.E & this.state.aM;
        this.state.W = this.state.w & this.state.W;
        this.state.W = this.state.bw ^ this.state.W;
        this.state.aM = this.state.W ^ this.state.aM;
        this.state.ad = this.state.aM ^ this.state.ad;
        this.state.ad = ~this.state.ad;
        this.state.bv = this.state.w & this.state.bv;
        this.state.bv = this.state.bp ^ this.state.bv;
        this.state.aH = this.state.w & this.state.aH;
        this.state.aH = this.state.R ^ this.state.aH;
        // aH keeps E & ~(R ^ (w & aH)) before XORing cF, so every bit of E that is 0 clears this
        // part.
        this.state.aH = this.state.E & ~this.state.aH;
        this.state.aH = this.state.cF ^ this.state.aH;
        this.state.D = this.state.aH ^ this.state.D;
        this.state.ch = this.state.w & ~this.state.ch;
        this.state.ch = this.state.cy ^ this.state.ch;
        this.state.aw = this.state.w & ~this.state.aw;
        this.state.aw = this.state.ai ^ this.state.aw;
        this.state.aw = this.state.aw & this.state.E;
        this.state.aw = this.state.ch ^ this.state.aw;
        this.state.bi = this.state.aw ^ this.state.bi;
        this.state.bI = this.state.w & this.state.bI;
        this.state.bI = this.state.bB ^ this.state.bI;
        this.state.bI = this.state.E & ~this.state.bI;
        this.state.bI = this.state.bv ^ this.state.bI;
        this.state.Z = this.state.bI ^ this.state.Z;
        this.state.Z = ~this.state.Z;
        this.state.aY = this.state.aj & this.state.aY;
        this.state.aY = this.state.B ^ this.state.aY;
        // e folds in aY. e then gates ca, r, bk, bO, aV, bL, cz and cB, which feed h, cf, V and v.
        this.state.e = this.state.aY ^ this.state.e;
        this.state.ca = this.state.e & ~this.state.ca;
        this.state.ca = this.state.au ^ this.state.ca;
        this.state.r = this.state.e & this.state.r;
        this.state.r = this.state.Q ^ this.state.r;
        // Y here is the value just folded in above. Y is overwritten later by the ac-based chain,
        // so this read must stay before that.
        this.state.r = this.state.Y | this.state.r;
        this.state.bk = this.state.e & ~this.state.bk;
        this.state.bk = this.state.bQ ^ this.state.bk;
        this.state.bk = this.state.bk & ~this.state.Y;
        this.state.bO = this.state.e & ~this.state.bO;
        this.state.bO = this.state.cv ^ this.state.bO;
        this.state.r = this.state.bO ^ this.state.r;
        this.state.h = this.state.r ^ this.state.h;
        this.state.h = ~this.state.h;
        this.state.aV = this.state.e & ~this.state.aV;
        this.state.aV = this.state.H ^ this.state.aV;
        this.state.bL = this.state.e & this.state.bL;
        this.state.bL = this.state.cj ^ this.state.bL;
        this.state.bL = this.state.Y | this.state.bL;
        this.state.bL = this.state.ca ^ this.state.bL;
        this.state.cf = this.state.bL ^ this.state.cf;
        this.state.cf = ~this.state.cf;
        this.state.cz = this.state.e & ~this.state.cz;
        this.state.cz = this.state.a ^ this.state.cz;
        this.state.bk = this.state.cz ^ this.state.bk;
        this.state.V = this.state.bk ^ this.state.V;
        this.state.cB = this.state.e & this.state.cB;
        this.state.cB = this.state.ck ^ this.state.cB;
        this.state.cB = this.state.Y | this.state.cB;
        this.state.cB = this.state.aV ^ this.state.cB;
        this.state.v = this.state.cB ^ this.state.v;
        // cB becomes aW ^ (aj & ~aW), which equals aW | aj. It is read in that form by cu and b,
        // and again much later by the p-based cB update.
        this.state.cB = this.state.aj & ~this.state.aW;
        this.state.cB = this.state.aW ^ this.state.cB;
        this.state.cu = this.state.cB ^ this.state.cu;
        this.state.cu = this.state.cu & ~this.state.F;
        this.state.cu = this.state.av ^ this.state.cu;
        this.state.cu = this.state.x & ~this.state.cu;
        this.state.b = this.state.cB ^ this.state.b;
        this.state.b = this.state.F | this.state.b;
        this.state.b = this.state.bj ^ this.state.b;
        this.state.cu = this.state.b ^ this.state.cu;
        // ac folds in cu. The block below builds masks from ac with S, E, ay, bf, ag, s and cx,
        // and funnels them into j, br and bz.
        this.state.ac = this.state.cu ^ this.state.ac;
        this.state.cu = this.state.S ^ this.state.ac;
        this.state.b = this.state.ac | this.state.s;
        this.state.b = this.state.ag ^ this.state.b;
        this.state.b = this.state.cx | this.state.b;
        this.state.bj = this.state.ac | this.state.E;
        this.state.bj = this.state.ag ^ this.state.bj;
        this.state.M = this.state.bj ^ this.state.M;
        this.state.bj = this.state.ay & ~this.state.ac;
        this.state.cr = this.state.bj ^ this.state.cr;
        this.state.cr = this.state.ci | this.state.cr;
        this.state.av = this.state.ac | this.state.ay;
        this.state.av = this.state.E ^ this.state.av;
        this.state.aW = this.state.ag & ~this.state.ac;
        this.state.s = this.state.ac | this.state.s;
        this.state.s = this.state.S ^ this.state.s;
        this.state.aV = this.state.cx | this.state.s;
        this.state.cb = this.state.s ^ this.state.cb;
        this.state.cb = this.state.ci | this.state.cb;
        // Y is replaced with ci | (bX & ~ac & ~cx). It then XORs in b before feeding bt.
        this.state.Y = this.state.bX & ~this.state.ac;
        this.state.Y = this.state.Y & ~this.state.cx;
        this.state.Y = this.state.ci | this.state.Y;
        this.state.ck = this.state.ac | this.state.E;
        this.state.ck = this.state.aS ^ this.state.ck;
        this.state.aS = this.state.ay & ~this.state.ac;
        this.state.aS = this.state.ay ^ this.state.aS;
        this.state.aS = this.state.cx | this.state.aS;
        this.state.bk = this.state.E & ~this.state.ac;
        this.state.aS = this.state.bk ^ this.state.aS;
        this.state.bk = this.state.ac | this.state.E;
        this.state.bk = this.state.E ^ this.state.bk;
        this.state.bk = this.state.bk & ~this.state.cx;
        this.state.bk = this.state.aW ^ this.state.bk;
        this.state.aW = this.state.bf & ~this.state.ac;
        this.state.aW = this.state.bf ^ this.state.aW;
        this.state.cz = this.state.cx | this.state.aW;
        this.state.cz = this.state.cu ^ this.state.cz;
        // S is read in its incoming form here for the last time. Starting a few steps below, S is
        // rewritten several times, ending as the complement of ac.
        this.state.cu = this.state.S & ~this.state.ac;
        this.state.cu = this.state.E ^ this.state.cu;
        this.state.b = this.state.cu ^ this.state.b;
        this.state.Y = this.state.b ^ this.state.Y;
        this.state.cu = this.state.cx & this.state.cu;
        this.state.cu = this.state.bj ^ this.state.cu;
        this.state.cb = this.state.cu ^ this.state.cb;
        this.state.cb = this.state.cb & ~this.state.X;
        this.state.S = this.state.ac | this.state.S;
        this.state.S = this.state.ay ^ this.state.S;
        this.state.aV = this.state.S ^ this.state.aV;
        this.state.S = this.state.ac | this.state.ay;
        this.state.S = this.state.S & ~this.state.cx;
        this.state.S = this.state.s ^ this.state.S;
        this.state.S = this.state.ci | this.state.S;
        this.state.S = this.state.bk ^ this.state.S;
        this.state.cb = this.state.S ^ this.state.cb;
        // cb ends as the complement of (cb ^ aj). Example: cb=0, aj=1 gives 1, then ~1 clears that
        // bit.
        this.state.cb = this.state.cb ^ this.state.aj;
        this.state.cb = ~this.state.cb;
        this.state.S = ~this.state.ac;
        this.state.bk = this.state.ay & ~this.state.ac;
        this.state.bk = this.state.bX ^ this.state.bk;
        this.state.bX = this.state.cx | this.state.bk;
        this.state.bX = this.state.aW ^ this.state.bX;
        this.state.bX = this.state.bX & ~this.state.ci;
        this.state.bX = this.state.M ^ this.state.bX;
        this.state.bk = this.state.bk & ~this.state.cx;
        this.state.bk = this.state.ck ^ this.state.bk;
        this.state.bk = this.state.bk & ~this.state.ci;
        this.state.bk = this.state.cz ^ this.state.bk;
        this.state.cz = this.state.bf & ~this.state.ac;
        this.state.cz = this.state.ag ^ this.state.cz;
        this.state.cg = this.state.cz ^ this.state.cg;
        this.state.cg = this.state.ci | this.state.cg;
        this.state.cg = this.state.aS ^ this.state.cg;
        this.state.cg = this.state.X | this.state.cg;
        this.state.cg = this.state.bX ^ this.state.cg;
        // j folds in cg, and br and bz follow, each finishing a chain built from the ac-based
        // masks. bz ends complemented, just as ae did above.
        this.state.j = this.state.cg ^ this.state.j;
        this.state.cx = this.state.cz & ~this.state.cx;
        this.state.cx = this.state.av ^ this.state.cx;
        this.state.cr = this.state.cx ^ this.state.cr;
        this.state.cr = this.state.cr & ~this.state.X;
        this.state.cr = this.state.bk ^ this.state.cr;
        this.state.br = this.state.cr ^ this.state.br;
        this.state.ay = this.state.ac | this.state.ay;
        this.state.ay = this.state.bf ^ this.state.ay;
        this.state.bt = this.state.ay ^ this.state.bt;
        this.state.bt = this.state.bt & ~this.state.ci;
        this.state.bt = this.state.aV ^ this.state.bt;
        this.state.bt = this.state.X | this.state.bt;
        this.state.bt = this.state.Y ^ this.state.bt;
        this.state.bz = this.state.bt ^ this.state.bz;
        this.state.bz = ~this.state.bz;
        this.state.cB = this.state.p | this.state.cB;
        this.state.cB = this.state.cB & ~this.state.F;
        this.state.cB = this.state.aU ^ this.state.cB;
        this.state.n = this.state.cB ^ this.state.n;
        // G folds in n. The updated G then gates cL, bH, bW, cd, aZ, aI, ah, ak, q, bV and aX, and
        // these feed L, aL, aF, bH, P, ap, aG and aX.
        this.state.G = this.state.n ^ this.state.G;
        this.state.cL = this.state.G | this.state.cL;
        this.state.cL = this.state.bT ^ this.state.cL;
        this.state.L = this.state.cL ^ this.state.L;
        this.state.bH = this.state.G & ~this.state.bH;
        this.state.bH = this.state.g ^ this.state.bH;
        this.state.bH = this.state.ci & ~this.state.bH;
        this.state.bW = this.state.G & this.state.bW;
        this.state.bW = this.state.aB ^ this.state.bW;
        this.state.bW = this.state.bW & ~this.state.ci;
        this.state.cd = this.state.G & this.state.cd;
        this.state.cd = this.state.ci | this.state.cd;
        this.state.aZ = this.state.aZ | this.state.G;
        this.state.aZ = this.state.cn ^ this.state.aZ;
        this.state.aL = this.state.aZ ^ this.state.aL;
        this.state.aI = this.state.G & ~this.state.aI;
        this.state.aI = this.state.d ^ this.state.aI;
        this.state.bW = this.state.aI ^ this.state.bW;
        this.state.aF = this.state.bW ^ this.state.aF;
        this.state.aF = ~this.state.aF;
        this.state.bH = this.state.aI ^ this.state.bH;
        // F still holds its incoming value here; it is reassigned only in the cp chain below. bH
        // ends as the complement of aI ^ bH ^ F.
        this.state.bH = this.state.bH ^ this.state.F;
        this.state.bH = ~this.state.bH;
        this.state.ah = this.state.G & this.state.ah;
        this.state.ah = this.state.cD ^ this.state.ah;
        this.state.cd = this.state.ah ^ this.state.cd;
        this.state.P = this.state.cd ^ this.state.P;
        this.state.ak = this.state.ak & ~this.state.G;
        this.state.ak = this.state.cH ^ this.state.ak;
        this.state.ap = this.state.ak ^ this.state.ap;
        this.state.q = this.state.G & ~this.state.q;
        this.state.q = this.state.by ^ this.state.q;
        this.state.ci = this.state.q & ~this.state.ci;
        this.state.bV = this.state.G & ~this.state.bV;
        this.state.bV = this.state.aC ^ this.state.bV;
        this.state.ci = this.state.bV ^ this.state.ci;
        this.state.aG = this.state.ci ^ this.state.aG;
        this.state.aX = this.state.aX & ~this.state.G;
        this.state.aX = this.state.at ^ this.state.aX;
        // p still holds its incoming value; it is rebuilt from bs and bK further down. aX ends as
        // the complement of aX ^ p.
        this.state.aX = this.state.aX ^ this.state.p;
        this.state.aX = ~this.state.aX;
        // cp and cE are rebuilt from aj, p and bG, combined into F, and through aN folded into bK.
        // The updated bK drives the remaining block.
        this.state.cp = this.state.aj & this.state.cp;
        this.state.cp = this.state.cE ^ this.state.cp;
        this.state.cE = this.state.cp & ~this.state.p;
        this.state.cE = this.state.bG ^ this.state.cE;
        this.state.F = this.state.cE & ~this.state.F;
        this.state.cp = this.state.p | this.state.cp;
        this.state.cp = this.state.U ^ this.state.cp;
        this.state.F = this.state.cp ^ this.state.F;
        this.state.aN = this.state.F ^ this.state.aN;
        this.state.bK = this.state.aN ^ this.state.bK;
        this.state.aN = this.state.be & ~this.state.bK;
        this.state.aR = this.state.aR & ~this.state.bK;
        this.state.aR = this.state.u ^ this.state.aR;
        this.state.aR = this.state.aR & this.state.bs;
        this.state.F = this.state.aP & this.state.bK;
        this.state.cp = this.state.F & ~this.state.bs;
        this.state.cp = this.state.be & this.state.cp;
        this.state.cp = this.state.bC & ~this.state.cp;
        this.state.U = this.state.C & ~this.state.bK;
        this.state.U = this.state.u ^ this.state.U;
        // p starts as bs | bK; cE keeps the part outside be, and p then widens to bs | bK | be.
        this.state.p = this.state.bs | this.state.bK;
        this.state.cE = this.state.p & ~this.state.be;
        this.state.p = this.state.p | this.state.be;
        this.state.bG = this.state.u & ~this.state.bK;
        this.state.bG = this.state.ar ^ this.state.bG;
        this.state.bG = this.state.bs & ~this.state.bG;
        this.state.aj = this.state.m & ~this.state.bK;
        this.state.aj = this.state.u ^ this.state.aj;
        this.state.aj = this.state.bs | this.state.aj;
        this.state.aj = this.state.cc ^ this.state.aj;
        this.state.aj = this.state.e & ~this.state.aj;
        this.state.at = this.state.bK | this.state.u;
        this.state.at = this.state.cc ^ this.state.at;
        this.state.ci = this.state.at & ~this.state.bs;
        this.state.ci = this.state.U ^ this.state.ci;
        this.state.aR = this.state.at ^ this.state.aR;
        this.state.aj = this.state.aR ^ this.state.aj;
        this.state.aR = this.state.aP & ~this.state.bK;
        this.state.at = this.state.aR & ~this.state.bs;
        this.state.at = this.state.F ^ this.state.at;
        this.state.aN = this.state.at ^ this.state.aN;
        this.state.at = this.state.be & this.state.aR;
        this.state.U = this.state.aR & ~this.state.bs;
        this.state.cC = this.state.U ^ this.state.cC;
        this.state.cC = this.state.bC & this.state.cC;
        this.state.cC = this.state.cE ^ this.state.cC;
        this.state.cC = this.state.cC & ~this.state.am;
        // aR, which holds aP & ~bK here, ends as aR ^ bs ^ be.
        this.state.aR = this.state.aR ^ this.state.bs;
        this.state.aR = this.state.aR ^ this.state.be;
        this.state.cE = this.state.bK | this.state.cc;
        this.state.cE = this.state.u ^ this.state.cE;
        this.state.U = this.state.bK | this.state.u;
        this.state.U = this.state.K ^ this.state.U;
        this.state.U = this.state.U & ~this.state.bs;
        this.state.bV = this.state.bK | this.state.m;
        this.state.bV = this.state.u ^ this.state.bV;
        this.state.bV = this.state.bs & ~this.state.bV;
        this.state.bV = this.state.cc ^ this.state.bV;
        this.state.bV = this.state.e & this.state.bV;
        this.state.aC = this.state.bK & ~this.state.bs;
        this.state.aC = this.state.F ^ this.state.aC;
        this.state.K = this.state.K & ~this.state.bK;
        this.state.K = this.state.bs | this.state.K;
        this.state.K = this.state.cE ^ this.state.K;
        this.state.bV = this.state.K ^ this.state.bV;
        this.state.cc = this.state.bK | this.state.cc;
        this.state.cc = this.state.m ^ this.state.cc;
        this.state.U = this.state.cc ^ this.state.U;
        this.state.U = this.state.e & this.state.U;
        this.state.U = this.state.ci ^ this.state.U;
        // ci and the following U update both start from the same U, one joining bu by AND and the
        // other by OR. They therefore differ exactly where U ^ bu is 1, and ci must read U before
        // U is overwritten.
        this.state.ci = this.state.U & this.state.bu;
        this.state.ci = this.state.aj ^ this.state.ci;
        this.state.l = this.state.ci ^ this.state.l;
        this.state.U = this.state.bu | this.state.U;
        this.state.U = this.state.aj ^ this.state.U;
        this.state.aT = this.state.U ^ this.state.aT;
        // bG becomes e & ~(cc ^ bG), and cc and U are then reset from bs and bK, with U ending as
        // the complement of bK.
        this.state.bG = this.state.cc ^ this.state.bG;
        this.state.bG = this.state.e & ~this.state.bG;
        this.state.cc = this.state.bs | this.state.bK;
        this.state.U = ~this.state.bK;
    }
}

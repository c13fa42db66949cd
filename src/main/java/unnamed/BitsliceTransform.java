/*
 * Runs a fixed bitwise circuit over the numbered fields of a shared BitsliceState each time
 * process is called, as the Permutation implementation. All the data lives in that state object.
 * The transform keeps a reference to it from construction, and every call reads, overwrites and
 * XOR-accumulates its fields in one strict order. The result of a call therefore depends on what
 * earlier calls, or other holders of the same state, left in those fields. Only AND, OR, XOR and
 * NOT are used, so each bit position of the fields runs the same circuit independently of every
 * other bit position.
 */
package unnamed;

/**
 * Holds no data of its own beyond the state reference. process has no branches or loops, so every
 * call runs the same straight-line sequence of assignments whatever the field values are.
 */
final class BitsliceTransform implements Permutation {
    /**
     * The state is shared, not copied, so every process call reads and overwrites the same
     * fields that other holders of this object see.
     */
    final BitsliceState state;

    /**
     * Stores the given state as is; nothing here checks it for null, so a null state only fails
     * with a NullPointerException on the first process call.
     */
    BitsliceTransform(final BitsliceState state) {
        this.state = state;
    }

    // One step of a bitsliced boolean circuit over the shared state words; the byte arrays are not touched here.
    @Override
    public void process(byte[] in, byte[] out) {
        // Fields double as scratch registers. t67 is read, rewritten four times and then folded
        // into t64, so each assignment must see exactly the value left by the one before it.
        // Moving a line changes the result. Per bit, t67 = 1100 and t34 = 1010 in binary give t67
        // & ~t34 = 0100.
        state.t67 = state.t67 & (~state.t34);
        state.t67 = state.t139 ^ state.t67;
        state.t67 = state.t105 | state.t67;
        state.t67 = state.t69 ^ state.t67;
        // t64 and then t45 are updated by XOR with their own previous contents, so these fields
        // carry information from before this call. Folding the same value in twice would cancel
        // it, since x ^ v ^ v = x.
        state.t64 = state.t67 ^ state.t64;
        state.t45 = state.t64 ^ state.t45;
        // t114 starts from its incoming value OR-ed with t2, so whatever t114 held on entry
        // affects this chain. The t2 read here is the old one, because t2 is only refolded much
        // further down.
        state.t114 = state.t2 | state.t114;
        state.t114 = state.t94 ^ state.t114;
        state.t114 = state.t114 | state.t34;
        state.t114 = state.t152 ^ state.t114;
        // t96 picks up the t114 just built, is gated by t10, and is then folded into t43. t10 is
        // still the value from before this call, since t10 is refolded later.
        state.t96 = state.t114 ^ state.t96;
        state.t96 = state.t10 & state.t96;
        state.t96 = state.t141 ^ state.t96;
        state.t43 = state.t96 ^ state.t43;
        // t78 is folded into t30, and t78 is then rebuilt from the new t30 and t0. From here until
        // t30 is refolded further down, every read of t30 sees this updated value. That t30 is the
        // main input of the long block that follows.
        state.t78 = state.t116 ^ state.t78;
        state.t30 = state.t78 ^ state.t30;
        state.t78 = state.t30 & state.t0;
        // t116 keeps the bits of t62 where t78 is clear. It is XOR-ed with t97 below, while t97
        // still holds t30 | t0.
        state.t116 = state.t62 & (~state.t78);
        // t96 and t141 both start as t62 & t78 and then diverge. t141 is narrowed at once by t54,
        // and t96 waits until it is combined with t18 below.
        state.t96 = state.t62 & state.t78;
        state.t141 = state.t62 & state.t78;
        state.t141 = state.t54 & (~state.t141);
        state.t114 = state.t54 & state.t78;
        // t94, t64 and t67 each take t62 & ~t152 from this t152, and then t152 is overwritten with
        // that same expression. The three reads must therefore come before t152's own update, or
        // they would see the narrowed value.
        state.t152 = state.t0 & (~state.t78);
        state.t94 = state.t62 & (~state.t152);
        state.t64 = state.t62 & (~state.t152);
        state.t64 = state.t30 ^ state.t64;
        state.t67 = state.t62 & (~state.t152);
        state.t67 = state.t78 ^ state.t67;
        state.t67 = state.t67 | state.t54;
        state.t152 = state.t62 & (~state.t152);
        // This chain and the t139 chain after it read t160, t163, t108 and t59 before any of them
        // is overwritten further down. t6 acts as a mask that clears bits at the end of the t139
        // chain.
        state.t69 = state.t30 | state.t160;
        state.t69 = state.t163 ^ state.t69;
        state.t69 = state.t69 ^ state.t38;
        state.t139 = state.t108 & (~state.t30);
        state.t139 = state.t139 & state.t38;
        state.t139 = state.t163 ^ state.t139;
        state.t139 = state.t139 & (~state.t6);
        state.t139 = state.t69 ^ state.t139;
        // t69 is rebuilt from scratch here, discarding the value used just above to finish t139.
        // It is picked up again later, when t114 is XOR-ed into it.
        state.t69 = state.t160 & (~state.t30);
        state.t69 = state.t59 ^ state.t69;
        state.t69 = state.t69 & state.t38;
        // t97 = t30 | t0. The next two steps give t87 = t97 ^ (t62 & ~t97), which equals t97 |
        // t62: where t97 is 1 the AND term is 0, and where t97 is 0 the result copies t62.
        // Example: t97 = 1100 and t62 = 1010 give 0010 ^ 1100 = 1110.
        state.t97 = state.t30 | state.t0;
        state.t87 = state.t62 & (~state.t97);
        state.t87 = state.t97 ^ state.t87;
        state.t87 = state.t54 & (~state.t87);
        state.t111 = state.t62 & state.t97;
        state.t111 = state.t30 ^ state.t111;
        // t114 still holds the value built at the top of process from t2, t94, t34 and t152. Here
        // it is XOR-ed with t111 and OR-ed with t38, so that early result feeds into this later
        // branch.
        state.t114 = state.t111 ^ state.t114;
        state.t114 = state.t38 | state.t114;
        state.t111 = state.t54 & state.t111;
        // t162 is set here and extended with t160 ^ ... once t160 has been rewritten, so the two
        // steps must stay in this order.
        state.t162 = state.t97 | state.t54;
        state.t116 = state.t97 ^ state.t116;
        state.t97 = state.t116 ^ state.t54;
        // t18 = t30 & ~t0 marks the bits set in the new t30 but not in t0. The next several steps
        // reuse it before it is overwritten with t62 & t18 and then XOR-ed with t30 ^ t0.
        state.t18 = state.t30 & (~state.t0);
        state.t152 = state.t18 ^ state.t152;
        state.t152 = state.t152 & (~state.t54);
        state.t152 = state.t153 ^ state.t152;
        state.t130 = state.t18 ^ state.t62;
        state.t111 = state.t130 ^ state.t111;
        state.t130 = state.t18 & (~state.t54);
        state.t130 = state.t116 ^ state.t130;
        state.t130 = state.t38 | state.t130;
        state.t96 = state.t18 ^ state.t96;
        state.t116 = state.t62 & state.t18;
        state.t116 = state.t78 ^ state.t116;
        state.t116 = state.t54 & (~state.t116);
        state.t116 = state.t96 ^ state.t116;
        state.t116 = state.t116 & (~state.t38);
        state.t116 = state.t97 ^ state.t116;
        state.t18 = state.t62 & state.t18;
        // t97 is reassigned to t30 ^ t0 only after its earlier value has been consumed by t116.
        // Every later read of t97 in this block sees the XOR.
        state.t97 = state.t30 ^ state.t0;
        state.t18 = state.t97 ^ state.t18;
        state.t67 = state.t18 ^ state.t67;
        state.t67 = state.t67 & (~state.t38);
        state.t96 = state.t62 & state.t97;
        state.t96 = state.t78 ^ state.t96;
        state.t99 = state.t62 & (~state.t97);
        state.t99 = state.t78 ^ state.t99;
        // The first two steps give t78 = t60 ^ (t60 & ~t30), which equals t60 & t30. Example: t60
        // = 1100 and t30 = 1010 give t60 & ~t30 = 0100, and 1100 ^ 0100 = 1000. The chain then ORs
        // in masks from t38, t6 and t14 alternately and folds the result into t29 much later.
        state.t78 = state.t60 & (~state.t30);
        state.t78 = state.t60 ^ state.t78;
        state.t78 = state.t78 & state.t38;
        state.t78 = state.t30 ^ state.t78;
        state.t78 = state.t78 & (~state.t6);
        state.t78 = state.t30 ^ state.t78;
        state.t78 = state.t14 & (~state.t78);
        // t147 = t0 & ~t30 is the mirror of t18 above. It is read repeatedly below, both through
        // t62 & t147 and through t54 & t147.
        state.t147 = state.t0 & (~state.t30);
        state.t144 = state.t62 & state.t147;
        state.t66 = state.t54 & (~state.t144);
        state.t66 = state.t64 ^ state.t66;
        state.t66 = state.t38 | state.t66;
        state.t66 = state.t111 ^ state.t66;
        state.t144 = state.t54 & state.t144;
        state.t144 = state.t99 ^ state.t144;
        state.t99 = state.t62 & state.t147;
        state.t99 = state.t97 ^ state.t99;
        state.t141 = state.t99 ^ state.t141;
        state.t141 = state.t38 | state.t141;
        // These two steps give t99 = t147 ^ (t62 & t147), which equals t147 & ~t62. Where t62 is 1
        // the two terms cancel, and where it is 0 t147 passes through. t99 is then gated by t54
        // and joined with t18.
        state.t99 = state.t62 & state.t147;
        state.t99 = state.t147 ^ state.t99;
        state.t99 = state.t54 & state.t99;
        state.t99 = state.t18 ^ state.t99;
        state.t130 = state.t99 ^ state.t130;
        // t46 decides per bit whether t130 contributes. The combined value is folded into t121,
        // and the updated t121 is then read as a mask for t161, t76 and the new t130.
        state.t130 = state.t46 & state.t130;
        state.t130 = state.t66 ^ state.t130;
        state.t121 = state.t130 ^ state.t121;
        state.t161 = state.t121 | state.t161;
        state.t76 = state.t76 & (~state.t121);
        state.t130 = state.t121 | state.t157;
        state.t66 = state.t54 & state.t147;
        state.t66 = state.t153 ^ state.t66;
        state.t66 = state.t66 & (~state.t38);
        state.t66 = state.t144 ^ state.t66;
        state.t66 = state.t46 & (~state.t66);
        state.t66 = state.t116 ^ state.t66;
        // t9 receives its fold here. The block that follows is built only from t9, t134, t115 and
        // t89 until t96 is rebuilt, so t9 must be refolded before any of those reads.
        state.t9 = state.t66 ^ state.t9;
        state.t66 = state.t9 & state.t134;
        state.t116 = state.t66 & (~state.t115);
        state.t144 = state.t66 & (~state.t115);
        state.t137 = state.t66 ^ state.t137;
        state.t66 = state.t9 & (~state.t134);
        // These two steps give t153 = t66 ^ (t66 & ~t115), which equals t66 & t115. Example: t66 =
        // 1100 and t115 = 1010 give 0100, and 1100 ^ 0100 = 1000.
        state.t153 = state.t66 & (~state.t115);
        state.t153 = state.t66 ^ state.t153;
        state.t99 = state.t66 ^ state.t115;
        state.t18 = state.t89 & (~state.t99);
        state.t97 = state.t89 & state.t99;
        state.t97 = state.t137 ^ state.t97;
        state.t66 = state.t66 & state.t89;
        state.t66 = state.t153 ^ state.t66;
        state.t153 = state.t134 ^ state.t9;
        state.t137 = state.t153 & (~state.t89);
        state.t151 = state.t153 ^ state.t151;
        state.t111 = state.t89 & state.t151;
        state.t64 = state.t89 & (~state.t151);
        state.t64 = state.t9 ^ state.t64;
        // t74 = t134 | t9, and t124 = t74 & ~t9 reduces to t134 & ~t9. OR-ing t9 in and then
        // masking it out leaves only t134's own bits.
        state.t74 = state.t134 | state.t9;
        state.t124 = state.t74 & (~state.t9);
        state.t143 = state.t89 | state.t124;
        state.t143 = state.t99 ^ state.t143;
        // t164 is XOR-updated from its previous value. t124 must read t164 & t89 before t164 is
        // itself narrowed to t164 & t89, and both orders of reading are relied on.
        state.t164 = state.t124 ^ state.t164;
        state.t124 = state.t164 & state.t89;
        state.t124 = state.t9 ^ state.t124;
        state.t164 = state.t164 & state.t89;
        state.t116 = state.t74 ^ state.t116;
        state.t164 = state.t116 ^ state.t164;
        state.t86 = state.t74 ^ state.t86;
        state.t86 = state.t86 & (~state.t89);
        state.t116 = state.t9 & (~state.t115);
        state.t116 = state.t134 ^ state.t116;
        state.t116 = state.t116 & (~state.t89);
        state.t116 = state.t151 ^ state.t116;
        // t151 is first the bits of t134 not in t9. It then feeds t144 and t158 before being
        // replaced by t9 ^ (t151 & ~t115) and later by a value built from t9 ^ t115.
        state.t151 = state.t134 & (~state.t9);
        state.t144 = state.t151 ^ state.t144;
        state.t18 = state.t144 ^ state.t18;
        state.t144 = state.t151 & (~state.t115);
        state.t144 = state.t74 ^ state.t144;
        state.t111 = state.t144 ^ state.t111;
        state.t137 = state.t144 ^ state.t137;
        state.t151 = state.t151 & (~state.t115);
        state.t151 = state.t9 ^ state.t151;
        state.t158 = state.t151 ^ state.t158;
        state.t151 = state.t9 ^ state.t115;
        state.t151 = state.t89 | state.t151;
        state.t151 = state.t153 ^ state.t151;
        // t94 still holds t62 & ~t152 from far above. Here t147 and t54 are mixed in and the
        // result is folded into t67, which had been waiting since the t18 step.
        state.t94 = state.t147 ^ state.t94;
        state.t94 = state.t54 & state.t94;
        state.t94 = state.t96 ^ state.t94;
        state.t67 = state.t94 ^ state.t67;
        // t94 and t65 read the old t30 and t60 here. t126 is reset to t60 & ~t30 before feeding
        // t65 and t96.
        state.t94 = state.t126 ^ state.t30;
        state.t94 = state.t94 & (~state.t38);
        state.t94 = state.t126 ^ state.t94;
        state.t94 = state.t6 | state.t94;
        state.t126 = state.t60 & (~state.t30);
        state.t65 = state.t126 ^ state.t65;
        state.t65 = state.t6 | state.t65;
        state.t96 = state.t126 & state.t38;
        state.t96 = state.t163 ^ state.t96;
        state.t96 = state.t6 | state.t96;
        state.t96 = state.t126 ^ state.t96;
        state.t96 = state.t14 & state.t96;
        state.t96 = state.t139 ^ state.t96;
        // t96 takes its final value for this stretch by XOR with t33. It then acts as the selector
        // for the block driven by t41, t57 and t3, and for several values prepared earlier from
        // t9.
        state.t96 = state.t96 ^ state.t33;
        state.t164 = state.t164 & (~state.t96);
        state.t164 = state.t137 ^ state.t164;
        // t139 takes t57 & t137 while t137 is still t96 & ~t41. Only after that is t137 XOR-ed
        // with t57 and folded into t13, so swapping these steps would change t139.
        state.t137 = state.t96 & (~state.t41);
        state.t139 = state.t57 & state.t137;
        state.t137 = state.t137 ^ state.t57;
        state.t13 = state.t137 ^ state.t13;
        state.t158 = state.t158 | state.t96;
        // t137 is reused for t41 | t96 once its earlier value has been folded into t13. The four
        // fields that follow read this new t137.
        state.t137 = state.t41 | state.t96;
        state.t126 = state.t57 & (~state.t137);
        state.t126 = state.t96 ^ state.t126;
        state.t126 = state.t126 & state.t3;
        state.t163 = state.t57 & state.t137;
        state.t147 = state.t57 & (~state.t137);
        state.t153 = state.t3 & (~state.t147);
        state.t153 = state.t128 ^ state.t153;
        state.t128 = state.t137 & (~state.t96);
        state.t144 = state.t137 ^ state.t57;
        state.t74 = state.t3 | state.t144;
        // t131 is folded with t137 and consumed by t126 before being replaced by t96 & t41. The
        // old value therefore has to be read first.
        state.t131 = state.t137 ^ state.t131;
        state.t126 = state.t131 ^ state.t126;
        state.t131 = state.t96 & state.t41;
        state.t99 = state.t3 | state.t131;
        state.t100 = state.t131 ^ state.t57;
        state.t100 = state.t100 ^ state.t3;
        state.t138 = state.t96 & (~state.t131);
        state.t139 = state.t138 ^ state.t139;
        state.t72 = state.t138 ^ state.t72;
        state.t72 = state.t3 | state.t72;
        state.t72 = state.t57 ^ state.t72;
        state.t150 = state.t138 ^ state.t150;
        state.t138 = state.t3 & (~state.t150);
        // t106 = t41 ^ t96 marks the bits where exactly one of the two is set. It feeds t163 and
        // the two t57 & t106 products before being rebuilt as t57 & ~t106 and finally combined
        // with t147.
        state.t106 = state.t41 ^ state.t96;
        state.t163 = state.t106 ^ state.t163;
        state.t163 = state.t3 | state.t163;
        state.t155 = state.t57 & state.t106;
        state.t155 = state.t131 ^ state.t155;
        state.t155 = state.t155 & (~state.t3);
        state.t155 = state.t150 ^ state.t155;
        state.t150 = state.t57 & state.t106;
        state.t150 = state.t128 ^ state.t150;
        state.t150 = state.t3 & (~state.t150);
        state.t106 = state.t57 & (~state.t106);
        state.t106 = state.t137 ^ state.t106;
        state.t106 = state.t3 | state.t106;
        state.t106 = state.t147 ^ state.t106;
        // t79 accumulates t96 and is XOR-ed straight into t163 and t127. Both of those also depend
        // on values computed just above.
        state.t79 = state.t96 ^ state.t79;
        state.t163 = state.t79 ^ state.t163;
        state.t127 = state.t79 ^ state.t127;
        state.t124 = state.t96 | state.t124;
        state.t124 = state.t66 ^ state.t124;
        // From here on, values prepared in the t9 block (t18, t64, t111, t86, t124) are masked by
        // ~t96 or OR-ed with t96 and then joined with a partner computed in that block.
        state.t66 = state.t3 & (~state.t96);
        state.t66 = state.t139 ^ state.t66;
        state.t18 = state.t18 & (~state.t96);
        state.t18 = state.t97 ^ state.t18;
        state.t64 = state.t64 & (~state.t96);
        state.t64 = state.t151 ^ state.t64;
        state.t151 = state.t57 & (~state.t96);
        state.t151 = state.t96 ^ state.t151;
        state.t150 = state.t151 ^ state.t150;
        state.t151 = state.t3 | state.t151;
        state.t111 = state.t111 & (~state.t96);
        state.t111 = state.t116 ^ state.t111;
        state.t86 = state.t96 | state.t86;
        state.t86 = state.t143 ^ state.t86;
        // t59 is read into t143 before being overwritten with t143 & t38. t71 then accumulates the
        // same t143, so the order of these three steps matters.
        state.t143 = state.t75 & (~state.t30);
        state.t143 = state.t59 ^ state.t143;
        state.t59 = state.t143 & state.t38;
        state.t71 = state.t143 ^ state.t71;
        state.t143 = state.t108 & (~state.t30);
        state.t143 = state.t160 ^ state.t143;
        state.t59 = state.t143 ^ state.t59;
        state.t59 = state.t6 | state.t59;
        state.t75 = state.t75 & (~state.t30);
        state.t75 = state.t108 ^ state.t75;
        state.t75 = state.t75 & state.t38;
        // t160 is overwritten with t30 ^ t62 only now, after the earlier chains that read its
        // incoming value. t162, t141 and t87 pick up the new value.
        state.t160 = state.t30 ^ state.t62;
        state.t162 = state.t160 ^ state.t162;
        state.t141 = state.t162 ^ state.t141;
        state.t87 = state.t160 ^ state.t87;
        state.t114 = state.t87 ^ state.t114;
        state.t114 = state.t46 & (~state.t114);
        state.t114 = state.t67 ^ state.t114;
        // t11 is folded with the t114 chain. That chain is gated by t46 and completed with t67.
        state.t11 = state.t114 ^ state.t11;
        // t114 and t75 each start from t30 | t60, read here before t60 is refolded later. They are
        // paired with t92 and t22 respectively.
        state.t114 = state.t30 | state.t60;
        state.t114 = state.t92 ^ state.t114;
        state.t69 = state.t114 ^ state.t69;
        state.t75 = state.t114 ^ state.t75;
        state.t59 = state.t75 ^ state.t59;
        state.t75 = state.t30 | state.t60;
        state.t75 = state.t22 ^ state.t75;
        state.t75 = state.t75 & (~state.t38);
        state.t75 = state.t6 | state.t75;
        state.t75 = state.t69 ^ state.t75;
        state.t75 = state.t14 & (~state.t75);
        state.t69 = state.t30 | state.t108;
        state.t69 = state.t38 & state.t69;
        state.t69 = state.t143 ^ state.t69;
        state.t94 = state.t69 ^ state.t94;
        state.t78 = state.t94 ^ state.t78;
        // t29 is folded here, and t78 becomes t45 ^ t29 using the t45 updated at the top of
        // process. Many masks below are built from these two.
        state.t29 = state.t78 ^ state.t29;
        state.t78 = state.t45 ^ state.t29;
        state.t95 = state.t29 | state.t95;
        state.t95 = state.t73 ^ state.t95;
        // t73 = t95 & ~t121 and the new t95 = t121 & ~t95 are disjoint: at any bit, at most one of
        // them can be 1. t95 must be read for t73 before it overwrites itself.
        state.t73 = state.t95 & (~state.t121);
        state.t95 = state.t121 & (~state.t95);
        state.t113 = state.t113 & (~state.t29);
        state.t113 = state.t110 ^ state.t113;
        state.t73 = state.t113 ^ state.t73;
        // t34 is refolded here. The reads at the top of process saw the old t34, and the mask
        // block built with t26 further down sees this one.
        state.t34 = state.t73 ^ state.t34;
        state.t95 = state.t113 ^ state.t95;
        state.t149 = state.t95 ^ state.t149;
        state.t145 = state.t145 & (~state.t29);
        state.t145 = state.t85 ^ state.t145;
        // The same disjoint split as for t73 and t95 applies here to t85 and t145 around t121.
        state.t85 = state.t145 & (~state.t121);
        state.t145 = state.t121 & (~state.t145);
        // t95 = t45 & ~t29. t143 two steps later reduces to the same value, because (t29 | t45) &
        // ~t29 = t45 & ~t29. The t145 set after that is the mirror, t29 & ~t45.
        state.t95 = state.t45 & (~state.t29);
        state.t113 = state.t95 & (~state.t37);
        state.t73 = state.t95 & (~state.t37);
        // t110 = t45 & t29 is kept for later. It is still read after t61 and t53 are updated, and
        // t94 takes the bits of t29 outside it.
        state.t110 = state.t45 & state.t29;
        state.t94 = state.t29 & (~state.t110);
        state.t69 = state.t37 | state.t94;
        state.t143 = state.t29 | state.t45;
        state.t143 = state.t143 & (~state.t29);
        state.t107 = state.t29 | state.t107;
        state.t107 = state.t120 ^ state.t107;
        state.t85 = state.t107 ^ state.t85;
        // t62 is refolded with t85 here. The many reads of t62 earlier in this call all used the
        // incoming value.
        state.t62 = state.t85 ^ state.t62;
        state.t145 = state.t107 ^ state.t145;
        state.t52 = state.t145 ^ state.t52;
        state.t145 = state.t29 & (~state.t45);
        state.t122 = state.t30 ^ state.t122;
        state.t68 = state.t122 ^ state.t68;
        state.t68 = state.t68 & (~state.t38);
        state.t68 = state.t152 ^ state.t68;
        state.t68 = state.t46 & state.t68;
        state.t68 = state.t141 ^ state.t68;
        // t61 is folded here. The block that follows is built from t61, t15, t31, t23, t7 and t39,
        // and ends in folds into t50, t54 and t32.
        state.t61 = state.t68 ^ state.t61;
        state.t68 = state.t31 | state.t61;
        // t141 and t152 both start as t15 & ~t61 and are later combined with t133 in different
        // ways.
        state.t141 = state.t15 & (~state.t61);
        state.t152 = state.t15 & (~state.t61);
        state.t122 = state.t15 & state.t61;
        state.t122 = state.t31 & (~state.t122);
        state.t133 = state.t61 ^ state.t133;
        // t107 = t61 & ~t23 feeds t85, t120 and t92 before t107 is reassigned several times in
        // this block.
        state.t107 = state.t61 & (~state.t23);
        state.t85 = state.t15 & state.t107;
        state.t120 = state.t61 & (~state.t107);
        state.t114 = state.t31 & (~state.t120);
        state.t92 = state.t15 & (~state.t107);
        state.t92 = state.t107 ^ state.t92;
        state.t67 = state.t61 & state.t23;
        state.t87 = state.t67 ^ state.t15;
        state.t68 = state.t87 ^ state.t68;
        state.t87 = state.t87 & state.t31;
        state.t160 = state.t15 & state.t61;
        state.t162 = state.t15 & (~state.t61);
        state.t162 = state.t162 & state.t31;
        state.t162 = state.t140 ^ state.t162;
        state.t162 = state.t7 & (~state.t162);
        state.t140 = state.t15 & (~state.t61);
        state.t140 = state.t107 ^ state.t140;
        state.t107 = state.t15 & state.t61;
        state.t107 = state.t67 ^ state.t107;
        state.t116 = state.t107 & state.t31;
        state.t97 = state.t107 & (~state.t31);
        state.t97 = state.t107 ^ state.t97;
        state.t97 = state.t7 & state.t97;
        state.t97 = state.t39 | state.t97;
        state.t107 = state.t15 & state.t61;
        state.t139 = state.t15 & (~state.t61);
        state.t139 = state.t67 ^ state.t139;
        state.t139 = state.t139 & state.t31;
        state.t139 = state.t133 ^ state.t139;
        state.t139 = state.t7 & state.t139;
        // t133 = t23 ^ t61 is used twice, with t107 and t141. It is then replaced with t23 & ~t61,
        // and the later t133 | t61 step reduces to t23 | t61.
        state.t133 = state.t23 ^ state.t61;
        state.t107 = state.t133 ^ state.t107;
        state.t107 = state.t107 & (~state.t31);
        state.t107 = state.t140 ^ state.t107;
        state.t67 = state.t15 & (~state.t133);
        state.t67 = state.t67 & state.t31;
        state.t141 = state.t133 ^ state.t141;
        state.t116 = state.t141 ^ state.t116;
        state.t116 = state.t7 & state.t116;
        state.t116 = state.t68 ^ state.t116;
        state.t87 = state.t133 ^ state.t87;
        state.t136 = state.t87 ^ state.t136;
        // t87 is reassigned to t61 & ~t110 after its earlier value has been folded into t136. t110
        // still holds t45 & t29 here.
        state.t87 = state.t61 & (~state.t110);
        state.t133 = state.t23 & (~state.t61);
        state.t68 = state.t31 & (~state.t133);
        state.t68 = state.t140 ^ state.t68;
        state.t68 = state.t7 & state.t68;
        state.t152 = state.t133 ^ state.t152;
        state.t140 = state.t31 & (~state.t152);
        state.t140 = state.t120 ^ state.t140;
        state.t68 = state.t140 ^ state.t68;
        state.t68 = state.t68 & (~state.t39);
        state.t68 = state.t116 ^ state.t68;
        // t50 is folded with the t68 chain. t50 later gates the block built around t4 and t26.
        state.t50 = state.t68 ^ state.t50;
        state.t152 = state.t31 & (~state.t152);
        state.t152 = state.t92 ^ state.t152;
        state.t162 = state.t152 ^ state.t162;
        state.t152 = state.t133 | state.t61;
        state.t160 = state.t152 ^ state.t160;
        state.t122 = state.t160 ^ state.t122;
        state.t122 = state.t7 & state.t122;
        state.t122 = state.t114 ^ state.t122;
        state.t122 = state.t122 | state.t39;
        state.t122 = state.t136 ^ state.t122;
        // t122 ends with an XOR by t28. It is read much later as a mask for t60 and combined with
        // t6.
        state.t122 = state.t122 ^ state.t28;
        state.t85 = state.t152 ^ state.t85;
        state.t67 = state.t85 ^ state.t67;
        state.t139 = state.t67 ^ state.t139;
        state.t139 = state.t139 & (~state.t39);
        state.t139 = state.t162 ^ state.t139;
        // t54 is refolded. Earlier reads in this call used the old t54, and the masks built after
        // t0 is refolded use this one.
        state.t54 = state.t139 ^ state.t54;
        // These two steps give t139 = t133 ^ (t15 & t133), which equals t133 & ~t15. Example: t133
        // = 1100 and t15 = 1010 give 1100 ^ 1000 = 0100.
        state.t139 = state.t15 & state.t133;
        state.t139 = state.t133 ^ state.t139;
        state.t139 = state.t7 & (~state.t139);
        state.t139 = state.t107 ^ state.t139;
        state.t97 = state.t139 ^ state.t97;
        state.t32 = state.t97 ^ state.t32;
        // t108 is rebuilt from its own incoming value, which was last read by the t143 and t69
        // chains above. The result is folded into t55 through t75.
        state.t108 = state.t108 & (~state.t30);
        state.t108 = state.t60 ^ state.t108;
        state.t108 = state.t108 & state.t38;
        state.t108 = state.t6 | state.t108;
        state.t108 = state.t71 ^ state.t108;
        state.t75 = state.t108 ^ state.t75;
        state.t55 = state.t75 ^ state.t55;
        // t48 and t91 are narrowed by the freshly folded t55, each with the complement on the
        // opposite side.
        state.t48 = state.t48 & (~state.t55);
        state.t91 = state.t55 & (~state.t91);
        state.t75 = state.t30 | state.t60;
        state.t75 = state.t38 & (~state.t75);
        state.t65 = state.t75 ^ state.t65;
        state.t65 = state.t14 & state.t65;
        state.t65 = state.t59 ^ state.t65;
        // t51 is folded and copied into t142. The block that follows uses t51, t5, t27 and t121 as
        // its only inputs apart from accumulated fields.
        state.t51 = state.t65 ^ state.t51;
        state.t142 = state.t51 ^ state.t142;
        state.t65 = state.t5 | state.t51;
        state.t59 = state.t27 | state.t65;
        state.t59 = state.t121 | state.t59;
        state.t65 = state.t27 | state.t65;
        // t75 = t51 & ~t5 is used for t108, t71, t97 and t139. Further down it is replaced by the
        // mirror t5 & ~t51.
        state.t75 = state.t51 & (~state.t5);
        state.t108 = state.t75 & (~state.t27);
        state.t71 = state.t75 & (~state.t121);
        state.t97 = state.t75 ^ state.t27;
        state.t97 = state.t97 ^ state.t121;
        state.t139 = state.t51 & (~state.t75);
        state.t107 = state.t121 | state.t139;
        state.t107 = state.t51 ^ state.t107;
        state.t133 = state.t139 ^ state.t27;
        state.t133 = state.t133 & (~state.t121);
        state.t133 = state.t157 ^ state.t133;
        state.t65 = state.t139 ^ state.t65;
        state.t65 = state.t65 & (~state.t121);
        state.t65 = state.t51 ^ state.t65;
        state.t139 = state.t75 & (~state.t27);
        state.t157 = state.t27 | state.t75;
        state.t76 = state.t157 ^ state.t76;
        state.t157 = state.t51 & (~state.t27);
        // t162 = t51 & t5 and t67 = t5 ^ t51 are computed side by side. t162 is then joined with
        // t67 & ~t27 and folded into t161.
        state.t162 = state.t51 & state.t5;
        state.t67 = state.t5 ^ state.t51;
        state.t85 = state.t67 & (~state.t27);
        state.t85 = state.t162 ^ state.t85;
        state.t161 = state.t85 ^ state.t161;
        state.t85 = state.t67 & (~state.t27);
        state.t85 = state.t75 ^ state.t85;
        state.t157 = state.t67 ^ state.t157;
        state.t157 = state.t121 | state.t157;
        state.t75 = state.t5 & (~state.t51);
        state.t162 = state.t27 | state.t75;
        state.t162 = state.t67 ^ state.t162;
        state.t157 = state.t162 ^ state.t157;
        state.t162 = state.t27 | state.t75;
        state.t162 = state.t5 ^ state.t162;
        state.t152 = state.t121 | state.t162;
        state.t71 = state.t162 ^ state.t71;
        // t75 now holds t5 & ~t51, so t162 = t75 | t51 reduces to t5 | t51. Three consecutive
        // steps take t162 & ~t27 into t136 and combine it differently each time.
        state.t162 = state.t75 | state.t51;
        state.t136 = state.t162 & (~state.t27);
        state.t130 = state.t136 ^ state.t130;
        state.t59 = state.t136 ^ state.t59;
        state.t136 = state.t162 & (~state.t27);
        state.t136 = state.t51 ^ state.t136;
        state.t152 = state.t136 ^ state.t152;
        state.t136 = state.t162 & (~state.t27);
        state.t136 = state.t67 ^ state.t136;
        state.t136 = state.t121 | state.t136;
        state.t139 = state.t162 ^ state.t139;
        state.t136 = state.t139 ^ state.t136;
        state.t139 = state.t75 & (~state.t27);
        state.t139 = state.t67 ^ state.t139;
        state.t139 = state.t121 | state.t139;
        state.t139 = state.t142 ^ state.t139;
        state.t108 = state.t75 ^ state.t108;
        state.t108 = state.t108 ^ state.t121;
        // t1 and t25 are each rebuilt from their own incoming values, t1 via t17 and t25 via the
        // new t1. This sets up t80, which is folded into t12.
        state.t1 = state.t17 & (~state.t1);
        state.t25 = state.t1 & (~state.t25);
        state.t25 = state.t33 & (~state.t25);
        state.t80 = state.t25 ^ state.t80;
        state.t80 = state.t80 | state.t63;
        state.t80 = state.t103 ^ state.t80;
        // t12 is folded here. It is read many times in this block and folded again lower down,
        // after t124 has been prepared.
        state.t12 = state.t80 ^ state.t12;
        state.t80 = state.t12 & (~state.t101);
        state.t80 = state.t80 & (~state.t36);
        state.t103 = state.t12 & state.t4;
        state.t103 = state.t20 ^ state.t103;
        state.t25 = state.t4 ^ state.t12;
        state.t33 = state.t12 & (~state.t112);
        state.t33 = state.t112 ^ state.t33;
        state.t33 = state.t33 | state.t36;
        state.t1 = state.t12 & state.t4;
        state.t1 = state.t70 ^ state.t1;
        state.t70 = state.t12 & (~state.t146);
        state.t70 = state.t112 ^ state.t70;
        state.t17 = state.t70 | state.t36;
        state.t17 = state.t25 ^ state.t17;
        state.t70 = state.t70 | state.t36;
        state.t70 = state.t1 ^ state.t70;
        state.t70 = state.t28 | state.t70;
        state.t1 = state.t12 & (~state.t20);
        state.t1 = state.t98 ^ state.t1;
        state.t33 = state.t1 ^ state.t33;
        state.t104 = state.t12 & state.t104;
        state.t104 = state.t36 | state.t104;
        state.t1 = state.t12 & (~state.t4);
        state.t1 = state.t146 ^ state.t1;
        state.t104 = state.t1 ^ state.t104;
        state.t70 = state.t104 ^ state.t70;
        // t129 = t12 & ~t129 uses its own incoming value. It is then redefined through t146, t103
        // and t17, with t28 clearing bits.
        state.t129 = state.t12 & (~state.t129);
        state.t129 = state.t101 ^ state.t129;
        state.t80 = state.t129 ^ state.t80;
        state.t129 = state.t12 & (~state.t146);
        state.t129 = state.t129 & (~state.t36);
        state.t129 = state.t103 ^ state.t129;
        state.t129 = state.t129 & (~state.t28);
        state.t129 = state.t17 ^ state.t129;
        // t146 is overwritten only after being read for t70, t1 and t129. Its final value for this
        // stretch goes into t77 and later t88.
        state.t146 = state.t12 & state.t146;
        state.t146 = state.t112 ^ state.t146;
        state.t77 = state.t146 ^ state.t77;
        state.t77 = state.t28 | state.t77;
        state.t77 = state.t33 ^ state.t77;
        // t58 gates t77 here, and t63 is folded with the result. t58's incoming value is also read
        // for t88 before t58 is itself replaced further down.
        state.t33 = state.t58 & (~state.t77);
        state.t33 = state.t70 ^ state.t33;
        state.t63 = state.t33 ^ state.t63;
        // t33 = t31 & ~t63 starts the block built from t31, t63, t39 and t55. t33 is later
        // reassigned to t39 & ~t63 and then to t34 & t26.
        state.t33 = state.t31 & (~state.t63);
        state.t112 = state.t39 & (~state.t33);
        state.t17 = state.t33 ^ state.t39;
        state.t17 = state.t17 & (~state.t55);
        state.t103 = state.t39 & state.t33;
        state.t103 = state.t103 & (~state.t55);
        state.t103 = state.t33 ^ state.t103;
        state.t101 = state.t31 & (~state.t33);
        state.t104 = state.t39 & (~state.t101);
        state.t104 = state.t101 ^ state.t104;
        state.t101 = state.t39 & (~state.t101);
        state.t101 = state.t55 | state.t101;
        state.t1 = state.t39 & (~state.t33);
        // t98 = t63 ^ t31 is read by t25, t142, t67 and t112 before being replaced by t39 & ~t98
        // and folded into t48.
        state.t98 = state.t63 ^ state.t31;
        state.t25 = state.t39 & state.t98;
        state.t25 = state.t33 ^ state.t25;
        state.t142 = state.t39 & state.t98;
        state.t67 = state.t98 ^ state.t39;
        state.t67 = state.t67 & (~state.t55);
        state.t112 = state.t98 ^ state.t112;
        state.t101 = state.t112 ^ state.t101;
        state.t98 = state.t39 & (~state.t98);
        state.t98 = state.t33 ^ state.t98;
        state.t48 = state.t98 ^ state.t48;
        state.t48 = state.t47 & (~state.t48);
        state.t98 = state.t63 & state.t31;
        state.t98 = state.t39 & state.t98;
        state.t98 = state.t31 ^ state.t98;
        state.t98 = state.t55 | state.t98;
        state.t33 = state.t39 & (~state.t63);
        state.t98 = state.t33 ^ state.t98;
        state.t124 = state.t63 & (~state.t124);
        state.t124 = state.t64 ^ state.t124;
        // t12 receives its second fold in this call, this time with the t124 chain built from t63
        // and t64.
        state.t12 = state.t124 ^ state.t12;
        state.t164 = state.t164 & (~state.t63);
        state.t164 = state.t86 ^ state.t164;
        // t30 is refolded. Every read of t30 above used the older value, and the masks built with
        // t60 below use this one.
        state.t30 = state.t164 ^ state.t30;
        state.t164 = state.t63 | state.t31;
        state.t118 = state.t164 ^ state.t118;
        state.t124 = state.t55 & (~state.t118);
        state.t124 = state.t104 ^ state.t124;
        state.t124 = state.t47 & (~state.t124);
        state.t118 = state.t55 | state.t118;
        state.t64 = state.t55 & (~state.t164);
        state.t64 = state.t112 ^ state.t64;
        state.t64 = state.t47 & state.t64;
        state.t112 = state.t39 & state.t63;
        state.t111 = state.t63 & (~state.t111);
        state.t111 = state.t86 ^ state.t111;
        state.t26 = state.t111 ^ state.t26;
        state.t111 = state.t50 & state.t26;
        // From t34 and t26: t86 is their XOR and t33 their AND. t162 = t34 & ~t26 and t160 = t26 &
        // ~t34. t114 = t26 | t162 reduces to t26 | t34, the same value t92 gets next.
        state.t86 = state.t34 ^ state.t26;
        state.t33 = state.t34 & state.t26;
        state.t162 = state.t34 & (~state.t26);
        state.t114 = state.t26 | state.t162;
        state.t160 = state.t26 & (~state.t34);
        state.t92 = state.t26 | state.t34;
        // t68 = t63 ^ (t39 & ~t63), which equals t63 | t39. Example: t63 = 1100 and t39 = 1010
        // give 0010 ^ 1100 = 1110.
        state.t68 = state.t39 & (~state.t63);
        state.t68 = state.t63 ^ state.t68;
        state.t116 = state.t68 & (~state.t55);
        state.t158 = state.t63 & state.t158;
        state.t158 = state.t18 ^ state.t158;
        state.t40 = state.t158 ^ state.t40;
        state.t123 = state.t63 ^ state.t123;
        state.t91 = state.t123 ^ state.t91;
        state.t67 = state.t123 ^ state.t67;
        state.t67 = state.t47 & state.t67;
        state.t67 = state.t91 ^ state.t67;
        state.t91 = state.t63 & (~state.t31);
        state.t142 = state.t91 ^ state.t142;
        state.t17 = state.t142 ^ state.t17;
        state.t48 = state.t17 ^ state.t48;
        state.t125 = state.t91 ^ state.t125;
        state.t125 = state.t125 & (~state.t55);
        state.t125 = state.t25 ^ state.t125;
        state.t125 = state.t47 & state.t125;
        state.t125 = state.t103 ^ state.t125;
        state.t125 = state.t89 | state.t125;
        state.t112 = state.t91 ^ state.t112;
        state.t112 = state.t47 & (~state.t112);
        state.t112 = state.t101 ^ state.t112;
        state.t125 = state.t112 ^ state.t125;
        state.t8 = state.t125 ^ state.t8;
        // These two steps give t125 = t91 & ~t39, because t91 ^ (t39 & t91) drops the bits where
        // t39 is set.
        state.t125 = state.t39 & state.t91;
        state.t125 = state.t91 ^ state.t125;
        state.t125 = state.t125 & (~state.t55);
        state.t125 = state.t164 ^ state.t125;
        state.t124 = state.t125 ^ state.t124;
        state.t124 = state.t124 & (~state.t89);
        state.t124 = state.t48 ^ state.t124;
        state.t124 = state.t124 ^ state.t58;
        state.t1 = state.t91 ^ state.t1;
        state.t116 = state.t1 ^ state.t116;
        state.t64 = state.t116 ^ state.t64;
        state.t91 = state.t31 | state.t91;
        state.t116 = state.t91 ^ state.t39;
        state.t116 = state.t116 & (~state.t55);
        state.t116 = state.t68 ^ state.t116;
        state.t116 = state.t47 & (~state.t116);
        state.t116 = state.t98 ^ state.t116;
        state.t116 = state.t89 | state.t116;
        state.t116 = state.t67 ^ state.t116;
        // t60 is refolded. The next steps combine it with the new t30: t116 = t60 ^ (t30 | t60)
        // equals t30 & ~t60, while t67, t68 and t48 all take t60 & ~t30.
        state.t60 = state.t116 ^ state.t60;
        state.t116 = state.t30 | state.t60;
        state.t116 = state.t60 ^ state.t116;
        state.t67 = state.t60 & (~state.t30);
        state.t98 = state.t60 & (~state.t122);
        state.t68 = state.t60 & (~state.t30);
        state.t1 = state.t30 | state.t60;
        state.t48 = state.t60 & (~state.t30);
        state.t91 = state.t39 & state.t91;
        state.t91 = state.t164 ^ state.t91;
        state.t118 = state.t91 ^ state.t118;
        state.t118 = state.t47 & state.t118;
        state.t91 = state.t55 | state.t91;
        state.t91 = state.t104 ^ state.t91;
        state.t118 = state.t91 ^ state.t118;
        state.t118 = state.t118 & (~state.t89);
        state.t118 = state.t64 ^ state.t118;
        // t10 is folded here. The earlier read at the top used the old value, and the t105 block
        // below uses this one.
        state.t10 = state.t118 ^ state.t10;
        state.t77 = state.t77 & (~state.t58);
        state.t77 = state.t70 ^ state.t77;
        // t53 is folded and then drives the block built with t29, t37, t110, t145, t78, t45, t61
        // and t7.
        state.t53 = state.t77 ^ state.t53;
        state.t77 = state.t29 ^ state.t53;
        state.t77 = state.t77 & (~state.t37);
        state.t70 = state.t53 & state.t110;
        state.t70 = state.t70 & (~state.t37);
        state.t118 = state.t53 & state.t145;
        state.t118 = state.t78 ^ state.t118;
        state.t118 = state.t118 & (~state.t37);
        state.t64 = state.t53 & state.t78;
        state.t64 = state.t78 ^ state.t64;
        state.t91 = state.t53 & (~state.t29);
        state.t91 = state.t91 & state.t37;
        state.t104 = state.t53 & (~state.t45);
        state.t113 = state.t104 ^ state.t113;
        state.t113 = state.t61 & state.t113;
        state.t104 = state.t53 & (~state.t45);
        state.t104 = state.t94 ^ state.t104;
        state.t118 = state.t104 ^ state.t118;
        state.t113 = state.t118 ^ state.t113;
        state.t113 = state.t113 | state.t7;
        state.t118 = state.t95 ^ state.t53;
        state.t118 = state.t118 ^ state.t37;
        state.t104 = state.t53 & (~state.t29);
        state.t104 = state.t29 ^ state.t104;
        state.t164 = state.t104 & (~state.t37);
        state.t164 = state.t78 ^ state.t164;
        state.t104 = state.t37 | state.t104;
        state.t104 = state.t53 ^ state.t104;
        state.t104 = state.t61 & state.t104;
        state.t104 = state.t164 ^ state.t104;
        state.t113 = state.t104 ^ state.t113;
        // t2 is folded. The incoming t2 was read only at the top of process, and the masks right
        // after this use the new value.
        state.t2 = state.t113 ^ state.t2;
        // t113, t104 and t125 all start as t2 & ~t149. t125 then becomes t2 ^ (t2 & ~t149), which
        // equals t2 & t149.
        state.t113 = state.t2 & (~state.t149);
        state.t104 = state.t2 & (~state.t149);
        state.t164 = state.t162 & state.t2;
        state.t164 = state.t10 | state.t164;
        state.t125 = state.t2 & (~state.t149);
        state.t125 = state.t2 ^ state.t125;
        state.t112 = state.t86 & (~state.t2);
        state.t101 = state.t2 & (~state.t160);
        state.t101 = state.t101 & (~state.t10);
        state.t103 = state.t53 & (~state.t29);
        state.t103 = state.t110 ^ state.t103;
        state.t73 = state.t103 ^ state.t73;
        state.t73 = state.t61 & state.t73;
        state.t103 = state.t53 & state.t110;
        state.t103 = state.t78 ^ state.t103;
        state.t25 = state.t53 & state.t45;
        state.t91 = state.t25 ^ state.t91;
        state.t91 = state.t61 & state.t91;
        state.t91 = state.t70 ^ state.t91;
        state.t91 = state.t7 | state.t91;
        state.t25 = state.t37 | state.t25;
        state.t25 = state.t64 ^ state.t25;
        state.t73 = state.t25 ^ state.t73;
        state.t95 = state.t53 & state.t95;
        state.t95 = state.t29 ^ state.t95;
        state.t69 = state.t95 ^ state.t69;
        state.t69 = state.t61 & (~state.t69);
        state.t145 = state.t145 ^ state.t53;
        state.t95 = state.t53 & (~state.t110);
        state.t95 = state.t143 ^ state.t95;
        state.t95 = state.t37 & (~state.t95);
        state.t95 = state.t103 ^ state.t95;
        state.t87 = state.t95 ^ state.t87;
        state.t91 = state.t87 ^ state.t91;
        // t4 is folded and immediately paired with t12 and t26. t50 gates each pair.
        state.t4 = state.t91 ^ state.t4;
        state.t91 = state.t12 & state.t4;
        state.t87 = state.t4 & state.t26;
        state.t95 = state.t50 & state.t87;
        state.t111 = state.t87 ^ state.t111;
        // t143 = t4 & ~t26, so t25 = t4 & ~t143 reduces to t4 & t26. Where t26 is 1 nothing is
        // removed, and where it is 0 t143 removes every bit of t4.
        state.t143 = state.t4 & (~state.t26);
        state.t25 = state.t4 & (~state.t143);
        state.t64 = state.t50 & (~state.t25);
        state.t70 = state.t50 & (~state.t143);
        state.t17 = state.t50 & state.t143;
        state.t142 = state.t50 & state.t143;
        state.t123 = state.t50 & state.t143;
        state.t123 = state.t26 ^ state.t123;
        state.t95 = state.t143 ^ state.t95;
        state.t158 = state.t50 & state.t143;
        state.t143 = state.t50 & (~state.t143);
        state.t143 = state.t26 ^ state.t143;
        // t18 = t4 ^ (t50 & ~t4), which equals t4 | t50. t25 is later rebuilt as t26 | t4 and then
        // as t26 & ~t4, so t137 = t25 | t4 reduces to t26 | t4.
        state.t18 = state.t50 & (~state.t4);
        state.t18 = state.t4 ^ state.t18;
        state.t140 = state.t26 ^ state.t4;
        state.t70 = state.t140 ^ state.t70;
        state.t120 = state.t50 & (~state.t140);
        state.t120 = state.t87 ^ state.t120;
        state.t87 = state.t50 & state.t140;
        state.t87 = state.t25 ^ state.t87;
        state.t25 = state.t26 | state.t4;
        state.t158 = state.t25 ^ state.t158;
        state.t64 = state.t25 ^ state.t64;
        state.t141 = state.t50 & (~state.t4);
        state.t141 = state.t140 ^ state.t141;
        state.t79 = state.t50 & (~state.t4);
        state.t79 = state.t25 ^ state.t79;
        state.t25 = state.t26 & (~state.t4);
        state.t147 = state.t50 & state.t25;
        state.t142 = state.t25 ^ state.t142;
        state.t137 = state.t25 | state.t4;
        state.t128 = state.t50 & state.t137;
        state.t128 = state.t140 ^ state.t128;
        state.t131 = state.t50 & state.t137;
        state.t131 = state.t26 ^ state.t131;
        state.t154 = state.t53 & (~state.t94);
        state.t154 = state.t78 ^ state.t154;
        state.t154 = state.t37 | state.t154;
        state.t154 = state.t103 ^ state.t154;
        state.t69 = state.t154 ^ state.t69;
        state.t69 = state.t69 & (~state.t7);
        state.t69 = state.t73 ^ state.t69;
        // t16 is folded, and t69 = t32 ^ (t16 & ~t32) equals t32 | t16. t73, t154 and t103 take
        // the other three pairings of t16 and t32.
        state.t16 = state.t69 ^ state.t16;
        state.t69 = state.t16 & (~state.t32);
        state.t69 = state.t32 ^ state.t69;
        state.t73 = state.t16 & (~state.t32);
        state.t154 = state.t32 ^ state.t16;
        state.t103 = state.t16 & state.t32;
        state.t94 = state.t53 & (~state.t94);
        state.t94 = state.t110 ^ state.t94;
        state.t77 = state.t94 ^ state.t77;
        state.t94 = state.t61 & (~state.t77);
        state.t94 = state.t118 ^ state.t94;
        state.t77 = state.t61 & state.t77;
        state.t118 = state.t45 ^ state.t53;
        state.t118 = state.t118 & (~state.t37);
        state.t118 = state.t145 ^ state.t118;
        state.t77 = state.t118 ^ state.t77;
        state.t77 = state.t77 & (~state.t7);
        state.t77 = state.t94 ^ state.t77;
        // t22 is folded and combined with the updated t60 and t30. t78 becomes t60 & ~(t22 & t60),
        // which equals t60 & ~t22.
        state.t22 = state.t77 ^ state.t22;
        state.t77 = state.t60 | state.t22;
        state.t48 = state.t77 ^ state.t48;
        state.t94 = state.t77 & (~state.t60);
        state.t94 = state.t30 | state.t94;
        state.t118 = state.t22 & state.t60;
        state.t145 = state.t30 | state.t118;
        state.t145 = state.t77 ^ state.t145;
        state.t110 = state.t30 | state.t118;
        state.t78 = state.t60 & (~state.t118);
        state.t132 = state.t78 ^ state.t30;
        state.t68 = state.t22 ^ state.t68;
        state.t82 = state.t22 ^ state.t60;
        state.t81 = state.t30 | state.t82;
        state.t81 = state.t118 ^ state.t81;
        state.t102 = state.t82 & (~state.t30);
        state.t102 = state.t77 ^ state.t102;
        state.t77 = state.t22 & (~state.t60);
        state.t110 = state.t77 ^ state.t110;
        state.t56 = state.t77 & (~state.t30);
        state.t56 = state.t60 ^ state.t56;
        state.t119 = state.t77 & (~state.t30);
        state.t77 = state.t77 & (~state.t30);
        state.t77 = state.t82 ^ state.t77;
        // t88 accumulates t146, is OR-ed with t28 and mixed with t80. t58 then gates it before the
        // result is folded into t49.
        state.t88 = state.t146 ^ state.t88;
        state.t88 = state.t28 | state.t88;
        state.t88 = state.t80 ^ state.t88;
        state.t80 = state.t58 & (~state.t88);
        state.t80 = state.t129 ^ state.t80;
        state.t49 = state.t80 ^ state.t49;
        // t49 now selects between values left by the t96 block, and t134 gates them. The chain
        // ends with the fold into t14.
        state.t138 = state.t49 | state.t138;
        state.t138 = state.t99 ^ state.t138;
        state.t138 = state.t134 | state.t138;
        state.t72 = state.t49 | state.t72;
        state.t72 = state.t127 ^ state.t72;
        state.t150 = state.t49 | state.t150;
        state.t150 = state.t66 ^ state.t150;
        state.t150 = state.t150 & (~state.t134);
        state.t144 = state.t144 & (~state.t49);
        state.t144 = state.t100 ^ state.t144;
        state.t74 = state.t49 | state.t74;
        state.t74 = state.t106 ^ state.t74;
        state.t74 = state.t134 | state.t74;
        state.t74 = state.t144 ^ state.t74;
        state.t14 = state.t74 ^ state.t14;
        state.t74 = state.t14 | state.t30;
        state.t144 = state.t1 & (~state.t14);
        state.t155 = state.t49 | state.t155;
        state.t155 = state.t163 ^ state.t155;
        state.t138 = state.t155 ^ state.t138;
        // t0 is refolded. t155, t163, t66, t127 and t99 all start from t54 & ~t0 using the new
        // t54, and t106 and t100 use t54 & t0.
        state.t0 = state.t138 ^ state.t0;
        state.t138 = state.t32 & (~state.t0);
        state.t138 = state.t8 & (~state.t138);
        state.t155 = state.t54 & (~state.t0);
        state.t163 = state.t54 & (~state.t0);
        state.t106 = state.t54 & state.t0;
        state.t100 = state.t54 & state.t0;
        state.t100 = state.t30 & (~state.t100);
        state.t66 = state.t54 & (~state.t0);
        state.t73 = state.t0 & state.t73;
        state.t154 = state.t154 & (~state.t0);
        state.t127 = state.t54 & (~state.t0);
        state.t127 = state.t127 & state.t30;
        state.t99 = state.t54 & (~state.t0);
        state.t13 = state.t13 & (~state.t49);
        state.t13 = state.t153 ^ state.t13;
        state.t13 = state.t134 | state.t13;
        state.t13 = state.t72 ^ state.t13;
        state.t36 = state.t13 ^ state.t36;
        state.t151 = state.t151 & (~state.t49);
        state.t151 = state.t126 ^ state.t151;
        state.t150 = state.t151 ^ state.t150;
        // t105 is folded. The block that follows combines it with the masks built earlier from t34
        // and t26 (t160, t114, t92, t86) and with t2 and t10.
        state.t105 = state.t150 ^ state.t105;
        state.t150 = state.t105 & state.t160;
        state.t150 = state.t150 & (~state.t2);
        state.t151 = state.t160 ^ state.t105;
        state.t151 = state.t2 | state.t151;
        state.t126 = state.t105 & state.t34;
        state.t126 = state.t33 ^ state.t126;
        state.t33 = state.t126 & (~state.t2);
        state.t13 = state.t105 & state.t114;
        state.t13 = state.t2 | state.t13;
        state.t72 = state.t105 & (~state.t92);
        state.t72 = state.t86 ^ state.t72;
        state.t112 = state.t72 ^ state.t112;
        state.t112 = state.t112 & (~state.t10);
        state.t112 = state.t150 ^ state.t112;
        state.t150 = state.t105 & (~state.t34);
        state.t150 = state.t86 ^ state.t150;
        state.t13 = state.t150 ^ state.t13;
        state.t150 = state.t105 & state.t34;
        state.t150 = state.t34 ^ state.t150;
        state.t150 = state.t2 | state.t150;
        state.t162 = state.t105 & state.t162;
        state.t151 = state.t162 ^ state.t151;
        state.t151 = state.t151 | state.t10;
        state.t162 = state.t105 & state.t34;
        state.t162 = state.t160 ^ state.t162;
        state.t162 = state.t162 & (~state.t2);
        state.t162 = state.t126 ^ state.t162;
        state.t162 = state.t162 & (~state.t10);
        state.t162 = state.t13 ^ state.t162;
        state.t13 = state.t2 | state.t105;
        state.t13 = state.t10 & state.t13;
        state.t126 = state.t105 & (~state.t86);
        state.t126 = state.t34 ^ state.t126;
        state.t153 = state.t2 | state.t126;
        state.t80 = state.t105 & (~state.t34);
        state.t80 = state.t2 | state.t80;
        state.t80 = state.t126 ^ state.t80;
        state.t92 = state.t105 & (~state.t92);
        state.t92 = state.t160 ^ state.t92;
        state.t126 = state.t105 & state.t160;
        state.t126 = state.t26 ^ state.t126;
        state.t126 = state.t2 | state.t126;
        state.t126 = state.t72 ^ state.t126;
        state.t101 = state.t126 ^ state.t101;
        state.t126 = state.t105 & (~state.t26);
        state.t126 = state.t86 ^ state.t126;
        state.t150 = state.t126 ^ state.t150;
        state.t13 = state.t150 ^ state.t13;
        state.t150 = state.t10 | state.t150;
        state.t150 = state.t80 ^ state.t150;
        state.t33 = state.t126 ^ state.t33;
        state.t33 = state.t33 | state.t10;
        state.t33 = state.t92 ^ state.t33;
        state.t92 = state.t105 & (~state.t160);
        state.t92 = state.t34 ^ state.t92;
        state.t92 = state.t92 & (~state.t2);
        state.t151 = state.t92 ^ state.t151;
        // t114 still holds t26 | t34 from the mask step, so this reads t105 & (t26 | t34). t153
        // then combines it with the t2 | t126 value set a little above.
        state.t114 = state.t105 & state.t114;
        state.t114 = state.t160 ^ state.t114;
        state.t153 = state.t114 ^ state.t153;
        state.t164 = state.t153 ^ state.t164;
        // t58 = t88 & ~t58 reads the t58 still left from before this call. The result is folded
        // into t35, which drives the next block.
        state.t58 = state.t88 & (~state.t58);
        state.t58 = state.t129 ^ state.t58;
        state.t35 = state.t58 ^ state.t35;
        state.t161 = state.t35 | state.t161;
        state.t161 = state.t133 ^ state.t161;
        state.t161 = state.t161 & state.t43;
        state.t65 = state.t65 & (~state.t35);
        state.t65 = state.t108 ^ state.t65;
        state.t75 = state.t35 | state.t75;
        state.t75 = state.t97 ^ state.t75;
        // t97 = t19 & ~t35, and t108 = t19 & ~t97 reduces to t19 & t35. t133, t58 and t108 all OR
        // t108 with either t3 or t27.
        state.t97 = state.t19 & (~state.t35);
        state.t108 = state.t19 & (~state.t97);
        state.t133 = state.t3 | state.t108;
        state.t58 = state.t27 | state.t108;
        state.t108 = state.t27 | state.t108;
        state.t108 = state.t57 & state.t108;
        state.t129 = state.t97 & (~state.t27);
        state.t129 = state.t97 ^ state.t129;
        state.t129 = state.t57 & state.t129;
        state.t157 = state.t157 & (~state.t35);
        state.t157 = state.t152 ^ state.t157;
        state.t161 = state.t157 ^ state.t161;
        // t6 is folded. The incoming t6 was used only as a mask in the early chains. t161 = t122 ^
        // (t6 | t122) then reduces to t6 & ~t122.
        state.t6 = state.t161 ^ state.t6;
        state.t161 = state.t6 | state.t122;
        state.t161 = state.t122 ^ state.t161;
        state.t157 = state.t161 & state.t60;
        state.t161 = state.t161 & state.t60;
        state.t152 = state.t60 & (~state.t6);
        state.t152 = state.t52 & (~state.t152);
        state.t88 = state.t6 | state.t122;
        state.t153 = state.t88 & (~state.t60);
        state.t88 = state.t60 | state.t88;
        state.t114 = state.t35 ^ state.t27;
        state.t114 = state.t57 & state.t114;
        state.t160 = state.t35 & (~state.t27);
        state.t160 = state.t19 ^ state.t160;
        state.t160 = state.t57 & (~state.t160);
        state.t160 = state.t19 ^ state.t160;
        state.t160 = state.t3 | state.t160;
        state.t160 = state.t129 ^ state.t160;
        state.t160 = state.t160 & (~state.t11);
        state.t130 = state.t35 | state.t130;
        state.t130 = state.t59 ^ state.t130;
        state.t130 = state.t43 & (~state.t130);
        state.t130 = state.t65 ^ state.t130;
        // t135 is folded and then clears bits in t151, t101 and t125, and sets bits in t112 and
        // t33. This finishes the folds into t39, t45 and t134.
        state.t135 = state.t130 ^ state.t135;
        state.t151 = state.t151 & (~state.t135);
        state.t151 = state.t13 ^ state.t151;
        state.t39 = state.t151 ^ state.t39;
        state.t101 = state.t101 & (~state.t135);
        state.t101 = state.t164 ^ state.t101;
        state.t45 = state.t101 ^ state.t45;
        state.t101 = state.t2 & (~state.t135);
        state.t112 = state.t135 | state.t112;
        state.t112 = state.t162 ^ state.t112;
        state.t134 = state.t112 ^ state.t134;
        state.t33 = state.t135 | state.t33;
        state.t33 = state.t150 ^ state.t33;
        state.t33 = state.t33 ^ state.t43;
        state.t125 = state.t125 & (~state.t135);
        state.t76 = state.t35 | state.t76;
        state.t76 = state.t107 ^ state.t76;
        state.t76 = state.t76 & state.t43;
        state.t107 = state.t35 ^ state.t19;
        // t159 accumulates t35 ^ t19. t150 and the new t159 are then taken from it against t57.
        state.t159 = state.t107 ^ state.t159;
        state.t150 = state.t159 ^ state.t57;
        state.t159 = state.t57 | state.t159;
        state.t112 = state.t35 & (~state.t19);
        state.t162 = state.t112 ^ state.t27;
        state.t162 = state.t162 ^ state.t57;
        state.t93 = state.t112 ^ state.t93;
        state.t108 = state.t93 ^ state.t108;
        state.t108 = state.t108 & (~state.t3);
        state.t164 = state.t112 & (~state.t27);
        state.t151 = state.t112 & (~state.t27);
        state.t151 = state.t97 ^ state.t151;
        state.t58 = state.t112 ^ state.t58;
        state.t13 = state.t57 & (~state.t58);
        state.t13 = state.t151 ^ state.t13;
        state.t108 = state.t13 ^ state.t108;
        state.t58 = state.t57 & state.t58;
        state.t13 = state.t35 & (~state.t27);
        state.t13 = state.t97 ^ state.t13;
        state.t114 = state.t13 ^ state.t114;
        state.t114 = state.t114 & (~state.t3);
        state.t13 = state.t35 & (~state.t27);
        state.t13 = state.t57 & (~state.t13);
        state.t151 = state.t27 | state.t35;
        state.t151 = state.t97 ^ state.t151;
        // This final OR leaves t130 in the state when process returns. So do the other values
        // computed in this last block, for whatever reads the state next.
        state.t130 = state.t151 | state.t57;
    }
}

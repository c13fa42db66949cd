/*
 * Applies a fixed, straight-line sequence of bitwise AND, OR, XOR and AND-NOT steps to the fields
 * of one BitslicedState, so each bit position of those fields is transformed independently of
 * every other bit position. Control enters through process, the only Permutation method, and runs
 * with no branches or loops. Data moves only through the state fields, which hold both the values
 * being updated and the scratch values. Many fields are overwritten and then read again later, so
 * the exact statement order defines the result. The state object given to the constructor is the
 * only data the method reads or writes.
 */
package unnamed;

/**
 * Bitsliced boolean circuit that updates the shared state words in place.
 */
final class BitslicedSbox implements Permutation {
    /**
     * Holds the reference passed to the constructor. The object is shared rather than copied, so
     * every change process makes is visible to any other code holding the same BitslicedState.
     */
    final BitslicedState state;

    /**
     * Stores the given state as is, without a copy or a check. A null argument is accepted here
     * and only fails, with a NullPointerException, on the first field access in process.
     */
    BitslicedSbox(BitslicedState state) {
        this.state = state;
    }

    /**
     * Runs the whole circuit once per call and leaves every result in the state fields, so the
     * outcome depends only on what the state held before the call; calling it twice applies the
     * circuit twice. Every operation is bitwise, so bit i of each written field depends only on
     * bit i of the fields it reads. Fields that are first read before any write in this method
     * contribute their values on entry.
     */
    @Override
    public void process(byte[] unused0, byte[] unused1) {
        // t160 is folded with t120 and t25 and then XORed into t148 before t160 is reassigned from
        // t150 and t39, so moving that reassignment earlier would change t148.
        state.t160 ^= state.t120;
        state.t160 ^= state.t25;
        state.t148 ^= state.t160;
        // t121 is narrowed by t25 and combined with the old t150. This must read t150 before the
        // next step replaces it with t1 ^ t55.
        state.t121 &= state.t25;
        state.t121 ^= state.t150;
        state.t150 = state.t1 ^ state.t55;
        state.t160 = state.t150 ^ state.t39;
        // The OR followed by an XOR with t150 leaves t39 & ~t150. With t39=1 and t150=0 the OR
        // gives 1 and the XOR keeps 1; with t150=1 the OR gives 1 and the XOR with 1 gives 0.
        state.t120 = state.t39 | state.t150;
        state.t120 = state.t150 ^ state.t120;
        state.t73 ^= state.t120;
        // t39 | t150 is recomputed because t120 was just consumed into t73. The chain then masks
        // out t63 and mixes in t155 before it is XOR-accumulated into t145.
        state.t120 = state.t39 | state.t150;
        state.t120 = state.t120 & ~ state.t63;
        state.t120 = state.t155 ^ state.t120;
        state.t145 ^= state.t120;
        state.t120 = state.t1 & ~ state.t39;
        state.t120 ^= state.t55;
        state.t120 |= state.t63;
        state.t120 ^= state.t138;
        state.t120 |= state.t47;
        // Reads t73 as updated above, just before t73 is rebuilt from t1 ^ t17, so this XOR has to
        // stay ahead of that reassignment.
        state.t120 ^= state.t73;
        state.t73 = state.t1 ^ state.t17;
        state.t73 &= state.t25;
        state.t73 ^= state.t147;
        state.t73 = state.t63 & ~ state.t73;
        state.t73 ^= state.t121;
        state.t99 ^= state.t73;
        // Once t26 absorbs t99, t99 and t73 are reused to hold t26 & ~t42 and t42 | t26. Their
        // reads above have to happen first, and both new values use the updated t26.
        state.t26 ^= state.t99;
        state.t99 = state.t26 & ~ state.t42;
        state.t73 = state.t42 | state.t26;
        // t147 keeps t55 & t1 until it is reused as t55 & ~t147 further down. Every read in
        // between, into t138, t135 and t91, sees this value.
        state.t147 = state.t55 & state.t1;
        state.t138 = state.t147 & state.t63;
        state.t138 ^= state.t141;
        state.t138 &= ~ state.t47;
        // t135 is read with its value on entry, XORed with t147 and passed into t70, and is then
        // reassigned from t147 & ~t39.
        state.t135 ^= state.t147;
        state.t70 ^= state.t135;
        state.t70 |= state.t47;
        state.t135 = state.t147 & ~ state.t39;
        state.t135 ^= state.t150;
        state.t135 |= state.t63;
        state.t135 ^= state.t160;
        state.t85 ^= state.t135;
        state.t85 |= state.t31;
        state.t85 ^= state.t72;
        // t58 absorbs t85. Then t85 and t72 are reused at once for t42 & ~t58 and t26 & ~t58, so
        // they depend on both the new t58 and the already updated t26.
        state.t58 ^= state.t85;
        state.t85 = state.t42 & ~ state.t58;
        state.t72 = state.t26 & ~ state.t58;
        state.t135 = state.t39 | state.t147;
        state.t135 ^= state.t91;
        // (t147 & ~t39) ^ t147 leaves t147 & t39. If t39 is 1 the AND-NOT gives 0 and the XOR
        // returns t147; if t39 is 0 the AND-NOT gives t147 and the XOR cancels to 0.
        state.t91 = state.t147 & ~ state.t39;
        state.t91 ^= state.t147;
        state.t150 = state.t91 & ~ state.t63;
        state.t150 ^= state.t89;
        state.t138 ^= state.t150;
        state.t138 |= state.t31;
        state.t138 ^= state.t120;
        // t60 absorbs t138. The block that follows builds combinations of the new t60 with t6, t14
        // and t38, so this update must come first.
        state.t60 ^= state.t138;
        state.t138 = state.t6 & state.t60;
        state.t120 = state.t6 & ~ state.t60;
        state.t120 &= state.t14;
        state.t120 ^= state.t60;
        state.t111 ^= state.t60;
        state.t150 = state.t60 & ~ state.t38;
        // t89 and t150 receive the same value, t6 & t150. t89 is later ORed with t30 and ANDed
        // with t22, while t150 keeps being modified here.
        state.t89 = state.t6 & state.t150;
        state.t150 = state.t6 & state.t150;
        state.t150 ^= state.t60;
        state.t161 ^= state.t150;
        state.t150 = state.t150 & ~ state.t14;
        state.t150 ^= state.t60;
        // t141 first holds t38 & ~t60. t155 then becomes (t6 & t141) ^ t141, which equals t141 &
        // ~t6 before t14 is masked out.
        state.t141 = state.t38 & ~ state.t60;
        state.t155 = state.t6 & state.t141;
        state.t155 ^= state.t141;
        state.t155 = state.t155 & ~ state.t14;
        state.t141 = state.t6 & state.t141;
        state.t141 = state.t14 & ~ state.t141;
        state.t141 ^= state.t111;
        // t111 is reassigned to t38 | t60 only after its XOR with t60 has been consumed into t141
        // just above.
        state.t111 = state.t38 | state.t60;
        state.t106 = state.t6 & ~ state.t111;
        state.t138 ^= state.t111;
        state.t138 = state.t14 & ~ state.t138;
        // Because t111 is t38 | t60 here, t111 & ~t60 equals t38 & ~t60; for example t38=1 and
        // t60=1 give 1 & 0 = 0.
        state.t132 = state.t111 & ~ state.t60;
        state.t132 = state.t6 & ~ state.t132;
        state.t132 ^= state.t111;
        // t111 now holds t38 & t60, so t108 = t60 & ~t111 is t60 & ~t38.
        state.t111 = state.t38 & state.t60;
        state.t97 = state.t111 ^ state.t6;
        state.t97 = state.t14 | state.t97;
        state.t108 = state.t60 & ~ state.t111;
        state.t110 = state.t6 & ~ state.t108;
        state.t66 = state.t110 & state.t14;
        state.t110 = state.t14 | state.t110;
        state.t110 ^= state.t159;
        state.t108 = state.t6 & ~ state.t108;
        state.t108 ^= state.t111;
        state.t97 ^= state.t108;
        // t92 has not been written earlier in this call, so this combines the new t111 with the
        // value t92 had on entry.
        state.t92 = state.t111 ^ state.t92;
        state.t92 &= state.t14;
        state.t92 ^= state.t159;
        // t159 has already been read into t110 and t92 before it is replaced by t38 ^ t60.
        state.t159 = state.t38 ^ state.t60;
        state.t136 = state.t6 & ~ state.t159;
        state.t136 ^= state.t111;
        state.t138 ^= state.t136;
        state.t159 ^= state.t6;
        state.t66 ^= state.t159;
        // t157 mixes in t91 (t147 & t39 from above) and the entry value of t109. t109 becomes t9 &
        // ~t1 only afterwards, and that is the value t126 and t67 use.
        state.t157 ^= state.t91;
        state.t157 |= state.t47;
        state.t157 ^= state.t109;
        state.t157 &= ~ state.t31;
        state.t157 ^= state.t145;
        state.t10 ^= state.t157;
        // With t147 still t55 & t1, t55 & ~t147 reduces to t55 & ~t1: t55=1, t1=1 gives 0, and
        // t55=1, t1=0 gives 1.
        state.t147 = state.t55 & ~ state.t147;
        state.t147 |= state.t39;
        state.t147 ^= state.t154;
        // t154 was read with its entry value into t147 just above, before being reassigned from
        // t147 and t160.
        state.t154 = state.t63 & ~ state.t147;
        state.t154 ^= state.t160;
        state.t64 ^= state.t154;
        state.t147 &= ~ state.t63;
        state.t147 ^= state.t135;
        state.t70 ^= state.t147;
        state.t70 &= ~ state.t31;
        state.t70 ^= state.t64;
        state.t8 ^= state.t70;
        // After t8 absorbs t70, these assignments list its combinations with t32 and t24. t64,
        // t154 and t157 all equal t8 & t32, and t70 and t145 both equal t8 & ~t32; each copy is
        // later used in a different expression.
        state.t70 = state.t8 & ~ state.t32;
        state.t64 = state.t8 & state.t32;
        state.t147 = state.t64 & ~ state.t24;
        state.t135 = state.t64 & ~ state.t24;
        state.t154 = state.t8 & state.t32;
        // (t8 & ~t32) ^ t32 equals t8 | t32. With t32=1 the AND-NOT is 0 and the XOR gives 1; with
        // t32=0 it leaves t8.
        state.t160 = state.t8 & ~ state.t32;
        state.t160 ^= state.t32;
        state.t157 = state.t8 & state.t32;
        state.t145 = state.t8 & ~ state.t32;
        state.t109 = state.t9 & ~ state.t1;
        state.t126 ^= state.t109;
        state.t126 &= ~ state.t63;
        state.t126 ^= state.t121;
        state.t151 ^= state.t126;
        // t30 receives t151 and then drives a long block of t0 and t54 combinations. Each of those
        // must follow this update.
        state.t30 ^= state.t151;
        // t89, t132 and t155 were each prepared from t60 above. Here they are ORed with t30 and
        // folded with a partner value.
        state.t89 |= state.t30;
        state.t89 ^= state.t120;
        state.t132 |= state.t30;
        state.t132 ^= state.t108;
        state.t155 |= state.t30;
        state.t155 ^= state.t97;
        state.t143 ^= state.t30;
        // t97 = t0 | t30, so t108 = t97 & ~t30 is t0 & ~t30. For example t0=1, t30=1 gives 0, and
        // t0=1, t30=0 gives 1.
        state.t97 = state.t0 | state.t30;
        state.t108 = state.t97 & ~ state.t30;
        state.t120 = state.t54 & ~ state.t108;
        state.t120 ^= state.t0;
        // (t54 & ~t97) ^ t97 is t54 | t97, that is t54 | t0 | t30.
        state.t151 = state.t54 & ~ state.t97;
        state.t151 ^= state.t97;
        state.t126 = state.t54 & ~ state.t97;
        // t121 becomes t0 & t30. t91, t159 and t136 all start from t54 & t121; t91 and t136 then
        // differ by an XOR with t0 or with t30.
        state.t121 = state.t0 & state.t30;
        state.t91 = state.t54 & state.t121;
        state.t91 ^= state.t0;
        state.t159 = state.t54 & state.t121;
        state.t136 = state.t54 & state.t121;
        state.t136 ^= state.t30;
        // t81 = t0 & ~t30 feeds t126, t119, t77, t87, t96 and t163 before it is overwritten with
        // t54 & t81 at the end of this run.
        state.t81 = state.t0 & ~ state.t30;
        state.t126 ^= state.t81;
        state.t119 = state.t54 & state.t81;
        state.t77 = state.t81 ^ state.t54;
        state.t87 = state.t54 & state.t81;
        state.t87 ^= state.t30;
        state.t96 = state.t54 & state.t81;
        state.t163 = state.t54 & state.t81;
        state.t163 ^= state.t121;
        state.t81 = state.t54 & state.t81;
        state.t111 &= ~ state.t30;
        state.t111 ^= state.t106;
        state.t106 = state.t54 & state.t30;
        state.t106 ^= state.t121;
        // t164 = t30 & ~t0 is XORed into t119 first and only then narrowed to t54 & t164.
        state.t164 = state.t30 & ~ state.t0;
        state.t119 ^= state.t164;
        state.t164 = state.t54 & state.t164;
        state.t138 |= state.t30;
        state.t138 ^= state.t141;
        state.t141 = state.t54 & state.t30;
        state.t141 ^= state.t0;
        state.t161 &= ~ state.t30;
        state.t161 ^= state.t92;
        state.t110 &= ~ state.t30;
        state.t110 ^= state.t66;
        // t66 = t0 ^ t30 is used by t92, t164 and t96 before being replaced by (t54 & ~t66) ^ t0.
        state.t66 = state.t0 ^ state.t30;
        state.t92 = state.t54 & ~ state.t66;
        state.t164 ^= state.t66;
        state.t96 ^= state.t66;
        state.t66 = state.t54 & ~ state.t66;
        state.t66 ^= state.t0;
        state.t150 &= ~ state.t30;
        state.t150 ^= state.t83;
        // t109 here is t9 & ~t1. The chain through t67, t122 and t95 updates t40, after which t95,
        // t13, t122 and t67 are reused.
        state.t67 ^= state.t109;
        state.t122 ^= state.t67;
        state.t95 ^= state.t122;
        state.t95 = state.t33 & ~ state.t95;
        state.t95 ^= state.t13;
        state.t40 ^= state.t95;
        // t95 and t13 both get t24 & ~t40, and t122 and t67 both get t40 | t24; each copy is later
        // combined differently.
        state.t95 = state.t24 & ~ state.t40;
        state.t13 = state.t24 & ~ state.t40;
        state.t122 = state.t40 | state.t24;
        state.t67 = state.t40 | state.t24;
        // (t17 | t1) ^ t1 equals t17 & ~t1: t17=1, t1=1 gives 1 ^ 1 = 0, and t17=1, t1=0 gives 1.
        state.t109 = state.t17 | state.t1;
        state.t109 ^= state.t1;
        state.t109 &= state.t25;
        state.t109 ^= state.t156;
        // t148, updated at the very start, is consumed here. The result updates t12, which later
        // gates t149, t96, t98 and t100.
        state.t90 ^= state.t109;
        state.t90 = state.t33 & ~ state.t90;
        state.t90 ^= state.t148;
        state.t12 ^= state.t90;
        // t104 is read with its entry value and passed through t80 into t37. Each field in the
        // following run is then either ANDed with t37 or replaced by t37 & ~x, and then mixed with
        // a partner and sometimes with t61 or t130.
        state.t104 &= ~ state.t2;
        state.t104 ^= state.t139;
        state.t80 ^= state.t104;
        state.t80 |= state.t56;
        state.t80 ^= state.t124;
        state.t37 ^= state.t80;
        state.t68 &= state.t37;
        // t68 reads the entry value of t18 before t18 is reassigned from t37 & t75. That
        // reassignment in turn reads t75 before t75 is ANDed with t37.
        state.t68 ^= state.t18;
        state.t68 |= state.t61;
        state.t18 = state.t37 & state.t75;
        state.t18 ^= state.t65;
        state.t18 |= state.t130;
        state.t140 &= state.t37;
        state.t140 ^= state.t94;
        state.t78 = state.t37 & ~ state.t78;
        state.t78 ^= state.t128;
        state.t74 &= state.t37;
        state.t74 ^= state.t76;
        state.t74 |= state.t61;
        state.t76 = state.t37 & ~ state.t118;
        state.t76 ^= state.t79;
        state.t18 ^= state.t76;
        state.t75 &= state.t37;
        state.t75 ^= state.t144;
        state.t75 |= state.t130;
        state.t125 &= state.t37;
        state.t125 ^= state.t71;
        state.t125 &= ~ state.t61;
        state.t84 = state.t37 & ~ state.t84;
        state.t84 ^= state.t69;
        state.t68 ^= state.t84;
        // t16 absorbs t68. t68 is reused at once as t32 & t16, and the block that follows combines
        // t16 with t32, t8, t24 and t0.
        state.t16 ^= state.t68;
        state.t68 = state.t32 & state.t16;
        state.t157 ^= state.t68;
        state.t157 |= state.t24;
        // Since t68 is t32 & t16, t32 & ~t68 equals t32 & ~t16.
        state.t84 = state.t32 & ~ state.t68;
        state.t84 = state.t8 & ~ state.t84;
        state.t84 ^= state.t68;
        state.t69 = state.t8 & state.t68;
        // t71 = t8 & t16 is read, masked by ~t24, into t144, and only then ORed with t24 itself.
        state.t71 = state.t8 & state.t16;
        state.t144 = state.t71 & ~ state.t24;
        state.t144 ^= state.t160;
        state.t71 |= state.t24;
        state.t76 = state.t32 & ~ state.t16;
        state.t76 ^= state.t8;
        state.t135 ^= state.t76;
        state.t135 &= ~ state.t0;
        state.t79 = state.t16 & ~ state.t32;
        state.t128 = state.t8 & state.t79;
        state.t128 ^= state.t68;
        state.t128 |= state.t24;
        state.t128 ^= state.t84;
        state.t154 ^= state.t79;
        state.t84 = state.t154 & ~ state.t24;
        state.t84 ^= state.t70;
        state.t84 &= ~ state.t0;
        state.t84 ^= state.t144;
        state.t154 = state.t24 & ~ state.t154;
        state.t154 ^= state.t70;
        state.t154 |= state.t0;
        state.t144 = state.t79 & ~ state.t0;
        state.t79 |= state.t24;
        // t68 is now t16 | t32, so t94 = t68 & ~t32 is t16 & ~t32.
        state.t68 = state.t16 | state.t32;
        state.t94 = state.t68 ^ state.t8;
        state.t157 ^= state.t94;
        state.t94 = state.t68 & ~ state.t32;
        state.t145 ^= state.t94;
        state.t65 = state.t145 | state.t24;
        state.t65 ^= state.t64;
        state.t65 &= ~ state.t0;
        state.t145 |= state.t24;
        state.t145 ^= state.t76;
        state.t154 ^= state.t145;
        // (t8 & ~t68) ^ t68 equals t8 | t68, that is t8 | t16 | t32.
        state.t145 = state.t8 & ~ state.t68;
        state.t145 ^= state.t68;
        state.t145 = state.t24 & ~ state.t145;
        state.t145 ^= state.t160;
        state.t144 ^= state.t145;
        // t145 = t16 ^ t32 is shared by the t160, t71, t147 and t69 updates that follow.
        state.t145 = state.t16 ^ state.t32;
        state.t160 = state.t8 & state.t145;
        state.t160 ^= state.t94;
        state.t79 ^= state.t160;
        state.t79 &= ~ state.t0;
        state.t79 ^= state.t128;
        state.t71 ^= state.t145;
        state.t135 ^= state.t71;
        state.t147 ^= state.t145;
        state.t147 |= state.t0;
        state.t147 ^= state.t157;
        state.t69 ^= state.t145;
        state.t69 &= state.t24;
        state.t69 ^= state.t70;
        state.t65 ^= state.t69;
        // The t37-gated updates resume. t22 then absorbs t107.
        state.t115 &= state.t37;
        state.t115 ^= state.t131;
        state.t75 ^= state.t115;
        state.t118 = state.t37 & ~ state.t118;
        state.t118 ^= state.t133;
        state.t118 |= state.t130;
        state.t107 = state.t37 & ~ state.t107;
        state.t107 ^= state.t114;
        state.t107 &= ~ state.t61;
        state.t107 ^= state.t78;
        state.t22 ^= state.t107;
        // t111, t89, t132 and t161 were each prepared with t30 earlier. Here t22 gates each of
        // them before it is accumulated into t29, t33, t51 or t55.
        state.t111 = state.t22 & ~ state.t111;
        state.t111 ^= state.t110;
        state.t29 ^= state.t111;
        state.t89 &= state.t22;
        state.t89 ^= state.t150;
        state.t33 ^= state.t89;
        state.t132 = state.t22 & ~ state.t132;
        state.t132 ^= state.t138;
        state.t51 ^= state.t132;
        state.t161 = state.t22 & ~ state.t161;
        state.t161 ^= state.t155;
        state.t55 ^= state.t161;
        state.t117 = state.t37 & ~ state.t117;
        state.t117 ^= state.t142;
        state.t118 ^= state.t117;
        state.t117 = state.t59 & state.t118;
        state.t117 ^= state.t75;
        // After t62 absorbs t117, many values prepared from t0, t30 and t54 are masked by t62,
        // gated by t38 and then by t46. t11, t31, t9, t27, t41 and t61 each receive one result.
        state.t62 ^= state.t117;
        state.t117 = state.t163 & ~ state.t62;
        state.t117 ^= state.t66;
        state.t117 = state.t38 & ~ state.t117;
        state.t66 = state.t120 & ~ state.t62;
        state.t66 ^= state.t136;
        state.t97 &= ~ state.t62;
        state.t97 ^= state.t91;
        state.t97 = state.t38 & ~ state.t97;
        state.t87 &= ~ state.t62;
        state.t87 ^= state.t120;
        state.t91 = state.t62 & ~ state.t119;
        state.t91 ^= state.t121;
        state.t151 &= ~ state.t62;
        state.t151 ^= state.t30;
        state.t97 ^= state.t151;
        state.t97 |= state.t46;
        state.t151 = state.t120 & ~ state.t62;
        state.t151 ^= state.t163;
        state.t151 &= state.t38;
        state.t141 |= state.t62;
        state.t141 ^= state.t77;
        state.t151 ^= state.t141;
        state.t97 ^= state.t151;
        state.t11 ^= state.t97;
        state.t65 &= ~ state.t62;
        state.t65 ^= state.t154;
        state.t31 ^= state.t65;
        // These are the basic two-input functions of the new t31 and t55. t97 and t77 are both t31
        // & ~t55, t151 is t31 & t55, t141 and t142 are both t55 & ~t31 (via t55 & ~t151), and t136
        // is t31 ^ t55.
        state.t65 = state.t31 | state.t55;
        state.t97 = state.t65 & ~ state.t55;
        state.t151 = state.t55 & state.t31;
        state.t141 = state.t55 & ~ state.t151;
        state.t77 = state.t31 & ~ state.t55;
        state.t136 = state.t31 ^ state.t55;
        state.t142 = state.t55 & ~ state.t31;
        state.t96 &= ~ state.t62;
        state.t96 ^= state.t108;
        state.t108 = state.t62 | state.t164;
        state.t108 ^= state.t126;
        state.t108 = state.t38 & ~ state.t108;
        state.t108 ^= state.t87;
        // t84 carries its earlier value into two XORs, first with t135 and then with t130. t130 is
        // read here before it is reassigned further down.
        state.t84 |= state.t62;
        state.t84 ^= state.t135;
        state.t84 ^= state.t130;
        state.t135 = state.t62 & ~ state.t0;
        state.t135 ^= state.t163;
        state.t135 &= state.t38;
        state.t135 ^= state.t91;
        state.t135 |= state.t46;
        state.t135 ^= state.t108;
        state.t9 ^= state.t135;
        state.t159 &= ~ state.t62;
        state.t159 ^= state.t81;
        state.t159 = state.t38 & ~ state.t159;
        state.t159 ^= state.t66;
        state.t106 |= state.t62;
        state.t106 ^= state.t119;
        state.t117 ^= state.t106;
        // t79 is consumed by t27 before it is rebuilt from t0 & ~t62.
        state.t79 = state.t62 & ~ state.t79;
        state.t79 ^= state.t154;
        state.t27 ^= state.t79;
        state.t79 = state.t0 & ~ state.t62;
        state.t79 ^= state.t143;
        state.t79 = state.t38 & ~ state.t79;
        state.t144 &= ~ state.t62;
        state.t144 ^= state.t147;
        state.t41 ^= state.t144;
        // t144, t147, t154, t119 and t66 all become t33 & t41. t106 = (t33 & ~t41) ^ t41 is t33 |
        // t41.
        state.t144 = state.t33 & state.t41;
        state.t147 = state.t33 & state.t41;
        state.t143 = state.t33 & ~ state.t41;
        state.t154 = state.t33 & state.t41;
        state.t106 = state.t33 & ~ state.t41;
        state.t106 ^= state.t41;
        state.t119 = state.t33 & state.t41;
        state.t66 = state.t33 & state.t41;
        // t120 is modified only now, after its reads into t66 and t151 above.
        state.t120 |= state.t62;
        state.t120 ^= state.t92;
        state.t79 ^= state.t120;
        state.t79 &= ~ state.t46;
        state.t79 ^= state.t159;
        state.t61 ^= state.t79;
        // t79 = t61 ^ t31 is later masked by ~t23, once t23 has been updated.
        state.t79 = state.t61 ^ state.t31;
        state.t121 |= state.t62;
        state.t121 ^= state.t164;
        state.t121 = state.t38 & ~ state.t121;
        state.t121 ^= state.t96;
        state.t121 |= state.t46;
        state.t121 ^= state.t117;
        state.t121 ^= state.t59;
        state.t118 |= state.t59;
        state.t118 ^= state.t75;
        // t52 absorbs t118 and is then combined with t28, t36, t44 and t6, and masked by t60, to
        // produce the updates of t3, t5, t23 and t17.
        state.t52 ^= state.t118;
        state.t118 = state.t28 | state.t52;
        state.t118 = state.t36 & ~ state.t118;
        state.t118 ^= state.t52;
        // t75 = t52 & ~t28, so t52 & ~t75 gives t52 & t28; for example t52=1, t28=1 yields 1 & ~0
        // = 1.
        state.t75 = state.t52 & ~ state.t28;
        state.t117 = state.t52 & ~ state.t75;
        state.t96 = state.t44 | state.t117;
        // (t36 & t75) ^ t75 leaves t75 & ~t36.
        state.t164 = state.t36 & state.t75;
        state.t164 ^= state.t75;
        state.t152 ^= state.t75;
        state.t152 &= ~ state.t44;
        state.t152 ^= state.t123;
        state.t152 &= state.t6;
        state.t159 = state.t36 & state.t75;
        state.t129 ^= state.t75;
        state.t152 ^= state.t129;
        state.t152 &= ~ state.t60;
        // t129 is reassigned from t36 & ~t52 only after its XOR with t75 has been consumed into
        // t152.
        state.t129 = state.t36 & ~ state.t52;
        state.t102 ^= state.t52;
        state.t102 &= ~ state.t44;
        state.t102 ^= state.t52;
        state.t102 &= state.t6;
        state.t102 ^= state.t118;
        state.t102 |= state.t60;
        state.t118 = state.t52 & ~ state.t44;
        state.t118 ^= state.t164;
        state.t118 &= state.t6;
        state.t118 ^= state.t112;
        state.t118 |= state.t60;
        // t112 = t28 & ~t52 seeds t120, t159 and t92 before it is itself rebuilt from t36 & t112
        // and t28.
        state.t112 = state.t28 & ~ state.t52;
        state.t120 = state.t36 & ~ state.t112;
        state.t120 ^= state.t52;
        state.t120 |= state.t44;
        state.t120 ^= state.t159;
        state.t120 &= state.t6;
        state.t159 = state.t36 & ~ state.t112;
        state.t159 &= ~ state.t44;
        state.t92 = state.t112 & ~ state.t44;
        state.t112 = state.t36 & state.t112;
        state.t112 ^= state.t28;
        state.t112 &= state.t44;
        state.t112 = state.t6 & ~ state.t112;
        state.t81 = state.t28 & state.t52;
        state.t135 = state.t36 & state.t81;
        state.t135 ^= state.t52;
        state.t135 &= ~ state.t44;
        state.t135 ^= state.t164;
        state.t135 = state.t6 & ~ state.t135;
        state.t81 ^= state.t36;
        state.t81 &= state.t44;
        state.t81 ^= state.t123;
        state.t81 &= state.t6;
        // t123 = t28 ^ t52 is used by the t164, t129, t117 and t96 updates. t96 then becomes t123
        // ^ t36, so t164 is t28 ^ t52 ^ t36 ^ t44.
        state.t123 = state.t28 ^ state.t52;
        state.t164 = state.t36 & ~ state.t123;
        state.t164 ^= state.t117;
        state.t96 ^= state.t164;
        state.t81 ^= state.t96;
        state.t96 = state.t123 ^ state.t36;
        state.t164 = state.t96 ^ state.t44;
        state.t112 ^= state.t164;
        state.t102 ^= state.t112;
        state.t3 ^= state.t102;
        // t106, which is t33 | t41 at this point, is masked by the newly updated t3.
        state.t106 &= ~ state.t3;
        state.t102 = state.t3 & state.t33;
        state.t129 ^= state.t123;
        state.t159 ^= state.t129;
        state.t135 ^= state.t159;
        state.t118 ^= state.t135;
        state.t5 ^= state.t118;
        // These are functions of the new t5 and t51. t118 is t5 ^ t51, t135 is t5 | t51, t159 and
        // t129 are both t5 & ~t51, t112 is t5 & t51, and t164 is t51 & ~t5.
        state.t118 = state.t5 ^ state.t51;
        state.t135 = state.t5 | state.t51;
        state.t159 = state.t135 & ~ state.t51;
        state.t129 = state.t5 & ~ state.t51;
        state.t112 = state.t51 & state.t5;
        state.t164 = state.t51 & ~ state.t112;
        state.t117 = state.t36 & state.t123;
        state.t117 ^= state.t75;
        state.t92 ^= state.t117;
        state.t117 = state.t6 & state.t92;
        state.t117 ^= state.t92;
        state.t117 |= state.t60;
        state.t117 ^= state.t81;
        state.t23 ^= state.t117;
        // t79 still holds t61 ^ t31 here.
        state.t79 &= ~ state.t23;
        // (t36 & ~t123) ^ t123 equals t123 & ~t36.
        state.t117 = state.t36 & ~ state.t123;
        state.t117 ^= state.t123;
        state.t117 |= state.t44;
        state.t117 ^= state.t96;
        state.t120 ^= state.t117;
        state.t152 ^= state.t120;
        state.t17 ^= state.t152;
        state.t127 = state.t37 & ~ state.t127;
        state.t127 ^= state.t82;
        state.t125 ^= state.t127;
        state.t4 ^= state.t125;
        // t149 is read with its value on entry, combined with t4 and gated by t12. The fields
        // t101, t158, t103, t134, t98 and t100 below are likewise first read with their entry
        // values before any write.
        state.t149 |= state.t4;
        state.t149 ^= state.t153;
        state.t149 = state.t12 & ~ state.t149;
        // t153 = t26 & t4, so t125 = t4 & ~t153 is t4 & ~t26.
        state.t153 = state.t26 & state.t4;
        state.t125 = state.t4 & ~ state.t153;
        state.t127 = state.t42 | state.t125;
        state.t127 ^= state.t153;
        state.t82 = state.t58 | state.t127;
        state.t152 = state.t58 | state.t125;
        state.t73 ^= state.t125;
        state.t125 ^= state.t42;
        // t42 | t153 is recomputed three times. XORed with t4 it gives one value, XORed with t153
        // it gives t42 & ~t153, and left plain it becomes t117.
        state.t120 = state.t42 | state.t153;
        state.t120 = state.t4 ^ state.t120;
        state.t99 ^= state.t153;
        state.t99 |= state.t58;
        state.t99 ^= state.t120;
        state.t120 = state.t42 | state.t153;
        state.t120 = state.t153 ^ state.t120;
        state.t120 |= state.t58;
        state.t117 = state.t42 | state.t153;
        state.t96 = state.t101 & state.t4;
        state.t96 ^= state.t158;
        state.t96 = state.t12 & ~ state.t96;
        state.t123 = state.t4 & ~ state.t42;
        state.t81 = state.t58 | state.t123;
        state.t81 ^= state.t125;
        state.t101 &= ~ state.t4;
        state.t101 ^= state.t137;
        state.t149 ^= state.t101;
        state.t158 |= state.t4;
        state.t158 ^= state.t116;
        // t116 is overwritten with t26 & ~t4 right after its entry value was consumed into t158.
        state.t116 = state.t26 & ~ state.t4;
        state.t103 |= state.t4;
        state.t103 ^= state.t146;
        state.t96 ^= state.t103;
        state.t134 &= state.t4;
        state.t134 ^= state.t137;
        // t137 is replaced by t26 ^ t4 only after its earlier value was read into t101 and t134.
        state.t137 = state.t26 ^ state.t4;
        state.t117 ^= state.t137;
        state.t117 &= ~ state.t58;
        state.t103 = state.t137 & ~ state.t42;
        state.t101 = state.t42 | state.t137;
        state.t101 ^= state.t116;
        state.t72 ^= state.t101;
        state.t101 = state.t137 & ~ state.t42;
        state.t101 = state.t26 ^ state.t101;
        state.t98 &= ~ state.t4;
        state.t98 ^= state.t146;
        state.t98 &= state.t12;
        state.t98 ^= state.t158;
        // t158 and t98 are both derived from t98 and t149 with t58, one through t58 & ~t98 and one
        // through t98 & ~t58. They update t63 and t53 respectively.
        state.t158 = state.t58 & ~ state.t98;
        state.t158 ^= state.t149;
        state.t63 ^= state.t158;
        state.t98 &= ~ state.t58;
        state.t98 ^= state.t149;
        state.t53 ^= state.t98;
        // t98 and t149 both become t53 | t29. t158 becomes t53 & ~t29 through the XOR with t29,
        // and t146 becomes t29 ^ t53.
        state.t98 = state.t53 | state.t29;
        state.t149 = state.t53 | state.t29;
        state.t158 = state.t53 | state.t29;
        state.t158 ^= state.t29;
        state.t146 = state.t29 ^ state.t53;
        state.t100 &= ~ state.t4;
        state.t100 ^= state.t162;
        state.t100 &= state.t12;
        state.t100 ^= state.t134;
        state.t134 = state.t58 | state.t100;
        state.t134 ^= state.t96;
        state.t35 ^= state.t134;
        // These are functions of t3 and the new t35. t134 is t3 & ~t35, t162 and t116 are both t3
        // & t35, t125 is t35 & ~t3, t92 and t163 are both t3 | t35, and t91 is t3 ^ t35; several
        // of them are then gated by t11.
        state.t134 = state.t3 & ~ state.t35;
        state.t162 = state.t3 & ~ state.t134;
        state.t116 = state.t35 & state.t3;
        state.t125 = state.t35 & ~ state.t3;
        state.t92 = state.t3 | state.t125;
        state.t75 = state.t125 & state.t11;
        state.t108 = state.t125 & state.t11;
        state.t91 = state.t35 ^ state.t3;
        state.t163 = state.t35 | state.t3;
        state.t87 = state.t11 & ~ state.t163;
        state.t126 = state.t11 & ~ state.t163;
        state.t161 = state.t163 & state.t11;
        state.t100 &= state.t58;
        state.t100 ^= state.t96;
        state.t49 ^= state.t100;
        // t100 is reused several times. Here it is (t4 & ~t42) ^ (t26 ^ t4); after that it is t4 &
        // ~t26, the base for t96 and t155.
        state.t100 = state.t4 & ~ state.t42;
        state.t100 = state.t137 ^ state.t100;
        state.t120 ^= state.t100;
        state.t100 = state.t4 & ~ state.t26;
        state.t96 = state.t100 & ~ state.t42;
        state.t96 = state.t153 ^ state.t96;
        state.t155 = state.t100 & ~ state.t42;
        state.t155 ^= state.t100;
        state.t117 ^= state.t155;
        state.t100 &= ~ state.t42;
        state.t100 ^= state.t137;
        state.t82 ^= state.t100;
        state.t100 = state.t4 & ~ state.t42;
        state.t100 ^= state.t153;
        state.t100 &= ~ state.t58;
        // t153 is reassigned to t4 | t26 only after every use of its t26 & t4 value. t137 then
        // becomes t153 & t42 through the AND-NOT and XOR.
        state.t153 = state.t4 | state.t26;
        state.t100 ^= state.t153;
        state.t137 = state.t153 & ~ state.t42;
        state.t137 ^= state.t153;
        state.t137 &= state.t58;
        state.t137 ^= state.t123;
        // (t42 | t153) ^ t153 is t42 & ~t153.
        state.t123 = state.t42 | state.t153;
        state.t123 ^= state.t153;
        state.t155 = state.t58 | state.t123;
        state.t155 ^= state.t127;
        state.t152 ^= state.t123;
        state.t127 = state.t123 & state.t58;
        // Since t153 is t4 | t26, t153 & ~t4 is t26 & ~t4.
        state.t132 = state.t153 & ~ state.t4;
        state.t85 ^= state.t132;
        state.t127 ^= state.t132;
        state.t132 = state.t58 | state.t132;
        state.t132 ^= state.t123;
        state.t103 ^= state.t153;
        state.t103 |= state.t58;
        state.t103 ^= state.t73;
        state.t93 = state.t37 & ~ state.t93;
        state.t93 ^= state.t88;
        state.t74 ^= state.t93;
        // t2 absorbs t74. t74 is reused as t26 | t2, because (t26 & ~t2) ^ t2 equals t26 | t2.
        state.t2 ^= state.t74;
        state.t74 = state.t26 & ~ state.t2;
        state.t74 ^= state.t2;
        state.t93 = state.t2 & ~ state.t40;
        state.t88 = state.t2 ^ state.t40;
        state.t73 = state.t2 & ~ state.t24;
        state.t153 = state.t73 & ~ state.t40;
        state.t122 ^= state.t73;
        state.t122 = state.t32 & ~ state.t122;
        state.t73 = state.t2 & ~ state.t10;
        state.t123 = state.t40 | state.t2;
        // t138 = t24 & t2 is kept until it is replaced by t2 & ~t40. t89, t153, t123, t150 and
        // t107 all use this first value.
        state.t138 = state.t24 & state.t2;
        state.t89 = state.t138 & ~ state.t40;
        state.t153 ^= state.t138;
        state.t153 |= state.t32;
        state.t123 ^= state.t138;
        state.t123 ^= state.t32;
        // With t138 equal to t24 & t2, t2 & ~t138 is t2 & ~t24.
        state.t150 = state.t2 & ~ state.t138;
        state.t111 = state.t40 | state.t150;
        state.t110 = state.t111 & ~ state.t32;
        state.t111 |= state.t32;
        state.t93 ^= state.t150;
        state.t107 = state.t138 & ~ state.t32;
        state.t78 = state.t2 & ~ state.t32;
        // t114 starts as t24 & ~t2, then becomes t24 | t2, then t40 | t24 | t2. Each form is read
        // before the next overwrite.
        state.t114 = state.t24 & ~ state.t2;
        state.t115 = state.t114 & ~ state.t40;
        state.t131 = state.t114 & ~ state.t40;
        state.t131 ^= state.t2;
        state.t131 &= state.t32;
        state.t131 ^= state.t150;
        state.t95 = state.t114 ^ state.t95;
        state.t95 &= ~ state.t32;
        state.t114 = state.t24 | state.t2;
        state.t115 ^= state.t114;
        state.t78 ^= state.t115;
        state.t115 = state.t40 | state.t114;
        state.t115 ^= state.t138;
        state.t115 |= state.t32;
        state.t115 ^= state.t114;
        state.t114 = state.t40 | state.t114;
        state.t122 ^= state.t114;
        state.t107 ^= state.t114;
        state.t114 |= state.t32;
        state.t138 = state.t2 & ~ state.t40;
        state.t69 = state.t138 & ~ state.t32;
        state.t69 ^= state.t88;
        // t88 = t24 ^ t2 is used through the t70, t145, t13, t67 and t89 updates. It is then XORed
        // with t40 before it goes into t110.
        state.t88 = state.t24 ^ state.t2;
        state.t70 = state.t40 | state.t88;
        state.t70 |= state.t32;
        state.t145 = state.t40 | state.t88;
        state.t145 = state.t145 ^ state.t2;
        state.t70 ^= state.t145;
        state.t13 = state.t13 ^ state.t88;
        state.t114 ^= state.t13;
        state.t13 = state.t88 & ~ state.t40;
        state.t13 = state.t32 & state.t13;
        state.t13 = state.t13 ^ state.t138;
        state.t67 = state.t88 ^ state.t67;
        state.t95 ^= state.t67;
        state.t89 ^= state.t88;
        state.t153 ^= state.t89;
        state.t88 ^= state.t40;
        state.t110 ^= state.t88;
        // t113 is masked with ~t37 and gates t130. t130 is overwritten here only after its last
        // read as a mask.
        state.t113 &= ~ state.t37;
        state.t113 ^= state.t133;
        state.t130 = state.t113 & ~ state.t130;
        state.t130 ^= state.t140;
        state.t140 = state.t59 & state.t130;
        state.t140 ^= state.t18;
        // t34 is updated here and then combines with t26, t2, t10, t86 and t105 to produce the
        // updates of t47, t21, t39, t43 and t45.
        state.t34 ^= state.t140;
        state.t103 |= state.t34;
        state.t103 ^= state.t85;
        state.t132 &= ~ state.t34;
        state.t132 ^= state.t127;
        state.t132 = state.t50 & ~ state.t132;
        state.t127 = state.t26 & state.t34;
        state.t85 = state.t127 & ~ state.t10;
        // t140 = t34 | t2, so t133 = t140 & ~t2 is t34 & ~t2. t88, t89 and t133 all get t26 &
        // ~t133 before t133 is XORed with t2.
        state.t140 = state.t34 | state.t2;
        state.t113 = state.t140 | state.t10;
        state.t133 = state.t140 & ~ state.t2;
        state.t88 = state.t26 & ~ state.t133;
        state.t89 = state.t26 & ~ state.t133;
        state.t133 = state.t26 & ~ state.t133;
        state.t133 = state.t2 ^ state.t133;
        state.t133 &= ~ state.t10;
        state.t67 = state.t26 & ~ state.t140;
        state.t67 |= state.t10;
        // t138 = t2 & t34 gives t157 = t2 & ~t34. t71 = (t26 & t138) ^ t138 is t138 & ~t26.
        state.t138 = state.t2 & state.t34;
        state.t89 = state.t138 ^ state.t89;
        state.t145 = state.t89 & ~ state.t10;
        state.t157 = state.t2 & ~ state.t138;
        state.t71 = state.t26 & state.t138;
        state.t71 ^= state.t138;
        state.t113 ^= state.t71;
        state.t152 &= ~ state.t34;
        state.t152 ^= state.t81;
        state.t152 = state.t50 & ~ state.t152;
        state.t152 ^= state.t103;
        state.t47 ^= state.t152;
        // t65 still holds t31 | t55 here, so t152 is t47 & (t31 | t55).
        state.t152 = state.t47 & state.t65;
        state.t101 &= ~ state.t34;
        state.t101 ^= state.t137;
        state.t101 = state.t50 & ~ state.t101;
        state.t137 = state.t34 & ~ state.t2;
        state.t103 = state.t26 & state.t137;
        state.t103 ^= state.t138;
        state.t85 ^= state.t103;
        state.t85 &= state.t86;
        state.t85 ^= state.t113;
        state.t85 &= ~ state.t105;
        state.t103 &= state.t86;
        state.t113 = state.t26 & state.t137;
        state.t113 ^= state.t140;
        state.t113 |= state.t10;
        state.t113 ^= state.t74;
        state.t113 = state.t86 & ~ state.t113;
        state.t96 = state.t34 | state.t96;
        state.t96 ^= state.t120;
        state.t101 ^= state.t96;
        state.t21 ^= state.t101;
        // t101 = t5 ^ t21, so t96 and t101 both become t29 & ~(t5 ^ t21). t120 = (t21 & ~t5) ^ t5
        // is t21 | t5.
        state.t101 = state.t5 ^ state.t21;
        state.t96 = state.t29 & ~ state.t101;
        state.t101 = state.t29 & ~ state.t101;
        state.t120 = state.t21 & ~ state.t5;
        state.t120 ^= state.t5;
        state.t74 = state.t26 & ~ state.t34;
        state.t74 ^= state.t138;
        state.t145 ^= state.t74;
        state.t145 = state.t86 & ~ state.t145;
        state.t74 = state.t26 & ~ state.t34;
        state.t74 ^= state.t2;
        state.t74 &= ~ state.t10;
        state.t74 ^= state.t89;
        state.t74 &= state.t86;
        // t89 = t2 & ~t34 feeds t138, and t140 = t89 ^ t26 then feeds t81, t127 and t73.
        state.t89 = state.t2 & ~ state.t34;
        state.t138 = state.t26 & state.t89;
        state.t138 ^= state.t34;
        state.t138 |= state.t10;
        state.t140 = state.t89 ^ state.t26;
        state.t81 = state.t10 & state.t140;
        state.t81 ^= state.t127;
        state.t81 &= state.t86;
        state.t127 = state.t140 & ~ state.t10;
        state.t73 ^= state.t140;
        state.t74 ^= state.t73;
        state.t74 &= ~ state.t105;
        state.t89 = state.t26 & state.t89;
        state.t138 ^= state.t89;
        state.t138 &= state.t86;
        // t89 = t34 ^ t2 is kept unchanged until the final steps, where t88, t67 and t89 itself
        // read it again.
        state.t89 = state.t34 ^ state.t2;
        state.t73 = state.t26 & ~ state.t89;
        state.t73 = state.t137 ^ state.t73;
        state.t73 = state.t10 & state.t73;
        state.t73 = state.t71 ^ state.t73;
        state.t73 = state.t86 & ~ state.t73;
        state.t127 ^= state.t89;
        state.t81 ^= state.t127;
        state.t81 |= state.t105;
        state.t127 = state.t89 ^ state.t10;
        state.t145 ^= state.t127;
        state.t74 ^= state.t145;
        // t39 absorbs t74 and is then combined with t31, t47, t61, t63, t65 and t23. Many of the
        // following values take the form t39 | x or x & ~t39.
        state.t39 ^= state.t74;
        state.t74 = state.t39 | state.t31;
        state.t74 &= ~ state.t47;
        state.t145 = state.t31 & ~ state.t39;
        state.t152 ^= state.t145;
        state.t152 = state.t63 & ~ state.t152;
        state.t145 = state.t39 | state.t31;
        state.t145 = state.t65 ^ state.t145;
        state.t127 = state.t145 & state.t47;
        state.t145 &= state.t47;
        state.t71 = state.t39 | state.t31;
        state.t71 = state.t151 ^ state.t71;
        state.t137 = state.t47 & ~ state.t71;
        state.t136 |= state.t39;
        state.t136 ^= state.t31;
        // (t61 & ~t39) ^ t61 is t61 & t39. With t39=1 the AND-NOT gives 0 and the XOR restores
        // t61.
        state.t128 = state.t61 & ~ state.t39;
        state.t128 ^= state.t61;
        state.t160 = state.t128 & ~ state.t31;
        state.t94 = state.t128 & ~ state.t23;
        state.t68 = state.t65 & ~ state.t39;
        state.t68 ^= state.t97;
        state.t145 ^= state.t68;
        state.t145 = state.t63 & ~ state.t145;
        // (t39 | t61) ^ t61 is t39 & ~t61. t76 and t68 then both become that value ANDed with t31.
        state.t68 = state.t39 | state.t61;
        state.t68 ^= state.t61;
        state.t76 = state.t68 & state.t31;
        state.t68 &= state.t31;
        // t141 is t55 & ~t31 here, so t64 starts as t39 | (t55 & ~t31).
        state.t64 = state.t39 | state.t141;
        state.t80 = state.t47 | state.t64;
        state.t80 ^= state.t71;
        state.t152 ^= state.t80;
        state.t127 ^= state.t64;
        state.t127 = state.t63 & ~ state.t127;
        state.t141 |= state.t39;
        state.t141 = state.t65 ^ state.t141;
        state.t137 ^= state.t141;
        state.t64 = state.t31 & ~ state.t39;
        state.t64 ^= state.t142;
        state.t64 &= ~ state.t47;
        state.t64 ^= state.t141;
        state.t64 &= state.t63;
        state.t80 = state.t77 & ~ state.t39;
        state.t80 ^= state.t55;
        state.t74 ^= state.t80;
        state.t145 ^= state.t74;
        state.t74 = state.t77 & ~ state.t39;
        state.t71 = state.t39 | state.t61;
        state.t71 = state.t31 & ~ state.t71;
        state.t71 |= state.t23;
        state.t124 = state.t39 | state.t65;
        state.t56 = state.t39 | state.t97;
        state.t56 ^= state.t151;
        state.t56 = state.t47 & ~ state.t56;
        state.t56 = state.t124 ^ state.t56;
        state.t64 = state.t56 ^ state.t64;
        // t65 is XORed with t39 only after its uses in t39 | t65 and in t145, so those reads saw
        // the value before the XOR.
        state.t65 = state.t65 ^ state.t39;
        state.t65 &= state.t47;
        // (t39 | t97) ^ t97 is t39 & ~t97. It is used for t65, t124 and t97.
        state.t56 = state.t39 | state.t97;
        state.t56 = state.t97 ^ state.t56;
        state.t65 = state.t56 ^ state.t65;
        state.t65 = state.t63 & state.t65;
        state.t124 = state.t56 & ~ state.t47;
        state.t124 = state.t141 ^ state.t124;
        state.t127 = state.t124 ^ state.t127;
        // t77, which holds t31 & ~t55, is now masked by ~t39 after its two reads in t80 and t74.
        state.t77 &= ~ state.t39;
        state.t77 = state.t151 ^ state.t77;
        state.t151 = state.t47 & ~ state.t77;
        state.t151 = state.t136 ^ state.t151;
        state.t136 = state.t39 | state.t55;
        state.t136 = state.t47 & ~ state.t136;
        state.t136 = state.t80 ^ state.t136;
        state.t65 ^= state.t136;
        state.t136 = state.t39 | state.t61;
        state.t80 = state.t47 & ~ state.t39;
        state.t80 = state.t74 ^ state.t80;
        state.t80 = state.t63 & ~ state.t80;
        state.t80 = state.t151 ^ state.t80;
        state.t151 = state.t61 ^ state.t39;
        state.t160 = state.t151 ^ state.t160;
        state.t160 |= state.t23;
        state.t97 = state.t97 ^ state.t39;
        state.t97 &= state.t47;
        state.t97 = state.t56 ^ state.t97;
        state.t97 = state.t63 & ~ state.t97;
        state.t97 = state.t137 ^ state.t97;
        // t142 is still t55 & ~t31, and it is combined with t39 here before it is masked by ~t39
        // itself.
        state.t137 = state.t142 ^ state.t39;
        state.t137 = state.t47 & ~ state.t137;
        state.t137 = state.t77 ^ state.t137;
        state.t137 &= state.t63;
        state.t142 &= ~ state.t39;
        state.t142 ^= state.t31;
        state.t142 = state.t47 & ~ state.t142;
        state.t137 = state.t142 ^ state.t137;
        state.t142 = state.t61 & ~ state.t39;
        state.t142 |= state.t31;
        state.t142 ^= state.t151;
        state.t142 |= state.t23;
        // t88 and t89 are combined using the values from the t34 block. t43 then absorbs t81 and
        // drives the final block with t5, t51, t121, t35, t27 and t112.
        state.t88 = state.t89 ^ state.t88;
        state.t67 = state.t88 ^ state.t67;
        state.t113 = state.t67 ^ state.t113;
        state.t67 = state.t10 & state.t89;
        state.t67 ^= state.t140;
        state.t138 = state.t67 ^ state.t138;
        state.t81 ^= state.t138;
        state.t43 ^= state.t81;
        // t135 holds t5 | t51 and t159 holds t5 & ~t51 from the t5/t51 block. t81 and t138 both
        // start from t135 & ~t43, and t138 then adds t159.
        state.t81 = state.t135 & ~ state.t43;
        state.t138 = state.t135 & ~ state.t43;
        state.t138 ^= state.t159;
        state.t67 = state.t121 & state.t138;
        state.t140 = state.t112 & ~ state.t43;
        state.t140 = state.t121 & state.t140;
        state.t88 = state.t129 & ~ state.t43;
        state.t88 ^= state.t164;
        state.t88 = state.t35 & ~ state.t88;
        state.t77 = state.t43 | state.t5;
        state.t77 = state.t51 ^ state.t77;
        state.t77 = state.t121 & state.t77;
        state.t56 = state.t5 & ~ state.t43;
        state.t56 ^= state.t51;
        state.t74 = state.t5 & ~ state.t43;
        state.t74 ^= state.t135;
        state.t74 = state.t121 & state.t74;
        state.t124 = state.t5 & ~ state.t43;
        state.t124 ^= state.t159;
        state.t74 ^= state.t124;
        state.t74 = state.t35 & ~ state.t74;
        // t112 is t5 & t51, so t124 is t43 | (t5 & t51).
        state.t124 = state.t43 | state.t112;
        state.t141 = state.t121 & ~ state.t124;
        state.t104 = state.t129 ^ state.t43;
        state.t140 ^= state.t104;
        state.t104 = state.t135 & ~ state.t43;
        state.t104 = state.t5 ^ state.t104;
        state.t104 = state.t104 | state.t121;
        state.t104 = state.t56 ^ state.t104;
        // t118 is t5 ^ t51 here. The result passes through t121 and t35 into t139, which later
        // feeds t6.
        state.t139 = state.t118 ^ state.t43;
        state.t139 = state.t121 & state.t139;
        state.t139 = state.t81 ^ state.t139;
        state.t139 = state.t35 & ~ state.t139;
        state.t139 = state.t104 ^ state.t139;
        state.t104 = state.t43 | state.t118;
        state.t104 = state.t121 & state.t104;
        state.t104 = state.t138 ^ state.t104;
        state.t88 = state.t104 ^ state.t88;
        state.t104 = state.t5 & ~ state.t43;
        state.t104 = state.t118 ^ state.t104;
        state.t104 = state.t121 & ~ state.t104;
        state.t129 = state.t129 & ~ state.t43;
        state.t129 = state.t135 ^ state.t129;
        state.t135 = state.t43 | state.t5;
        state.t135 = state.t112 ^ state.t135;
        state.t135 |= state.t121;
        state.t135 = state.t124 ^ state.t135;
        state.t135 = state.t35 & state.t135;
        state.t135 = state.t140 ^ state.t135;
        // t135 and t159 are masked by t27 and XORed with other partial results. t135 is
        // additionally XORed with t86.
        state.t135 = state.t27 & ~ state.t135;
        state.t159 = state.t43 | state.t159;
        state.t159 = state.t112 ^ state.t159;
        state.t67 = state.t159 ^ state.t67;
        // t164 is t51 & ~t5, so t159 here is (t51 & ~t5) ^ t43.
        state.t159 = state.t164 ^ state.t43;
        state.t140 = state.t121 & state.t159;
        state.t140 = state.t56 ^ state.t140;
        state.t56 = state.t159 ^ state.t121;
        state.t74 = state.t56 ^ state.t74;
        state.t135 = state.t74 ^ state.t135;
        state.t135 = state.t135 ^ state.t86;
        state.t159 = state.t121 & ~ state.t159;
        state.t159 = state.t129 ^ state.t159;
        state.t159 = state.t35 & state.t159;
        state.t159 = state.t164 ^ state.t159;
        state.t159 = state.t27 & ~ state.t159;
        // (t5 & ~t43) ^ t5 equals t5 & t43.
        state.t164 = state.t5 & ~ state.t43;
        state.t164 ^= state.t5;
        state.t104 = state.t164 ^ state.t104;
        state.t104 = state.t35 & ~ state.t104;
        state.t104 = state.t67 ^ state.t104;
        state.t159 = state.t104 ^ state.t159;
        // t46 absorbs t159. The same pattern then finishes t77 into t6 and t118 into t20.
        state.t46 ^= state.t159;
        state.t159 = state.t43 | state.t51;
        state.t159 = state.t112 ^ state.t159;
        state.t77 = state.t159 ^ state.t77;
        state.t77 = state.t35 & ~ state.t77;
        state.t77 = state.t140 ^ state.t77;
        state.t77 &= state.t27;
        state.t77 = state.t139 ^ state.t77;
        state.t6 ^= state.t77;
        // t141 becomes (t43 | t5) ^ (t121 & ~t124), where t124 is t43 | t112.
        state.t77 = state.t43 | state.t5;
        state.t141 = state.t77 ^ state.t141;
        state.t118 &= ~ state.t43;
        state.t118 &= state.t35;
        state.t118 = state.t141 ^ state.t118;
        state.t118 &= state.t27;
        state.t118 = state.t88 ^ state.t118;
        state.t20 ^= state.t118;
        // t89 (t34 ^ t2) is narrowed by t26 and XORed with t157 (t2 & ~t34). This feeds t103,
        // which updates t45.
        state.t89 &= state.t26;
        state.t89 ^= state.t157;
        state.t103 ^= state.t89;
        state.t103 |= state.t105;
        state.t103 ^= state.t113;
        state.t45 ^= state.t103;
        // These steps combine the new t45 with t29 and t53. t113 = (t53 | t45 | t29) ^ t29, t89 is
        // t53 & ~t45 through the OR-XOR form, and t157 is t45 & ~t53.
        state.t103 = state.t45 | state.t29;
        state.t113 = state.t53 | state.t103;
        state.t113 ^= state.t29;
        state.t89 = state.t53 | state.t45;
        state.t89 = state.t45 ^ state.t89;
        state.t157 = state.t45 & ~ state.t53;
    }
}

/*
 * Applies one fixed, straight-line Boolean circuit to the words held in a BitsliceState, updating
 * them in place. BitslicedRound keeps a reference to that state object, and its only method,
 * process, runs a long sequence of AND, AND-NOT, OR and XOR assignments on the state's fields.
 * Every operator works bit by bit, so each bit position across the words is an independent lane
 * that goes through the same logic. Many fields are reused as scratch between uses, so the
 * statements must stay in their exact order. A field read after it has been reassigned yields the
 * new value, not the one it held on entry.
 */
package unnamed;

/**
 * Implements Permutation only through process. Apart from the state reference the class keeps no
 * data, so any number of instances built on one BitsliceState all act on the same words.
 */
final class BitslicedRound implements Permutation {

    /**
     * Reference to the words that process reads and overwrites. It is never replaced after
     * construction, but its fields change on every call, and any other code holding the same
     * object sees those changes.
     */
    final BitsliceState state;

    /**
     * Stores the given reference as is. A null argument still constructs, but the first process
     * call then throws NullPointerException on its first field access.
     */
    BitslicedRound(final BitsliceState state) {
        this.state = state;
    }

    // Mixes the shared bitsliced state words in place; the byte arrays are not read or written here.
    @Override
    public void process(final byte[] input, final byte[] output) {
        // These steps compute x140 ^ (x164 & ~(x81 ^ x83)) in x83 and XOR it into x31. Per lane,
        // with x81 = 1, x83 = 0, x164 = 1 and x140 = 0: x81 ^ x83 = 1, its complement is 0, AND
        // x164 gives 0 and XOR x140 gives 0, so that lane of x31 is unchanged.
        state.x83 = state.x81 ^ state.x83;
        state.x83 = state.x164 & ~state.x83;
        state.x83 = state.x140 ^ state.x83;
        state.x31 = state.x83 ^ state.x31;
        // x83, x140 and x81 are reassigned from here on using the new x31. Their entry values
        // survive only in what was folded into x31 above. Every later step that reads x31 sees the
        // updated word.
        state.x83 = state.x15 | state.x31;
        state.x140 = state.x63 | state.x31;
        // x81 is x31 & x63 at this point, so the AND with x39 puts a three-way AND of x39, x31 and
        // x63 into x18.
        state.x81 = state.x31 & state.x63;
        state.x18 = state.x39 & state.x81;
        // x155 holds x63 ^ x31 until it is replaced further down, and x153, x48, x160 and x95 are
        // all built from it before that. x48 works out to x155 & ~x39, because (x39 & x155) ^ x155
        // clears exactly the lanes where x39 is set. x160 is the opposite mix, x39 & ~x155.
        state.x155 = state.x63 ^ state.x31;
        state.x153 = state.x39 & ~state.x155;
        state.x153 = state.x140 ^ state.x153;
        state.x48 = state.x39 & state.x155;
        state.x48 = state.x155 ^ state.x48;
        state.x160 = state.x39 & ~state.x155;
        state.x95 = state.x155 ^ state.x39;
        state.x58 = state.x39 & ~state.x31;
        state.x178 = state.x39 & state.x31;
        state.x178 = state.x140 ^ state.x178;
        // x140 is recomputed as (x39 & x31) ^ (x31 & x63). It must read x81 before the next step
        // reassigns x81 to x31 & x15.
        state.x140 = state.x39 & state.x31;
        state.x140 = state.x81 ^ state.x140;
        state.x81 = state.x31 & state.x15;
        // x179 = x63 & ~x31 feeds x180, x181 and x182 and is then itself narrowed to x39 & ~x179.
        // x181 starts as x179 | x31 and is XORed into the running word x147 before it is
        // overwritten, so that XOR must come before x181's reassignment.
        state.x179 = state.x63 & ~state.x31;
        state.x180 = state.x39 & ~state.x179;
        state.x181 = state.x179 | state.x31;
        state.x182 = state.x39 & state.x181;
        state.x182 = state.x179 ^ state.x182;
        state.x147 = state.x181 ^ state.x147;
        state.x181 = state.x39 & state.x181;
        state.x181 = state.x155 ^ state.x181;
        state.x179 = state.x39 & ~state.x179;
        state.x155 = state.x39 & state.x31;
        state.x155 = state.x63 ^ state.x155;
        state.x183 = state.x39 & ~state.x31;
        // x184 = x31 & ~x63, so x185 = x31 & ~x184 reduces to x31 & x63. With x31 = 1 and x63 = 1,
        // x184 = 0 and x185 = 1. With x63 = 0, x184 = 1 and x185 = 0. This value goes into x180
        // and the running word x85 before x185 is reused.
        state.x184 = state.x31 & ~state.x63;
        state.x185 = state.x31 & ~state.x184;
        state.x180 = state.x185 ^ state.x180;
        state.x85 = state.x185 ^ state.x85;
        state.x185 = state.x39 & ~state.x184;
        state.x185 = state.x184 ^ state.x185;
        state.x183 = state.x184 ^ state.x183;
        state.x186 = state.x39 & ~state.x184;
        state.x186 = state.x31 ^ state.x186;
        state.x187 = state.x184 ^ state.x39;
        // A second group starts here. x145 absorbs x24, and the chain through x188 folds in x62,
        // x40 and x170 to produce the value XORed into x107 and then, through x107, into x37.
        state.x145 = state.x24 ^ state.x145;
        state.x188 = state.x145 & state.x149;
        state.x188 = state.x62 ^ state.x188;
        state.x188 = state.x40 & ~state.x188;
        state.x188 = state.x170 ^ state.x188;
        state.x107 = state.x188 ^ state.x107;
        state.x37 = state.x107 ^ state.x37;
        // x120 combines x145, x40, x77 and x32 into a masked term. x25 and x103 also take in x145,
        // so x120 ends as the combination XORed into x89. After that, x89 gates many later steps
        // as a lane select.
        state.x120 = state.x145 ^ state.x120;
        state.x120 = state.x40 & ~state.x120;
        state.x120 = state.x77 ^ state.x120;
        state.x120 = state.x120 & ~state.x32;
        state.x25 = state.x145 ^ state.x25;
        state.x103 = state.x25 ^ state.x103;
        state.x120 = state.x103 ^ state.x120;
        state.x89 = state.x120 ^ state.x89;
        // x0 is masked with the x129 held on entry. x129 is only updated much later, and x0 is
        // reassigned outright further down, so every read of x0 before that point sees this masked
        // value.
        state.x0 = state.x0 & ~state.x129;
        state.x169 = state.x0 ^ state.x169;
        state.x109 = state.x169 ^ state.x109;
        state.x109 = state.x75 & ~state.x109;
        state.x109 = state.x16 ^ state.x109;
        // x42 takes its first update here. Everything up to its second update reads this value,
        // and most of the following block uses it as a lane mask, with AND or AND-NOT against
        // another field, before folding in a partner word.
        state.x42 = state.x109 ^ state.x42;
        state.x109 = state.x152 ^ state.x42;
        // Several fields, including x80, x141, x144, x78, x27, x165 and x52, are replaced by a
        // masked form of themselves combined with x42. Every statement after each rewrite sees
        // only the masked value, so moving a read above its rewrite would change the result.
        state.x80 = state.x42 & ~state.x80;
        state.x141 = state.x42 & state.x141;
        state.x141 = state.x151 ^ state.x141;
        state.x141 = state.x26 & ~state.x141;
        state.x151 = state.x42 & ~state.x34;
        state.x151 = state.x13 ^ state.x151;
        state.x151 = state.x26 & state.x151;
        state.x13 = state.x42 & state.x50;
        state.x13 = state.x59 ^ state.x13;
        state.x144 = state.x42 & state.x144;
        state.x144 = state.x26 & state.x144;
        state.x144 = state.x80 ^ state.x144;
        state.x144 = state.x124 | state.x144;
        state.x78 = state.x42 & state.x78;
        state.x78 = state.x138 ^ state.x78;
        state.x27 = state.x42 & state.x27;
        state.x27 = state.x26 & ~state.x27;
        state.x165 = state.x42 & ~state.x165;
        state.x165 = state.x152 ^ state.x165;
        state.x165 = state.x26 & ~state.x165;
        state.x165 = state.x78 ^ state.x165;
        state.x165 = state.x124 | state.x165;
        state.x52 = state.x42 & ~state.x52;
        state.x52 = state.x137 ^ state.x52;
        state.x141 = state.x52 ^ state.x141;
        state.x165 = state.x141 ^ state.x165;
        state.x7 = state.x165 ^ state.x7;
        // x81 still holds x31 & x15 from the first group, so this gives x7 & ~(x31 & x15).
        state.x81 = state.x7 & ~state.x81;
        // Right after the x7 update, x7 and x37 yield the basic two-input masks used later: x165 =
        // x7 & ~x37, x141 = x37 | x7, x52 = x141 & ~x37 (equal to x7 & ~x37 again), x137 = x7 &
        // x37 and x78 = x37 & ~x7.
        state.x165 = state.x7 & ~state.x37;
        state.x141 = state.x37 | state.x7;
        state.x52 = state.x141 & ~state.x37;
        state.x137 = state.x7 & state.x37;
        state.x78 = state.x37 & ~state.x7;
        state.x79 = state.x42 & state.x79;
        state.x79 = state.x106 ^ state.x79;
        state.x151 = state.x79 ^ state.x151;
        state.x151 = state.x124 | state.x151;
        state.x110 = state.x42 & ~state.x110;
        state.x110 = state.x116 ^ state.x110;
        state.x110 = state.x26 & state.x110;
        state.x110 = state.x13 ^ state.x110;
        state.x151 = state.x110 ^ state.x151;
        // x47 absorbs the x151/x110 chain, and x85 is then masked by the new x47. x85 already
        // holds a contribution from the first group, so its value depends on both groups running
        // in this order.
        state.x47 = state.x151 ^ state.x47;
        state.x85 = state.x47 & ~state.x85;
        state.x166 = state.x42 & state.x166;
        state.x166 = state.x35 ^ state.x166;
        state.x166 = state.x26 & state.x166;
        state.x166 = state.x109 ^ state.x166;
        state.x142 = state.x42 & ~state.x142;
        state.x142 = state.x118 ^ state.x142;
        state.x73 = state.x42 & ~state.x73;
        state.x73 = state.x69 ^ state.x73;
        state.x73 = state.x26 & ~state.x73;
        state.x73 = state.x142 ^ state.x73;
        state.x73 = state.x73 & ~state.x124;
        state.x73 = state.x166 ^ state.x73;
        // x161 is updated and at once combined as x161 | x134 into x73, replacing the x73 chain
        // that was just used to build it.
        state.x161 = state.x73 ^ state.x161;
        state.x73 = state.x161 | state.x134;
        state.x3 = state.x3 & ~state.x42;
        state.x3 = state.x138 ^ state.x3;
        state.x27 = state.x3 ^ state.x27;
        state.x144 = state.x27 ^ state.x144;
        state.x21 = state.x144 ^ state.x21;
        // Reads x0 as masked above, and x117 as it was on entry, since x117 is only changed much
        // later.
        state.x19 = state.x19 & ~state.x0;
        state.x19 = state.x117 & ~state.x19;
        state.x19 = state.x131 ^ state.x19;
        state.x128 = state.x19 ^ state.x128;
        // x38 takes its first update here, and the long block that follows derives dozens of terms
        // from it, mostly against x54, x164, x30, x76, x46, x132 and x56. Several of them, such as
        // x19, x27, x57, x91 and x100, are built in stages that OR or AND-NOT extra masks in
        // before being folded into a target.
        state.x38 = state.x128 ^ state.x38;
        state.x128 = state.x38 & ~state.x66;
        state.x128 = state.x43 ^ state.x128;
        state.x19 = state.x128 & ~state.x54;
        state.x128 = state.x54 | state.x128;
        state.x131 = state.x157 ^ state.x38;
        state.x144 = state.x131 & ~state.x54;
        state.x111 = state.x131 ^ state.x111;
        state.x27 = state.x125 ^ state.x38;
        state.x27 = state.x27 & ~state.x54;
        // x3, x88, x104, x131 and x144 are each formed as x38 masked with x164 or its complement,
        // then XORed with another field. The same masks recur across this block and are recomputed
        // each time rather than kept in a spare field.
        state.x3 = state.x38 & state.x164;
        state.x3 = state.x43 ^ state.x3;
        state.x88 = state.x88 | state.x38;
        state.x88 = state.x17 ^ state.x88;
        state.x143 = state.x38 | state.x143;
        state.x143 = state.x104 ^ state.x143;
        state.x143 = state.x132 | state.x143;
        state.x104 = state.x57 ^ state.x38;
        state.x100 = state.x104 ^ state.x100;
        state.x104 = state.x38 & ~state.x164;
        state.x104 = state.x157 ^ state.x104;
        state.x90 = state.x90 | state.x38;
        state.x90 = state.x96 ^ state.x90;
        state.x17 = state.x68 | state.x38;
        state.x17 = state.x132 | state.x17;
        state.x138 = state.x38 & state.x43;
        state.x166 = state.x138 & ~state.x54;
        // (x38 & x30) ^ x30 reduces to x30 & ~x38: a lane with x30 = 1 and x38 = 0 gives 1, and
        // any lane with x30 = 0 gives 0.
        state.x142 = state.x38 & state.x30;
        state.x142 = state.x30 ^ state.x142;
        state.x144 = state.x142 ^ state.x144;
        state.x142 = state.x38 & ~state.x91;
        state.x142 = state.x43 ^ state.x142;
        state.x19 = state.x142 ^ state.x19;
        state.x19 = state.x76 | state.x19;
        state.x146 = state.x38 & state.x146;
        state.x146 = state.x126 ^ state.x146;
        state.x142 = state.x133 & ~state.x38;
        state.x142 = state.x92 ^ state.x142;
        state.x142 = state.x142 & ~state.x132;
        state.x142 = state.x113 ^ state.x142;
        state.x142 = state.x56 & ~state.x142;
        state.x142 = state.x100 ^ state.x142;
        // x112 absorbs this chain. From here on it acts as a lane mask, gating the x73, x56, x182,
        // x173, x142, x95 and x148 terms further down.
        state.x112 = state.x142 ^ state.x112;
        state.x142 = state.x38 & state.x30;
        state.x142 = state.x142 & ~state.x54;
        state.x100 = state.x38 & ~state.x30;
        state.x100 = state.x43 ^ state.x100;
        state.x100 = state.x100 & ~state.x54;
        state.x100 = state.x104 ^ state.x100;
        state.x100 = state.x100 & ~state.x76;
        state.x100 = state.x3 ^ state.x100;
        state.x100 = state.x46 | state.x100;
        state.x3 = state.x38 & state.x126;
        state.x17 = state.x3 ^ state.x17;
        state.x17 = state.x56 & state.x17;
        state.x3 = state.x38 & ~state.x164;
        state.x3 = state.x139 ^ state.x3;
        state.x104 = state.x54 | state.x3;
        state.x142 = state.x3 ^ state.x142;
        state.x150 = state.x150 | state.x38;
        state.x150 = state.x87 ^ state.x150;
        state.x150 = state.x150 & ~state.x132;
        state.x150 = state.x88 ^ state.x150;
        state.x88 = state.x38 & state.x164;
        state.x88 = state.x139 ^ state.x88;
        state.x27 = state.x88 ^ state.x27;
        state.x27 = state.x76 | state.x27;
        state.x27 = state.x144 ^ state.x27;
        state.x27 = state.x27 | state.x46;
        state.x144 = state.x38 & state.x157;
        state.x144 = state.x139 ^ state.x144;
        state.x65 = state.x38 & state.x65;
        state.x65 = state.x70 ^ state.x65;
        state.x143 = state.x65 ^ state.x143;
        state.x65 = state.x38 & ~state.x139;
        state.x65 = state.x157 ^ state.x65;
        state.x148 = state.x65 ^ state.x148;
        state.x166 = state.x65 ^ state.x166;
        state.x166 = state.x166 & ~state.x76;
        state.x57 = state.x57 | state.x38;
        state.x57 = state.x70 ^ state.x57;
        state.x57 = state.x132 | state.x57;
        state.x57 = state.x90 ^ state.x57;
        state.x57 = state.x56 & state.x57;
        state.x57 = state.x143 ^ state.x57;
        // x51 is updated from the x57 chain, which needs x143, x90 and x70 to be built first. x57
        // is then reused at once for (x38 & x30) ^ x91.
        state.x51 = state.x57 ^ state.x51;
        state.x57 = state.x38 & state.x30;
        state.x57 = state.x91 ^ state.x57;
        // x57 now includes the old x91, so x91 is overwritten only after that read. The new x91
        // then collects x65, x76, x142 and x46 before joining the x125 term.
        state.x91 = state.x54 & ~state.x57;
        state.x91 = state.x65 ^ state.x91;
        state.x91 = state.x91 & ~state.x76;
        state.x91 = state.x142 ^ state.x91;
        state.x91 = state.x46 | state.x91;
        state.x57 = state.x54 | state.x57;
        state.x57 = state.x138 ^ state.x57;
        state.x57 = state.x76 | state.x57;
        state.x57 = state.x148 ^ state.x57;
        state.x57 = state.x57 & ~state.x46;
        state.x148 = state.x38 & ~state.x66;
        state.x148 = state.x54 | state.x148;
        state.x148 = state.x144 ^ state.x148;
        state.x19 = state.x148 ^ state.x19;
        state.x100 = state.x19 ^ state.x100;
        // x9 is updated from the x100 chain, which holds x19, x148 and the x3/x104 terms. With
        // x134 and x63, x9 then gives a small set of masks. For example, x148 = x134 & ~x9, and
        // x138 receives the same value in a separate field that is changed on its own later.
        state.x9 = state.x100 ^ state.x9;
        state.x100 = state.x9 ^ state.x134;
        state.x19 = state.x100 & ~state.x63;
        state.x148 = state.x134 & ~state.x9;
        state.x144 = state.x148 & state.x63;
        state.x138 = state.x134 & ~state.x9;
        state.x142 = state.x134 & state.x9;
        state.x142 = state.x9 ^ state.x142;
        state.x19 = state.x142 ^ state.x19;
        // x19 gets x89 & ~(x142 ^ (x100 & ~x63)). x142 is x9 & ~x134 through the two steps just
        // before, because (x134 & x9) ^ x9 clears the lanes where x134 is set. x19 keeps this
        // value until it is joined with x102 much further down.
        state.x19 = state.x89 & ~state.x19;
        state.x133 = state.x38 & ~state.x133;
        state.x133 = state.x126 ^ state.x133;
        state.x133 = state.x132 | state.x133;
        state.x133 = state.x146 ^ state.x133;
        state.x133 = state.x56 & ~state.x133;
        state.x133 = state.x150 ^ state.x133;
        // x55 is updated and, with x47 and x89 as selectors, consumes the terms built at the top
        // from x31, x39 and x63. This is where the first group's scratch fields (x140, x179, x58,
        // x184, x183, x18) are used up and the running words x85, x86, x10 and x124 are updated.
        state.x55 = state.x133 ^ state.x55;
        state.x140 = state.x140 & state.x55;
        state.x140 = state.x153 ^ state.x140;
        state.x140 = state.x47 & ~state.x140;
        state.x179 = state.x55 | state.x179;
        state.x179 = state.x153 ^ state.x179;
        state.x85 = state.x179 ^ state.x85;
        state.x58 = state.x58 & ~state.x55;
        state.x58 = state.x147 ^ state.x58;
        state.x58 = state.x47 & state.x58;
        state.x179 = state.x180 & state.x55;
        state.x179 = state.x160 ^ state.x179;
        state.x140 = state.x179 ^ state.x140;
        state.x140 = state.x89 & ~state.x140;
        state.x140 = state.x85 ^ state.x140;
        state.x86 = state.x140 ^ state.x86;
        state.x140 = state.x55 & state.x147;
        state.x140 = state.x63 ^ state.x140;
        state.x187 = state.x55 & ~state.x187;
        state.x187 = state.x8 ^ state.x187;
        state.x187 = state.x47 & ~state.x187;
        state.x184 = state.x184 & state.x55;
        state.x184 = state.x182 ^ state.x184;
        state.x184 = state.x47 & ~state.x184;
        state.x184 = state.x140 ^ state.x184;
        state.x140 = state.x183 & state.x55;
        state.x140 = state.x185 ^ state.x140;
        state.x140 = state.x47 & state.x140;
        state.x185 = state.x55 | state.x63;
        state.x185 = state.x95 ^ state.x185;
        state.x182 = state.x55 & ~state.x95;
        state.x182 = state.x155 ^ state.x182;
        state.x182 = state.x47 & state.x182;
        state.x182 = state.x185 ^ state.x182;
        state.x186 = state.x186 & ~state.x55;
        state.x186 = state.x147 ^ state.x186;
        state.x180 = state.x55 & ~state.x180;
        state.x180 = state.x63 ^ state.x180;
        state.x187 = state.x180 ^ state.x187;
        state.x187 = state.x89 & ~state.x187;
        state.x187 = state.x182 ^ state.x187;
        // x187 is finished here. It is not reassigned again in this routine and is later read as a
        // mask against x22 and x14.
        state.x187 = state.x187 ^ state.x56;
        state.x178 = state.x55 & ~state.x178;
        state.x178 = state.x95 ^ state.x178;
        state.x58 = state.x178 ^ state.x58;
        state.x18 = state.x18 & state.x55;
        state.x18 = state.x48 ^ state.x18;
        state.x140 = state.x18 ^ state.x140;
        state.x140 = state.x89 & ~state.x140;
        state.x140 = state.x184 ^ state.x140;
        // x10 takes the x140 chain. x140 joins x18 (x48 ^ (x18 & x55)) with a x47-gated x183/x185
        // term, is masked by ~x89 and then XORed with x184.
        state.x10 = state.x140 ^ state.x10;
        state.x183 = state.x183 & state.x55;
        state.x183 = state.x181 ^ state.x183;
        state.x183 = state.x47 & ~state.x183;
        state.x183 = state.x186 ^ state.x183;
        state.x183 = state.x89 & state.x183;
        state.x183 = state.x58 ^ state.x183;
        // x124 is updated here, but steps in the x42 block already used its entry value as an OR
        // or AND-NOT mask. The later x74, x148, x64, x68 and x174 terms read this new value.
        state.x124 = state.x183 ^ state.x124;
        state.x96 = state.x38 & ~state.x96;
        state.x96 = state.x68 ^ state.x96;
        state.x96 = state.x96 & ~state.x132;
        state.x68 = state.x38 & ~state.x30;
        state.x68 = state.x139 ^ state.x68;
        state.x68 = state.x68 & state.x54;
        state.x68 = state.x131 ^ state.x68;
        state.x131 = state.x38 & ~state.x164;
        state.x131 = state.x125 ^ state.x131;
        state.x104 = state.x131 ^ state.x104;
        state.x166 = state.x104 ^ state.x166;
        state.x57 = state.x166 ^ state.x57;
        // x129 is updated only now. The x0 masking near the start read its entry value, while
        // every later use (x1, x72, x168, x74, x93, x119, x173, x171) reads this one.
        state.x129 = state.x57 ^ state.x129;
        state.x125 = state.x38 & state.x125;
        state.x125 = state.x30 ^ state.x125;
        state.x125 = state.x54 | state.x125;
        state.x125 = state.x3 ^ state.x125;
        state.x125 = state.x125 & ~state.x76;
        state.x125 = state.x68 ^ state.x125;
        state.x91 = state.x125 ^ state.x91;
        state.x121 = state.x91 ^ state.x121;
        state.x91 = state.x121 | state.x33;
        state.x125 = state.x154 & ~state.x121;
        state.x66 = state.x38 & ~state.x66;
        state.x66 = state.x127 ^ state.x66;
        state.x128 = state.x66 ^ state.x128;
        state.x128 = state.x76 | state.x128;
        state.x128 = state.x111 ^ state.x128;
        state.x27 = state.x128 ^ state.x27;
        // x61 is updated and then paired with x7, x37, x31, x15, x137, x78 and x165 to form a bank
        // of masks. Most of these overwrite earlier scratch fields outright, but x52 is read once
        // more, as x61 & ~x52, before its rewrite.
        state.x61 = state.x27 ^ state.x61;
        state.x27 = state.x61 & ~state.x7;
        state.x128 = state.x61 & state.x7;
        state.x128 = state.x37 ^ state.x128;
        state.x111 = state.x61 & state.x137;
        state.x66 = state.x61 & state.x7;
        state.x66 = state.x141 ^ state.x66;
        state.x127 = state.x31 & ~state.x61;
        state.x68 = state.x61 & ~state.x15;
        state.x3 = state.x61 & state.x78;
        state.x3 = state.x137 ^ state.x3;
        state.x57 = state.x61 & ~state.x7;
        state.x57 = state.x137 ^ state.x57;
        state.x166 = state.x61 & ~state.x37;
        state.x166 = state.x141 ^ state.x166;
        state.x104 = state.x52 ^ state.x61;
        // x131 = x61 | x31 makes the next step give x139 = x61 & ~x31. Likewise x186 = x61 & x31
        // makes x181 = x31 & ~x61. Per lane, x61 = 1 and x31 = 0 gives x131 = 1, x139 = 1, x186 =
        // 0 and x181 = 0.
        state.x131 = state.x61 | state.x31;
        state.x139 = state.x131 & ~state.x31;
        state.x183 = state.x15 | state.x131;
        state.x58 = state.x131 & ~state.x15;
        state.x186 = state.x61 & state.x31;
        state.x181 = state.x31 & ~state.x186;
        state.x140 = state.x181 & ~state.x15;
        state.x184 = state.x15 | state.x181;
        state.x18 = state.x141 ^ state.x61;
        state.x48 = state.x61 & state.x7;
        state.x178 = state.x61 ^ state.x31;
        state.x95 = state.x61 & ~state.x137;
        state.x95 = state.x7 ^ state.x95;
        state.x52 = state.x61 & ~state.x52;
        state.x52 = state.x37 ^ state.x52;
        state.x182 = state.x61 & state.x78;
        state.x182 = state.x7 ^ state.x182;
        state.x180 = state.x61 & ~state.x31;
        state.x180 = state.x180 & ~state.x15;
        state.x147 = state.x61 & state.x165;
        state.x147 = state.x137 ^ state.x147;
        state.x185 = state.x61 & state.x7;
        state.x185 = state.x137 ^ state.x185;
        // x137 is reused for a fresh x38/x30 term only after its x7 & x37 value has been read by
        // x111, x3, x57, x95, x147 and x185 above.
        state.x137 = state.x38 & ~state.x30;
        state.x137 = state.x113 ^ state.x137;
        state.x96 = state.x137 ^ state.x96;
        state.x17 = state.x96 ^ state.x17;
        // x29 takes the x17 chain and becomes the next selector. The x61 bank is masked with ~x29
        // or ORed with x29, then ANDed-NOT with x53 and gated by x45, and the results reach x2,
        // x159, x4 and x22.
        state.x29 = state.x17 ^ state.x29;
        state.x17 = state.x29 & ~state.x7;
        state.x17 = state.x128 ^ state.x17;
        state.x182 = state.x182 & ~state.x29;
        state.x182 = state.x18 ^ state.x182;
        state.x18 = state.x111 & ~state.x29;
        state.x18 = state.x37 ^ state.x18;
        state.x18 = state.x18 & ~state.x53;
        state.x147 = state.x147 & ~state.x29;
        state.x147 = state.x48 ^ state.x147;
        state.x141 = state.x141 | state.x29;
        state.x141 = state.x66 ^ state.x141;
        state.x141 = state.x141 & ~state.x53;
        state.x66 = state.x185 & ~state.x29;
        state.x66 = state.x78 ^ state.x66;
        state.x66 = state.x66 & ~state.x53;
        state.x78 = state.x165 & ~state.x29;
        state.x78 = state.x185 ^ state.x78;
        state.x78 = state.x78 & ~state.x53;
        state.x78 = state.x147 ^ state.x78;
        state.x78 = state.x45 & ~state.x78;
        state.x147 = state.x29 & ~state.x7;
        state.x147 = state.x165 ^ state.x147;
        state.x165 = state.x3 & ~state.x29;
        state.x165 = state.x52 ^ state.x165;
        state.x66 = state.x165 ^ state.x66;
        state.x66 = state.x45 & ~state.x66;
        state.x165 = state.x21 & ~state.x29;
        state.x52 = state.x29 | state.x104;
        state.x52 = state.x52 & ~state.x53;
        state.x166 = state.x166 | state.x29;
        state.x166 = state.x57 ^ state.x166;
        state.x166 = state.x53 | state.x166;
        state.x166 = state.x17 ^ state.x166;
        state.x78 = state.x166 ^ state.x78;
        // x2 is updated from x166 ^ x78, where x78 is x45 & ~(...) and x166 is built from x57, x53
        // and x17. Both must be complete before this XOR.
        state.x2 = state.x78 ^ state.x2;
        state.x78 = state.x29 & state.x27;
        state.x78 = state.x78 & ~state.x53;
        state.x78 = state.x147 ^ state.x78;
        state.x78 = state.x45 & ~state.x78;
        state.x147 = state.x95 & ~state.x29;
        state.x147 = state.x128 ^ state.x147;
        state.x52 = state.x147 ^ state.x52;
        state.x66 = state.x52 ^ state.x66;
        state.x159 = state.x66 ^ state.x159;
        state.x111 = state.x29 & ~state.x111;
        state.x111 = state.x95 ^ state.x111;
        state.x18 = state.x111 ^ state.x18;
        state.x104 = state.x29 & ~state.x104;
        state.x104 = state.x128 ^ state.x104;
        state.x141 = state.x104 ^ state.x141;
        state.x141 = state.x45 & ~state.x141;
        state.x141 = state.x18 ^ state.x141;
        state.x4 = state.x141 ^ state.x4;
        state.x27 = state.x29 & state.x27;
        state.x27 = state.x3 ^ state.x27;
        state.x27 = state.x53 | state.x27;
        state.x27 = state.x182 ^ state.x27;
        state.x78 = state.x27 ^ state.x78;
        // x22 is updated from the x27 and x78 terms and, with x187, yields two-input masks. For a
        // lane with x187 = 1 and x22 = 0: x78 = 1, x27 = 1, x182 = 1, x3 = 1, x141 = 0, x18 = 0
        // and x104 = 0. x18 always equals x104 here, because x22 & ~(x22 & ~x187) reduces to x22 &
        // x187, and x3 = (x187 & ~x22) | x22 equals x78.
        state.x22 = state.x78 ^ state.x22;
        state.x78 = state.x187 | state.x22;
        state.x27 = state.x187 ^ state.x22;
        state.x182 = state.x187 & ~state.x22;
        state.x3 = state.x182 | state.x22;
        state.x141 = state.x22 & ~state.x187;
        state.x18 = state.x22 & ~state.x141;
        state.x104 = state.x22 & state.x187;
        // x71 absorbs the masked x0 and, through x114, the entry x117, x94 and x102, builds the
        // value that updates x44. That update starts a block keyed on x44, x132, x122, x56, x36
        // and x108.
        state.x71 = state.x0 ^ state.x71;
        state.x114 = state.x71 ^ state.x114;
        state.x114 = state.x117 & ~state.x114;
        state.x114 = state.x94 ^ state.x114;
        state.x102 = state.x114 ^ state.x102;
        state.x44 = state.x102 ^ state.x44;
        // x114 and x102 both receive x102 & ~x122. x114 keeps this value until it is joined with
        // x102, while x102 is replaced by x94 ^ x102 a few steps later.
        state.x102 = state.x44 & ~state.x132;
        state.x114 = state.x102 & ~state.x122;
        state.x102 = state.x102 & ~state.x122;
        // x94 = x132 | x44, so x71 = (x122 | x94) ^ x94 reduces to x122 & ~x94. A lane with x122 =
        // 1 and x94 = 0 gives 1, and any lane with x94 = 1 gives 0.
        state.x94 = state.x132 | state.x44;
        state.x71 = state.x122 | state.x94;
        state.x71 = state.x94 ^ state.x71;
        state.x82 = state.x71 ^ state.x82;
        state.x82 = state.x36 | state.x82;
        state.x71 = state.x94 & ~state.x132;
        state.x71 = state.x122 | state.x71;
        state.x102 = state.x94 ^ state.x102;
        state.x102 = state.x56 & ~state.x102;
        state.x102 = state.x132 ^ state.x102;
        state.x162 = state.x102 ^ state.x162;
        state.x162 = state.x108 | state.x162;
        state.x102 = state.x132 & ~state.x44;
        state.x99 = state.x102 ^ state.x99;
        state.x99 = state.x56 & state.x99;
        state.x82 = state.x99 ^ state.x82;
        state.x82 = state.x82 & ~state.x108;
        state.x99 = state.x102 & ~state.x122;
        state.x99 = state.x99 & ~state.x56;
        state.x99 = state.x36 | state.x99;
        state.x102 = state.x102 & ~state.x122;
        state.x102 = state.x94 ^ state.x102;
        state.x101 = state.x102 ^ state.x101;
        state.x101 = state.x36 | state.x101;
        state.x102 = state.x44 ^ state.x132;
        // x0 is reassigned here, which ends the masked value from the start. It now holds x94 ^
        // (x122 | (x44 ^ x132)) until it is reassigned again in the x117 block.
        state.x0 = state.x122 | state.x102;
        state.x0 = state.x94 ^ state.x0;
        state.x128 = state.x56 & ~state.x0;
        state.x114 = state.x102 ^ state.x114;
        state.x114 = state.x56 | state.x114;
        state.x111 = state.x44 & state.x132;
        state.x72 = state.x111 ^ state.x72;
        state.x72 = state.x36 | state.x72;
        state.x95 = state.x111 & ~state.x122;
        state.x95 = state.x94 ^ state.x95;
        state.x95 = state.x36 | state.x95;
        // (x122 | x111) ^ x111 reduces to x122 & ~x111, the same shape as the x71 term above.
        state.x66 = state.x122 | state.x111;
        state.x66 = state.x111 ^ state.x66;
        state.x163 = state.x66 ^ state.x163;
        state.x163 = state.x36 | state.x163;
        state.x66 = state.x111 & state.x56;
        state.x52 = state.x122 | state.x111;
        state.x52 = state.x102 ^ state.x52;
        state.x66 = state.x52 ^ state.x66;
        state.x99 = state.x66 ^ state.x99;
        state.x66 = state.x132 & ~state.x111;
        state.x52 = state.x122 | state.x66;
        state.x52 = state.x56 & ~state.x52;
        state.x147 = state.x122 | state.x66;
        state.x147 = state.x94 ^ state.x147;
        state.x52 = state.x147 ^ state.x52;
        state.x95 = state.x52 ^ state.x95;
        state.x95 = state.x95 & ~state.x108;
        state.x71 = state.x66 ^ state.x71;
        state.x156 = state.x71 ^ state.x156;
        state.x72 = state.x156 ^ state.x72;
        state.x162 = state.x72 ^ state.x162;
        // x23 takes the x162 chain, which gathers x156, x72 and x71. x23 is then paired with x139,
        // x186, x178, x131, x61, x127 and x181 from the x61 bank, and these terms feed x32, x50
        // and x54.
        state.x23 = state.x162 ^ state.x23;
        state.x162 = state.x139 ^ state.x23;
        state.x72 = state.x15 | state.x162;
        // (x162 & x15) ^ x162 clears the lanes where x15 is set, giving x162 & ~x15 before the x7
        // mask.
        state.x156 = state.x162 & state.x15;
        state.x156 = state.x162 ^ state.x156;
        state.x156 = state.x7 & ~state.x156;
        state.x162 = state.x23 & ~state.x186;
        state.x162 = state.x131 ^ state.x162;
        state.x68 = state.x162 ^ state.x68;
        state.x68 = state.x7 & ~state.x68;
        state.x66 = state.x23 & state.x178;
        state.x66 = state.x131 ^ state.x66;
        state.x66 = state.x15 | state.x66;
        state.x52 = state.x23 & ~state.x131;
        state.x52 = state.x127 ^ state.x52;
        state.x72 = state.x52 ^ state.x72;
        state.x72 = state.x7 & ~state.x72;
        state.x52 = state.x23 & state.x61;
        state.x66 = state.x52 ^ state.x66;
        state.x72 = state.x66 ^ state.x72;
        state.x72 = state.x39 & state.x72;
        state.x66 = state.x23 & ~state.x186;
        state.x66 = state.x127 ^ state.x66;
        state.x180 = state.x66 ^ state.x180;
        state.x68 = state.x180 ^ state.x68;
        state.x68 = state.x39 & state.x68;
        state.x180 = state.x23 & state.x61;
        state.x180 = state.x31 ^ state.x180;
        state.x140 = state.x180 ^ state.x140;
        state.x140 = state.x7 & state.x140;
        state.x180 = state.x23 & ~state.x131;
        state.x180 = state.x139 ^ state.x180;
        state.x140 = state.x180 ^ state.x140;
        state.x140 = state.x39 & ~state.x140;
        state.x178 = state.x23 & ~state.x178;
        state.x178 = state.x186 ^ state.x178;
        state.x58 = state.x178 ^ state.x58;
        state.x178 = state.x23 & state.x131;
        state.x178 = state.x181 ^ state.x178;
        state.x184 = state.x178 ^ state.x184;
        state.x184 = state.x7 & state.x184;
        // x83 still holds x15 | x31 from the first group and takes the x178 term now. x81 still
        // holds x7 & ~(x31 & x15), and both join x140.
        state.x83 = state.x178 ^ state.x83;
        state.x81 = state.x83 ^ state.x81;
        state.x140 = state.x81 ^ state.x140;
        state.x140 = state.x140 ^ state.x122;
        state.x81 = state.x23 & state.x61;
        state.x81 = state.x61 ^ state.x81;
        state.x81 = state.x81 & state.x15;
        state.x81 = state.x7 & ~state.x81;
        state.x81 = state.x58 ^ state.x81;
        state.x58 = state.x23 & ~state.x131;
        state.x58 = state.x131 ^ state.x58;
        state.x183 = state.x58 ^ state.x183;
        state.x183 = state.x7 & state.x183;
        state.x183 = state.x39 & ~state.x183;
        state.x183 = state.x81 ^ state.x183;
        // x32 is updated and, with x159, yields masks. x183, x81 and x58 all get x32 & ~x159 and
        // are then each changed differently further down. x131 = (x159 | x32) ^ x32 reduces to
        // x159 & ~x32, and x83 = x159 | x32.
        state.x32 = state.x183 ^ state.x32;
        state.x183 = state.x32 & ~state.x159;
        state.x81 = state.x32 & ~state.x159;
        state.x58 = state.x32 & ~state.x159;
        state.x131 = state.x159 | state.x32;
        state.x131 = state.x32 ^ state.x131;
        state.x83 = state.x159 | state.x32;
        state.x178 = state.x23 & ~state.x61;
        state.x178 = state.x139 ^ state.x178;
        state.x139 = state.x178 ^ state.x15;
        state.x184 = state.x139 ^ state.x184;
        state.x68 = state.x184 ^ state.x68;
        // x50 is updated and, with x4, gives masks for the closing block. x186 = x4 & ~(x4 & ~x50)
        // reduces to x4 & x50, equal to x184, and x66 = x4 | (x50 & ~x4) equals x68. For x4 = 1
        // and x50 = 0 that gives x68 = 1, x184 = 0, x139 = 1, x181 = 1, x186 = 0 and x180 = 0.
        state.x50 = state.x68 ^ state.x50;
        state.x68 = state.x4 | state.x50;
        state.x184 = state.x50 & state.x4;
        state.x139 = state.x50 ^ state.x4;
        state.x181 = state.x4 & ~state.x50;
        state.x186 = state.x4 & ~state.x181;
        state.x180 = state.x50 & ~state.x4;
        state.x66 = state.x4 | state.x180;
        state.x178 = state.x15 | state.x178;
        state.x178 = state.x162 ^ state.x178;
        state.x156 = state.x178 ^ state.x156;
        state.x72 = state.x156 ^ state.x72;
        // x54 takes the x72 chain, which is finished last after x156 and x178. The x38 block read
        // x54 as a mask many times, always with its entry value.
        state.x54 = state.x72 ^ state.x54;
        state.x71 = state.x56 | state.x71;
        state.x71 = state.x0 ^ state.x71;
        state.x71 = state.x71 & ~state.x36;
        state.x111 = state.x56 | state.x111;
        state.x163 = state.x111 ^ state.x163;
        state.x163 = state.x108 | state.x163;
        state.x163 = state.x99 ^ state.x163;
        // x117 is updated here. The earlier x19 and x114 chains read its entry value, and
        // everything below reads this one. It is combined with x134, x11, x161 and x41 into the
        // terms that update x42, x14, x105, x36, x38, x76 and x24.
        state.x117 = state.x163 ^ state.x117;
        state.x163 = state.x117 & ~state.x134;
        state.x99 = state.x163 & ~state.x11;
        state.x99 = state.x117 ^ state.x99;
        state.x111 = state.x161 | state.x99;
        state.x111 = state.x117 ^ state.x111;
        state.x111 = state.x41 | state.x111;
        // x56 and x0 both take x163 & ~x161 here. x56 is later joined with the x182 term, and x0
        // gathers the x52 and x41 terms.
        state.x56 = state.x163 & ~state.x161;
        state.x0 = state.x163 & ~state.x161;
        // x158 reads its own entry value masked by the new x117 and then absorbs the entry x1.
        // Only after that is x1 replaced by x129 & x158, so these steps cannot be swapped.
        state.x158 = state.x117 & ~state.x158;
        state.x158 = state.x1 ^ state.x158;
        state.x1 = state.x129 & state.x158;
        state.x72 = state.x117 | state.x67;
        state.x72 = state.x72 & ~state.x129;
        state.x72 = state.x158 ^ state.x72;
        state.x158 = state.x134 & ~state.x117;
        state.x156 = state.x158 & ~state.x11;
        state.x178 = state.x156 & ~state.x161;
        state.x156 = state.x161 | state.x156;
        state.x130 = state.x117 | state.x130;
        state.x130 = state.x64 ^ state.x130;
        state.x1 = state.x130 ^ state.x1;
        // x130 = x134 | x117, and the next steps give x127 = x161 & ~x130 through (x161 | x130) ^
        // x130. x52, x147 and x17 all start as x130 & ~x11 and then diverge.
        state.x130 = state.x134 | state.x117;
        state.x162 = state.x11 | state.x130;
        state.x127 = state.x161 | state.x130;
        state.x127 = state.x130 ^ state.x127;
        state.x52 = state.x130 & ~state.x11;
        state.x52 = state.x134 ^ state.x52;
        state.x0 = state.x52 ^ state.x0;
        state.x0 = state.x41 | state.x0;
        state.x52 = state.x130 & ~state.x11;
        state.x147 = state.x130 & ~state.x11;
        state.x94 = state.x130 & ~state.x117;
        state.x166 = state.x11 | state.x94;
        state.x166 = state.x163 ^ state.x166;
        state.x17 = state.x130 & ~state.x11;
        state.x17 = state.x161 | state.x17;
        state.x168 = state.x117 & state.x168;
        state.x168 = state.x129 & ~state.x168;
        state.x57 = state.x134 & state.x117;
        state.x185 = state.x57 & ~state.x11;
        state.x185 = state.x117 ^ state.x185;
        state.x48 = state.x161 | state.x185;
        state.x185 = state.x185 & state.x161;
        state.x185 = state.x117 ^ state.x185;
        state.x185 = state.x41 | state.x185;
        state.x96 = state.x117 & ~state.x57;
        state.x137 = state.x11 | state.x96;
        state.x137 = state.x130 ^ state.x137;
        state.x156 = state.x137 ^ state.x156;
        state.x111 = state.x156 ^ state.x111;
        state.x147 = state.x96 ^ state.x147;
        state.x73 = state.x147 ^ state.x73;
        state.x73 = state.x73 & ~state.x41;
        state.x73 = state.x127 ^ state.x73;
        state.x73 = state.x112 & ~state.x73;
        state.x178 = state.x57 ^ state.x178;
        state.x127 = state.x57 & ~state.x11;
        state.x127 = state.x158 ^ state.x127;
        state.x158 = state.x11 | state.x117;
        state.x158 = state.x130 ^ state.x158;
        state.x158 = state.x161 & ~state.x158;
        state.x158 = state.x117 ^ state.x158;
        state.x158 = state.x158 & ~state.x41;
        state.x6 = state.x6 & ~state.x117;
        state.x74 = state.x117 & state.x74;
        state.x74 = state.x98 ^ state.x74;
        state.x74 = state.x129 & state.x74;
        state.x74 = state.x176 ^ state.x74;
        state.x74 = state.x161 | state.x74;
        state.x74 = state.x1 ^ state.x74;
        // x42 is updated a second time. The x4/x50 masks built above are applied against this
        // value, and the closing block reads it as a gate on the x26 terms.
        state.x42 = state.x74 ^ state.x42;
        state.x74 = state.x42 & ~state.x186;
        state.x74 = state.x50 ^ state.x74;
        state.x74 = state.x124 | state.x74;
        state.x1 = state.x42 & ~state.x180;
        state.x176 = state.x134 ^ state.x117;
        state.x98 = state.x176 & ~state.x11;
        state.x98 = state.x57 ^ state.x98;
        state.x48 = state.x98 ^ state.x48;
        state.x185 = state.x48 ^ state.x185;
        state.x162 = state.x176 ^ state.x162;
        state.x17 = state.x162 ^ state.x17;
        state.x0 = state.x17 ^ state.x0;
        state.x73 = state.x0 ^ state.x73;
        // x14 is updated from the x73 chain, which needs x0, x17 and x147 finished first. x14 is
        // then paired with x187, x22, x141, x182, x3, x27, x78 and x104 to rebuild scratch fields.
        state.x14 = state.x73 ^ state.x14;
        // (x14 & x187) ^ x187 reduces to x187 & ~x14, and x48 = (x14 & ~x187) ^ x187 reduces to
        // x14 | x187. x3 still equals x187 | x22 from the x22 masks when x57 and the new x3 read
        // it.
        state.x73 = state.x14 & state.x187;
        state.x73 = state.x187 ^ state.x73;
        state.x0 = state.x78 ^ state.x14;
        state.x17 = state.x14 & state.x187;
        state.x17 = state.x22 ^ state.x17;
        state.x162 = state.x14 & state.x141;
        state.x48 = state.x14 & ~state.x187;
        state.x48 = state.x187 ^ state.x48;
        state.x98 = state.x14 & state.x22;
        state.x98 = state.x141 ^ state.x98;
        state.x57 = state.x14 & state.x182;
        state.x57 = state.x3 ^ state.x57;
        state.x3 = state.x14 & state.x3;
        state.x3 = state.x104 ^ state.x3;
        state.x130 = state.x14 & ~state.x27;
        state.x130 = state.x141 ^ state.x130;
        state.x147 = state.x14 & ~state.x187;
        state.x147 = state.x22 ^ state.x147;
        state.x96 = state.x14 & ~state.x187;
        state.x96 = state.x182 ^ state.x96;
        state.x156 = state.x14 & state.x27;
        state.x156 = state.x27 ^ state.x156;
        state.x137 = state.x14 & ~state.x78;
        state.x137 = state.x104 ^ state.x137;
        state.x104 = state.x14 & state.x187;
        state.x104 = state.x182 ^ state.x104;
        // x182 is reused for the x176/x163 term only after x57 and x96 have read its x22-based
        // value. The chain is then gated by x41 and x112 and goes into x105.
        state.x182 = state.x176 & ~state.x11;
        state.x182 = state.x163 ^ state.x182;
        state.x56 = state.x182 ^ state.x56;
        state.x56 = state.x56 & ~state.x41;
        state.x56 = state.x112 & ~state.x56;
        state.x182 = state.x161 | state.x176;
        state.x182 = state.x99 ^ state.x182;
        state.x182 = state.x182 & ~state.x41;
        state.x182 = state.x178 ^ state.x182;
        state.x182 = state.x112 & state.x182;
        state.x182 = state.x111 ^ state.x182;
        state.x105 = state.x182 ^ state.x105;
        state.x52 = state.x176 ^ state.x52;
        state.x52 = state.x161 | state.x52;
        state.x52 = state.x166 ^ state.x52;
        state.x158 = state.x52 ^ state.x158;
        state.x56 = state.x158 ^ state.x56;
        // x36 is updated here, after its entry value served as the OR mask for x82, x99, x101,
        // x72, x95 and x163 and in x71 & ~x36.
        state.x36 = state.x56 ^ state.x36;
        state.x172 = state.x172 & ~state.x117;
        state.x93 = state.x117 & state.x93;
        state.x93 = state.x129 & state.x93;
        state.x119 = state.x117 & ~state.x119;
        state.x119 = state.x177 ^ state.x119;
        state.x119 = state.x129 & state.x119;
        state.x119 = state.x6 ^ state.x119;
        state.x119 = state.x161 | state.x119;
        // x173 combines x117, x97, x129, x172 and x161 with x72 and is XORed into x38. It is then
        // reused at once for the x127/x41 term that ends in x76.
        state.x173 = state.x117 & state.x173;
        state.x173 = state.x97 ^ state.x173;
        state.x173 = state.x129 & state.x173;
        state.x173 = state.x172 ^ state.x173;
        state.x173 = state.x161 | state.x173;
        state.x173 = state.x72 ^ state.x173;
        state.x38 = state.x173 ^ state.x38;
        state.x173 = state.x161 | state.x117;
        state.x173 = state.x127 ^ state.x173;
        state.x173 = state.x41 | state.x173;
        state.x174 = state.x117 & ~state.x174;
        state.x174 = state.x60 ^ state.x174;
        state.x60 = state.x11 | state.x117;
        state.x60 = state.x161 | state.x60;
        state.x60 = state.x94 ^ state.x60;
        state.x173 = state.x60 ^ state.x173;
        state.x173 = state.x112 & ~state.x173;
        state.x173 = state.x185 ^ state.x173;
        // x76 is updated and, with x32 and x159, gives the masks for the x24 block. x97 reduces to
        // (x159 | (x32 & x76)) ^ (x32 & ~x76). For x32 = 1, x76 = 1 and x159 = 0: x172 = 0, x32 &
        // ~x172 = 1, OR x159 gives 1, XOR x172 gives 1.
        state.x76 = state.x173 ^ state.x76;
        state.x173 = state.x32 | state.x76;
        state.x185 = state.x159 | state.x173;
        state.x173 = state.x159 | state.x173;
        state.x173 = state.x76 ^ state.x173;
        state.x60 = state.x76 ^ state.x32;
        state.x94 = state.x159 | state.x60;
        state.x127 = state.x60 & ~state.x159;
        state.x72 = state.x60 ^ state.x159;
        state.x172 = state.x32 & ~state.x76;
        state.x97 = state.x32 & ~state.x172;
        state.x97 = state.x159 | state.x97;
        state.x97 = state.x172 ^ state.x97;
        state.x183 = state.x172 ^ state.x183;
        state.x127 = state.x172 ^ state.x127;
        state.x6 = state.x76 & state.x32;
        state.x6 = state.x6 ^ state.x159;
        state.x177 = state.x76 & ~state.x32;
        state.x56 = state.x32 | state.x177;
        state.x94 = state.x56 ^ state.x94;
        state.x56 = state.x56 & ~state.x159;
        state.x56 = state.x76 ^ state.x56;
        state.x158 = state.x159 | state.x177;
        state.x158 = state.x60 ^ state.x158;
        state.x60 = state.x177 & ~state.x159;
        state.x58 = state.x177 ^ state.x58;
        state.x171 = state.x117 & ~state.x171;
        state.x171 = state.x154 ^ state.x171;
        state.x171 = state.x129 & ~state.x171;
        state.x171 = state.x174 ^ state.x171;
        state.x119 = state.x171 ^ state.x119;
        // x24 is updated from x119 and x171 and then drives the next group. x86 serves as the
        // gate, and each step pair joins x24 with a mask built from x32, x76 and x159.
        state.x24 = state.x119 ^ state.x24;
        state.x173 = state.x173 & ~state.x24;
        state.x173 = state.x72 ^ state.x173;
        state.x119 = state.x131 & state.x24;
        state.x119 = state.x83 ^ state.x119;
        state.x119 = state.x86 & ~state.x119;
        state.x56 = state.x24 | state.x56;
        state.x81 = state.x24 & ~state.x81;
        state.x81 = state.x94 ^ state.x81;
        state.x131 = state.x131 & state.x24;
        state.x131 = state.x185 ^ state.x131;
        state.x119 = state.x131 ^ state.x119;
        state.x131 = state.x172 & ~state.x24;
        state.x131 = state.x172 ^ state.x131;
        state.x131 = state.x86 & ~state.x131;
        state.x131 = state.x81 ^ state.x131;
        state.x158 = state.x24 & ~state.x158;
        state.x158 = state.x72 ^ state.x158;
        state.x83 = state.x24 & ~state.x83;
        state.x83 = state.x127 ^ state.x83;
        state.x83 = state.x86 & ~state.x83;
        state.x83 = state.x56 ^ state.x83;
        state.x172 = state.x24 & ~state.x172;
        state.x172 = state.x76 ^ state.x172;
        state.x172 = state.x86 & ~state.x172;
        state.x172 = state.x173 ^ state.x172;
        // x97 is XORed with x24 in place, so the value built from x32, x76 and x159 is kept only
        // as part of this sum.
        state.x97 = state.x97 ^ state.x24;
        state.x173 = state.x24 & ~state.x6;
        state.x173 = state.x76 ^ state.x173;
        state.x173 = state.x173 & state.x86;
        state.x173 = state.x97 ^ state.x173;
        state.x6 = state.x24 | state.x6;
        state.x6 = state.x72 ^ state.x6;
        state.x6 = state.x86 & ~state.x6;
        state.x72 = state.x32 | state.x24;
        state.x58 = state.x58 & state.x24;
        state.x58 = state.x183 ^ state.x58;
        state.x58 = state.x86 & ~state.x58;
        state.x58 = state.x158 ^ state.x58;
        state.x158 = state.x24 & ~state.x32;
        state.x60 = state.x60 & state.x24;
        state.x60 = state.x32 ^ state.x60;
        state.x6 = state.x60 ^ state.x6;
        state.x60 = state.x24 & ~state.x32;
        state.x175 = state.x117 & state.x175;
        state.x175 = state.x136 ^ state.x175;
        state.x93 = state.x175 ^ state.x93;
        state.x93 = state.x93 & ~state.x161;
        state.x64 = state.x117 & ~state.x64;
        state.x64 = state.x167 ^ state.x64;
        state.x168 = state.x64 ^ state.x168;
        state.x93 = state.x168 ^ state.x93;
        // x93 uses the x44 from the x122 block before x44 and x122 are reused. x122 becomes x102 ^
        // (x44 & ~x122), with x102 still holding x44 ^ x132.
        state.x93 = state.x93 ^ state.x44;
        state.x122 = state.x44 & ~state.x122;
        state.x122 = state.x102 ^ state.x122;
        state.x114 = state.x122 ^ state.x114;
        state.x71 = state.x114 ^ state.x71;
        state.x95 = state.x71 ^ state.x95;
        // x115 is updated and combined with x9, x134 and x63 into a table of terms. With x9 = 1
        // and x115 = 0, x95 (x9 & ~x115) = 1 and x114 (x115 & x9) = 0. The x134 and x63 masks then
        // choose which of these reach x102, x71 and x95.
        state.x115 = state.x95 ^ state.x115;
        state.x95 = state.x9 & ~state.x115;
        state.x71 = state.x134 & state.x95;
        state.x114 = state.x115 & state.x9;
        state.x102 = state.x134 & state.x114;
        state.x102 = state.x95 ^ state.x102;
        state.x102 = state.x63 | state.x102;
        state.x95 = state.x9 | state.x115;
        state.x95 = state.x134 & ~state.x95;
        state.x95 = state.x95 & state.x63;
        state.x95 = state.x100 ^ state.x95;
        state.x100 = state.x115 & ~state.x9;
        state.x44 = state.x134 & state.x100;
        state.x44 = state.x100 ^ state.x44;
        state.x44 = state.x44 & state.x63;
        state.x71 = state.x100 ^ state.x71;
        state.x168 = state.x63 | state.x71;
        state.x71 = state.x71 & state.x63;
        state.x100 = state.x9 | state.x100;
        state.x64 = state.x134 & state.x100;
        state.x64 = state.x114 ^ state.x64;
        state.x71 = state.x64 ^ state.x71;
        state.x100 = state.x100 ^ state.x134;
        state.x100 = state.x63 & state.x100;
        state.x100 = state.x142 ^ state.x100;
        state.x100 = state.x89 & ~state.x100;
        state.x142 = state.x115 & ~state.x63;
        state.x142 = state.x148 ^ state.x142;
        state.x142 = state.x89 & ~state.x142;
        state.x142 = state.x71 ^ state.x142;
        state.x142 = state.x142 & ~state.x112;
        // x71 = x115 ^ x9 is recomputed after the earlier x71 chain has been folded into x142.
        // x144 joins it while still holding the x139 ^ (x38 & x157) term from the x38 block, so
        // that term must not be overwritten before this point.
        state.x71 = state.x115 ^ state.x9;
        state.x144 = state.x71 ^ state.x144;
        state.x144 = state.x89 & state.x144;
        state.x144 = state.x95 ^ state.x144;
        state.x95 = state.x134 & ~state.x71;
        state.x95 = state.x9 ^ state.x95;
        state.x148 = state.x63 | state.x95;
        state.x95 = state.x63 | state.x95;
        state.x64 = state.x134 & ~state.x71;
        state.x64 = state.x115 ^ state.x64;
        state.x95 = state.x64 ^ state.x95;
        state.x95 = state.x89 & ~state.x95;
        state.x95 = state.x168 ^ state.x95;
        state.x95 = state.x95 & ~state.x112;
        state.x168 = state.x134 & ~state.x71;
        state.x168 = state.x63 | state.x168;
        state.x114 = state.x134 & ~state.x115;
        state.x114 = state.x71 ^ state.x114;
        state.x114 = state.x114 ^ state.x63;
        state.x138 = state.x115 ^ state.x138;
        state.x102 = state.x138 ^ state.x102;
        state.x19 = state.x102 ^ state.x19;
        state.x95 = state.x19 ^ state.x95;
        // x30 takes x95 ^ x30, and x17 is then masked by ~x30. At that point x17 holds x22 ^ (x14
        // & x187).
        state.x30 = state.x95 ^ state.x30;
        state.x17 = state.x17 & ~state.x30;
        state.x95 = state.x89 & state.x138;
        state.x95 = state.x114 ^ state.x95;
        state.x142 = state.x95 ^ state.x142;
        // x40 is updated and, with x24 and x32, gives the masks that follow. Several of them are
        // computed twice into separate fields (x19 and x102, x175 and x136, x97 and x94), and each
        // copy is then altered on its own or left as is.
        state.x40 = state.x142 ^ state.x40;
        state.x142 = state.x40 ^ state.x24;
        state.x95 = state.x32 | state.x40;
        state.x95 = state.x142 ^ state.x95;
        state.x114 = state.x40 & ~state.x24;
        state.x19 = state.x114 & ~state.x32;
        state.x102 = state.x114 & ~state.x32;
        state.x167 = state.x24 | state.x114;
        state.x175 = state.x167 & ~state.x32;
        state.x136 = state.x167 & ~state.x32;
        state.x136 = state.x24 ^ state.x136;
        state.x60 = state.x114 ^ state.x60;
        state.x183 = state.x114 & ~state.x32;
        state.x183 = state.x24 ^ state.x183;
        state.x97 = state.x40 | state.x24;
        state.x72 = state.x97 ^ state.x72;
        state.x97 = state.x40 & ~state.x32;
        // x56 = x24 & ~x40, so x127 = x24 & ~x56 reduces to x24 & x40. With x24 = 1 and x40 = 1,
        // that lane gives x56 = 0 and x127 = 1.
        state.x56 = state.x24 & ~state.x40;
        state.x102 = state.x56 ^ state.x102;
        state.x127 = state.x24 & ~state.x56;
        state.x175 = state.x127 ^ state.x175;
        state.x81 = state.x32 | state.x127;
        state.x81 = state.x56 ^ state.x81;
        state.x185 = state.x56 & ~state.x32;
        state.x185 = state.x167 ^ state.x185;
        state.x167 = state.x56 ^ state.x32;
        state.x94 = state.x40 & ~state.x32;
        state.x94 = state.x40 ^ state.x94;
        state.x171 = state.x40 & state.x24;
        state.x171 = state.x171 & ~state.x32;
        state.x171 = state.x127 ^ state.x171;
        state.x148 = state.x138 ^ state.x148;
        state.x148 = state.x89 & state.x148;
        state.x168 = state.x138 ^ state.x168;
        state.x148 = state.x168 ^ state.x148;
        state.x148 = state.x148 | state.x112;
        state.x148 = state.x144 ^ state.x148;
        // x12 takes the x148 chain. x148 and x168 each start from x138 ^ ..., are gated by x89,
        // ORed with x112 and joined with x144 before the XOR.
        state.x12 = state.x148 ^ state.x12;
        state.x148 = state.x134 & state.x115;
        state.x148 = state.x71 ^ state.x148;
        state.x71 = state.x63 & state.x148;
        state.x71 = state.x138 ^ state.x71;
        state.x100 = state.x71 ^ state.x100;
        state.x148 = state.x63 & ~state.x148;
        state.x148 = state.x64 ^ state.x148;
        state.x148 = state.x89 & state.x148;
        state.x148 = state.x44 ^ state.x148;
        state.x148 = state.x112 | state.x148;
        state.x148 = state.x100 ^ state.x148;
        // x26 is updated and then paired with x4, x50, x42 and the x4/x50 masks (x180, x181, x186,
        // x139) to form the closing terms. x124 masks several of them.
        state.x26 = state.x148 ^ state.x26;
        state.x148 = state.x26 & state.x4;
        state.x148 = state.x4 ^ state.x148;
        state.x148 = state.x42 & ~state.x148;
        state.x100 = state.x26 & state.x180;
        state.x100 = state.x4 ^ state.x100;
        // x44 and x100 receive the same x42 & ~x100 value. The x100 read here is x4 ^ (x26 &
        // x180), and because x180 = x50 & ~x4 never overlaps x4, that equals x4 | (x26 & x50).
        state.x44 = state.x42 & ~state.x100;
        state.x100 = state.x42 & ~state.x100;
        state.x64 = state.x4 ^ state.x26;
        state.x64 = state.x42 & ~state.x64;
        state.x71 = state.x26 & state.x139;
        state.x71 = state.x139 ^ state.x71;
        state.x138 = state.x42 & ~state.x26;
        // x186 is x4 & x50, so this gives x42 & ~((x26 & x4) ^ (x4 & x50)). A lane with x4 = 1,
        // x26 = 1 and x50 = 0 yields x42 & ~1, which is 0.
        state.x144 = state.x26 & state.x4;
        state.x144 = state.x186 ^ state.x144;
        state.x144 = state.x42 & ~state.x144;
        state.x168 = state.x26 & ~state.x180;
        state.x168 = state.x181 ^ state.x168;
        state.x138 = state.x168 ^ state.x138;
        state.x148 = state.x168 ^ state.x148;
        state.x148 = state.x148 & ~state.x124;
        state.x168 = state.x26 & ~state.x4;
        state.x168 = state.x181 ^ state.x168;
        state.x168 = state.x42 & state.x168;
        state.x127 = state.x26 & state.x181;
        state.x127 = state.x181 ^ state.x127;
        state.x174 = state.x26 & ~state.x181;
        state.x174 = state.x50 ^ state.x174;
        state.x64 = state.x174 ^ state.x64;
        state.x64 = state.x64 & ~state.x124;
        // x68 still holds x4 | x50 from the x50 masks, so these two steps give x26 & ~(x4 | x50) &
        // ~x42 before x124 is ORed in.
        state.x68 = state.x26 & ~state.x68;
        state.x68 = state.x68 & ~state.x42;
        state.x68 = state.x124 | state.x68;
        state.x68 = state.x138 ^ state.x68;
        state.x138 = state.x26 & state.x50;
        state.x138 = state.x186 ^ state.x138;
        state.x138 = state.x42 & ~state.x138;
        state.x174 = state.x26 & state.x4;
        state.x174 = state.x42 & ~state.x174;
        state.x174 = state.x71 ^ state.x174;
        state.x174 = state.x174 & ~state.x124;
        state.x177 = state.x26 & ~state.x181;
        state.x177 = state.x4 ^ state.x177;
        // x1 was set to x42 & ~x180 right after x42's second update. XORing in x4 ^ (x26 & ~x181)
        // and then folding x1 into x74 closes the routine, so x74 is the last field written on
        // each call.
        state.x1 = state.x177 ^ state.x1;
        state.x74 = state.x1 ^ state.x74;
    }
}

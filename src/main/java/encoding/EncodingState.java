package encoding;

/**
 * Represents a partial encoding of the text from character 0 to another character offset.
 * These states are explored in the encoding search and accordingly built incrementally.
 */
public final class EncodingState {

    public static final EncodingState INITIAL_STATE =
        new EncodingState(Node.EMPTY_NODE, 0, 0, 0);

    // the tail of the encoding node list
    public final Node node;

    // the end mode
    public final int mode;

    // number of pending bytes in the current byte run
    public final int bytes;

    // number of bits
    public final int bits;

    /**
     * Basic constructor.
     * @param node the last node in its linked list
     * @param mode the mode at the end of the list
     * @param bytes the number of pending bytes in the current byte run
     * @param bits the number of bits in the string
     */
    public EncodingState(Node node, int mode, int bytes, int bits) {
        this.node = node;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    /**
     * Appends a literal byte to the pending byte run.
     * @param offset to create byte-range with
     * @return the new state
     */
    public final EncodingState appendLiteral(int offset) {
        Node n = node;
        int newmode = mode;
        int newbits = bits;

        // modes 2 and 4 first latch to mode 0
        if (newmode == 4 || newmode == 2) {
            int ti = StateTables.TRANSITIONS[newmode][0];
            n = new BitsNode(n, ti & 0xFFFF, ti >> 16);
            newbits += ti >> 16;
            newmode = 0;
        }

        // cost of one more byte, including a run header where one is needed
        int extra = bytes == 0 || bytes == 31 ? 18 : bytes == 62 ? 9 : 8;
        EncodingState s = new EncodingState(n, newmode, bytes + 1, newbits + extra);

        // close the pending range once it reaches its maximum length
        return s.bytes == 2078 ? s.closeRun(offset + 1) : s;
    }

    /**
     * Closes a run of pending byte-range characters with the index of the last char in the run
     * @param offset the index of the last char in the byte run (open-ended)
     * @return the new state with the node added on
     */
    public final EncodingState closeRun(int offset) {
        return bytes == 0 ? this : new EncodingState(new ByteRangeNode(node, offset - bytes, bytes), mode, 0, bits);
    }

    /**
     * Return if the representation of this sub-encoding is no larger than the other's.
     * @param o another state
     * @return whether this one is better
     */
    public final boolean isCheaperThan(EncodingState o) {
        int newmode = StateTables.TRANSITIONS[mode][o.mode] >> 16;
        int newbits = bits + newmode;

        if (o.bytes > 0 && (bytes == 0 || bytes > o.bytes)) {
            // account for the header of a byte run
            newbits += 10;
        }

        return newbits <= o.bits;
    }

    /**
     * A new state representing the node list of this one with a single character code appended,
     * preceded by a latch if the mode changes.
     *
     * @param mode the next compaction mode to append character from
     * @param index the index of the character
     * @return the new state
     */
    public final EncodingState appendCode(int mode, int index) {
        Node n = node;
        int t = mode;
        int bits = this.bits;

        if (t != this.mode) {
            int ti = StateTables.TRANSITIONS[this.mode][t];
            n = new BitsNode(n, ti & 0xFFFF, ti >> 16);
            bits += ti >> 16;
        }
        // mode 2 uses 4-bit codes
        int len = (t == 2 ? 4 : 5);
        n = new BitsNode(n, index, len);
        return new EncodingState(n, t, 0, bits + len);
    }

    /**
     * Appends a shift into another mode followed by a 5-bit character code; the current mode
     * stays unchanged.
     *
     * @param mode the mode to shift into
     * @param idx the code of the character
     * @return the new state
     */
    public final EncodingState appendMatch(int mode, int idx) {
        int shift = this.mode == 2 ? 4 : 5;
        Node n = new BitsNode(new BitsNode(node, StateTables.LATCH_CODES[this.mode][mode], shift), idx, 5);
        return new EncodingState(n, this.mode, 0, bits + shift + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", StateTables.MODE_NAMES[mode], bits, bytes);
    }

}

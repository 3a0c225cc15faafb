package encoding;

import bitio.BitWriter;

/**
 * Represents a fixed number of bits to be written to the final result, e.g. a latch to another
 * mode, or a literal character.
 */
public final class BitsNode extends Node {

    public final short value;

    public final short bitCount;

    public BitsNode(Node previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void writeTo(BitWriter ans, byte[] chars) {
        ans.appendBits(value, bitCount);
    }

    @Override
    public final String toString() {
        String s = Integer.toBinaryString((value & (1 << bitCount) - 1) | (1 << bitCount));
        return "<" + s.substring(1) + ">";
    }
}

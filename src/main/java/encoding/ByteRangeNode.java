package encoding;

import bitio.BitWriter;

/**
 * Represents a run of raw bytes from the input text.
 */
public final class ByteRangeNode extends Node {

    // character offset of the start of this range
    public final short startOffset;

    // the number of bytes it represents
    public final short length;

    public ByteRangeNode(Node previous, int startOffset, int length) {
        super(previous);
        this.startOffset = (short) startOffset;
        this.length = (short) length;
    }

    @Override
    public final void writeTo(BitWriter ans, byte[] chars) {
        for (int i = 0; i < length; i++) {
            // a header before the first byte, and a second one after 31 bytes if the run is at most 62 long
            if ((i == 0) || (i == 31 && length <= 62)) {
                ans.appendBits(31, 5);
                if (length > 62) {
                    ans.appendBits(length - 31, 16);
                } else if (i == 0) {
                    // first part, 62 bytes or less; write the length
                    ans.appendBits(Math.min(length, 31), 5);
                } else {
                    ans.appendBits(length - 31, 5);
                }
            }
            // write the byte
            ans.appendBits(chars[startOffset + i], 8);
        }
    }

    @Override
    public final String toString() { return "<" + startOffset + "::" + (startOffset + length - 1) + ">"; }
}

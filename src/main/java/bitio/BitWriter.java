/*
 * Appends bits to an int array that grows as needed. Bit i lives in word i / 32 at position i %
 * 32, while each value is written from its highest bit down.
 */
package bitio;

import java.util.Arrays;

/** A growing array of bits, appended most significant bit first. */
public final class BitWriter {
    public int[] bits = new int[1];

    public int bitCount;

    public boolean getBit(int index) {
        return (bits[index / 32] & (1 << (index & 31))) != 0;
    }

    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        if (bitCount + numBits > bits.length * 32) {
            // Doubles the words needed: with 30 bits stored and 8 more, (38 + 31) / 32 = 2 words,
            // so the array grows to 4.
            bits = Arrays.copyOf(bits, (bitCount + numBits + 31) / 32 * 2);
        }
        for (int left = numBits; left > 0; left--) {
            if (((value >> (left - 1)) & 1) == 1) {
                bits[bitCount / 32] |= 1 << (bitCount & 31);
            }
            bitCount++;
        }
    }
}

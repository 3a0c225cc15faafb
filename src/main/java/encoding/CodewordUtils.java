package encoding;

import com.google.android.gms.internal.measurement.ReedSolomonEncoder;

import bitio.BitMatrix;
import bitio.BitWriter;
import math.galois.GaloisField;

public abstract class CodewordUtils {
    public static final int[] EMPTY_INTS = {};

    /**
     * Draws concentric square rings around the center, then the orientation marks at the corners.
     * @param matrix to write to
     * @param center the center coordinate
     * @param row the size of the outer ring
     */
    public static void setCornerPattern(BitMatrix matrix, int center, int row) {
        // every second ring out from the center
        for (int i = 0; i < row; i+=2) {
            for (int x = center - i; x <= center + i; x++) {
                // draw the four sides
                matrix.set(x, center - i);
                matrix.set(x, center + i);
                matrix.set(center - i, x);
                matrix.set(center + i, x);
            }
        }
        // orientation marks
        matrix.set(center - row, center - row);
        matrix.set(center - row + 1, center - row);
        matrix.set(center - row, center - row + 1);
        matrix.set(center + row, center - row);
        matrix.set(center + row, center - row + 1);
        matrix.set(center + row, center + row - 1);
    }

    public static BitWriter encodeWords(BitWriter bits, int warning, int bps) {
        int seed = bits.bitCount / bps;
        GaloisField gf;
        switch(bps) {
            case 4:
                gf = GaloisField.FIELD_16;
                break;
            case 6:
                gf = GaloisField.FIELD_64;
                break;
            case 8:
                gf = GaloisField.FIELD_256_ONE_BASE;
                break;
            case 10:
                gf = GaloisField.FIELD_1024;
                break;
            case 12:
                gf = GaloisField.FIELD_4096;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + bps);
        }
        ReedSolomonEncoder e = new ReedSolomonEncoder(gf);
        int l = warning / bps;
        // temporarily storage of bits
        int[] words = new int[l];
        // pack the bits into words
        for (int i = 0; i < bits.bitCount / bps; i++) {
            int t = 0;
            for (int j = 0; j < bps; j++) {
                t |= bits.getBit(bps * i + j) ? 1 << bps - j - 1 : 0;
            }
            words[i] = t;
        }
        e.encode(l - seed, words);
        int padding = warning % bps;
        BitWriter ans = new BitWriter();
        ans.appendBits(0, padding);
        for (int i = 0; i < l; i++){
            ans.appendBits(words[i], bps);
        }
        return ans;
    }

    /**
     * Splits the bits into words of the given size. A word whose leading bits are all ones or all
     * zeros gets a forced opposite last bit, and its last input bit is carried into the next word.
     * Missing bits at the end count as ones.
     * @param bits to split
     * @param size the word size
     */
    public static BitWriter stuffBits(BitWriter bits, int size) {
        BitWriter output = new BitWriter();
        int size1 = bits.bitCount;
        int stuffer = (1 << size) - 2;
        for (int pos = 0; pos < size1; pos += size) {
            int word = 0;
            for (int j = 0; j < size; j++) {
                if (!(pos + j < size1 && !bits.getBit(pos + j))) {
                    word |= 1 << (size - 1 - j);
                }
            }
            if ((word & stuffer) == stuffer) {
                output.appendBits(word & stuffer, size);
                pos--;
            } else if ((word & stuffer) == 0) {
                output.appendBits(word | 1, size);
                pos--;
            } else {
                output.appendBits(word, size);
            }
        }
        return output;
    }
}

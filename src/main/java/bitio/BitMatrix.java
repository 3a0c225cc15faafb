package bitio;

/** A square grid of bits, addressed by column x and row y. */
public final class BitMatrix {
    public final int width;

    public final int height;

    public final int rowSize;

    public final int[] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public void set(int x, int y) {
        bits[y * rowSize + x / 32] |= 1 << (x & 31);
    }
}

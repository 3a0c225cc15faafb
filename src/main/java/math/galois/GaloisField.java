package math.galois;

import androidx.annotation.NonNull;

import strings.BeanStringFormatter;

/**
 * <p>
 * This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.
 * </p>
 *
 * <p>
 * Throughout this package, elements of GF are represented as an <code>int</code>
 * for convenience and speed (but at the cost of memory).
 * </p>
 */
public final class GaloisField {

  // Field with p = 4201, α = 2, b = 1
  public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
  public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1); // p = 1033, α = 2, b = 1
  public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1); // p = 67, α = 2, b = 1
  public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1); // p = 19, α = 2, b = 1
  /**
   * Field with p = 285, α = 2, b = 0
   */
  public static final GaloisField FIELD_256_ZERO_BASE =
          new GaloisField(0x11d, 256, 0);
  public static final GaloisField FIELD_256_ONE_BASE =
          new GaloisField(0x12d, 256, 1);

  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPoly zero;

  public final int size;
  public final int primitive;
  public final int generatorBase;

  /**
   * Create a representation of GF(size) using the given primitive polynomial.
   *
   * @param primitive the irreducible polynomial
   * @param size      the size of the field
   * @param b         the factor b in the generator polynomial can be 0- or 1-based
   */
  public GaloisField(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    // expTable[i] = α^i; logTable inverts it for nonzero elements.
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      if (x >= size) {
        // For FIELD_16: 8 << 1 = 16, 16 ^ 0x13 = 3, so expTable[4] = 3.
        x ^= primitive;
        x &= size - 1;
      }
    }
    // Stops at size - 2 so that expTable[size - 1] cannot overwrite logTable[1].
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new GaloisPoly(this, new int[]{0});
  }

  /**
   * Nonzero elements multiply by adding logs mod size - 1; in GF(16), 8 * 8 gives logs 3 + 3 = 6,
   * so the result is 12.
   */
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @NonNull
  @Override
  public String toString() {
    return BeanStringFormatter.appendAndToString(
            new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
  }
}

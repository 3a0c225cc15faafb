package math.galois;

/** A polynomial over a GaloisField; coefficients from the highest degree down, leading zeros dropped. */
public final class GaloisPoly {
  public final GaloisField field;
  public final int[] coefficients;

  public GaloisPoly(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int first = 0;
    while (first < coefficients.length - 1 && coefficients[first] == 0) {
      first++;
    }
    this.coefficients = java.util.Arrays.copyOfRange(coefficients, first, coefficients.length);
  }
}

package android.support.v4.media;

/** A string-builder helper (merged into this package by the shrinker). */
public final class d_2 {
  private d_2() {
  }

  /** A builder that starts with text. */
  public static StringBuilder a(String text) {
    return new StringBuilder(text);
  }
}

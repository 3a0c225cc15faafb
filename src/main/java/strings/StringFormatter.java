/*
 * Static two-string join; a null argument appears as the text "null".
 */
package strings;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

// Stands for a shrunk string-building helper of a bundled SDK (fe.a_2): j(sb, value, tail) appends
// value and tail and returns the text.
package fe;

public final class a_2 {
    public static String j(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}

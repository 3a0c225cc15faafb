package strings;

public final class BeanStringFormatter {
    private BeanStringFormatter() {
    }

    /** Appends value and end to builder and returns the whole text. */
    public static String appendAndToString(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}

package m4;

/**
 * Display text helpers. The app shows its text as written (one script), so the conversions hand
 * the text back unchanged, with null turned into an empty string.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String toMsgUpdate(String text) {
        return text == null ? "" : text;
    }

    public static String convertText(String text) {
        return toMsgUpdate(text);
    }

    public static String toDisplayText(String text) {
        return toMsgUpdate(text);
    }

    public static String convert(String text) {
        return toMsgUpdate(text);
    }

    public static String toMessage(String text) {
        return toMsgUpdate(text);
    }

    public static String localized(String text) {
        return toMsgUpdate(text);
    }

    public static String message(String text) {
        return toMsgUpdate(text);
    }
}

package m4;

/**
 * Display text helpers. The conversions turn text into the script of the chosen language (see
 * util.StringUtils.convert), with null turned into an empty string.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String toMsgUpdate(String text) {
        return util.StringUtils.convert(text);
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

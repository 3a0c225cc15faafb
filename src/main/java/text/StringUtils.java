package text;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Display text helpers. The conversions turn text into the script of the chosen language (see
 * util.StringUtils.convert), with null turned into an empty string.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String localize(String text) {
        return util.StringUtils.convert(text);
    }

    public static String toDisplayText(String text) {
        return localize(text);
    }

    public static String convert(String text) {
        return localize(text);
    }

    public static String convertText(String text) {
        return localize(text);
    }

    public static String nullToEmpty(String text) {
        return localize(text);
    }

    public static String toMsgUpdate(String text) {
        return localize(text);
    }

    public static String format(String text) {
        return localize(text);
    }

    public static String formatName(String text) {
        return localize(text);
    }

    public static String formatText(String text) {
        return localize(text);
    }

    /** The text read as HTML markup. */
    public static Spanned fromHtml(String text) {
        return HtmlCompat.fromHtml(localize(text), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

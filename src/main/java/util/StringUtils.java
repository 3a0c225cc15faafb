package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.evbetor.app.data.PreferenceManager;
import com.luhuiguo.chinese.Converter;

/**
 * Display text helpers. The conversions turn text into the script of the chosen language (the
 * "Language" preference: "zh-CN" simplified, otherwise traditional), with null turned into an
 * empty string.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String convert(String text) {
        if (text == null) {
            return "";
        }
        return "zh-CN".equals(PreferenceManager.INSTANCE.getLanguage("zh-TW"))
                ? Converter.SIMPLIFIED.convert(text) : Converter.TRADITIONAL.convert(text);
    }

    public static String convertText(String text) {
        return convert(text);
    }

    public static String toMsgUpdate(String text) {
        return convert(text);
    }

    public static String toDisplayText(String text) {
        return convert(text);
    }

    public static String sanitize(String text) {
        return convert(text);
    }

    public static String localize(String text) {
        return convert(text);
    }

    /** The text read as HTML markup. */
    public static Spanned fromHtml(String text) {
        return HtmlCompat.fromHtml(convert(text), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Whether the text parses as a URI with a scheme, such as "https://host/path". */
    public static boolean isValidUri(String text) {
        return text != null && !android.text.TextUtils.isEmpty(android.net.Uri.parse(text).getScheme());
    }

    public static String nullToEmpty(String text) {
        return convert(text);
    }

    public static String safeText(String text) {
        return convert(text);
    }

    public static String format(String text) {
        return convert(text);
    }

    public static String formatText(String text) {
        return convert(text);
    }

    public static String formatMessage(String text) {
        return convert(text);
    }

    public static String wrapMessage(String text) {
        return convert(text);
    }

    public static String w(String text) {
        return convert(text);
    }

    /** True for an http or https address. */
    public static boolean isUrlString(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** True for a link that is not blank. */
    public static boolean isValid(String text) {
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

package textutil

import android.net.Uri

/** Text helpers of the topic, discount and web bridge screens: UI text is shown as given. */
object StringUtils {
    @JvmStatic
    fun localize(text: String?): String = text ?: ""

    @JvmStatic
    fun formatText(text: String?): String = text ?: ""

    /** True for text that parses as an absolute URI (one with a scheme, such as https: or an app link). */
    @JvmStatic
    fun isValidUri(uri: String?): Boolean = !uri.isNullOrBlank() && Uri.parse(uri).scheme != null
}

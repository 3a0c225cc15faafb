package strings

/** Text shown on screen as given; the UI strings need no conversion. */
object StringUtils {
    @JvmStatic
    fun convert(text: String?): String = text ?: ""

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun localize(text: String?): String = text ?: ""

    @JvmStatic
    fun toMsgUpdate(text: String?): String = text ?: ""
}

fun String?.formatText(): String = this ?: ""

fun String?.toDisplayText(): String = this ?: ""

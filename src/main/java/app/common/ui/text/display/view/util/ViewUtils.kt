package app.common.ui.text.display.view.util

/** Text helpers of the store sections. */
object ViewUtils {
    /** The text in the chosen language's script, "" for null. */
    @JvmStatic
    fun toDisplayText(text: String?): String = util.StringUtils.convert(text)
}

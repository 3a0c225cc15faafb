package common.ui.widget.text.format.core.util

/** Text helpers of the recharge dialogs. */
object ViewUtils {
    /** The text in the chosen language's script, "" for null. */
    @JvmStatic
    fun formatText(text: String?): String = util.StringUtils.convert(text)
}

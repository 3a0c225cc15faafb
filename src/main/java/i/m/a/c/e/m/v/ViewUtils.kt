package i.m.a.c.e.m.v

/** Text helpers of the store book lists. */
object ViewUtils {
    /** The text in the chosen language's script, "" for null. */
    @JvmStatic
    fun formatText(text: String?): String = util.StringUtils.convert(text)
}

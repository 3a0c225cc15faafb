package app.util

/** The shrunk name of util.StringUtils.convert: text in the script of the chosen language. */
object StringUtils {
    @JvmStatic
    fun w(text: String?): String = util.StringUtils.convert(text)
}

package chinese

import util.StringUtils

/** Turns text into the script of the chosen language (simplified or traditional Chinese). */
object ChineseConverter {
    @JvmStatic
    fun convert(text: String?): String = StringUtils.convert(text)
}

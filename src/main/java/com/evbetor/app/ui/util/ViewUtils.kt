package com.evbetor.app.ui.util

/** Text helpers of the message screens. */
object ViewUtils {
    /** The text in the chosen language's script, "" for null. */
    @JvmStatic
    fun convertText(text: String?): String = util.StringUtils.convert(text)
}

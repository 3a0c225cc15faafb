package com.app.android.common.view.ext.util

/** Text helpers of the store grids. */
object ViewUtils {
    /** The text in the chosen language's script, "" for null. */
    @JvmStatic
    fun toDisplayText(text: String?): String = util.StringUtils.convert(text)
}

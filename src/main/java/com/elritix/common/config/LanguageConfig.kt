package com.elritix.common.config

import java.util.Locale

/** The content language in use, as a lower-case tag such as "zh-tw" or "zh-cn". */
object LanguageConfig {
    @JvmStatic
    var language: String = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
}

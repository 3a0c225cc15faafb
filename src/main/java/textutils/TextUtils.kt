package textutils

import util.StringUtils

/**
 * The text in the script of the chosen language, as the other UI texts are shown.
 */
fun String.sanitize(): String = StringUtils.convertText(this) ?: this

package convert

import util.StringUtils

/**
 * Text in the script of the chosen language (see m4.StringUtils); null gives an empty string.
 */
fun String?.ToTC(): String = StringUtils.toMsgUpdate(this)

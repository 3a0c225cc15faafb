/*
 * Both extensions delegate to StringUtils.convert, so null yields empty text.
 */
package strings

fun String?.formatText(): String = util.StringUtils.convert(this)

fun String?.toDisplayText(): String = util.StringUtils.convert(this)

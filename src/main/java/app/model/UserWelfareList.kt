/*
 * Wraps one star-projected list, so callers must cast each element.
 */
package app.model

data class UserWelfareList(val list: ArrayList<*>)

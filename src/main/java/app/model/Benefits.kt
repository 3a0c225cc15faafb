/*
 * Groups three untyped lists and an optional banner, which may be null.
 */
package app.model

data class Benefits(val welfareList: ArrayList<Any>,
                    val onceList: ArrayList<Any>,
                    val reuseList: ArrayList<Any>,
                    val banner: LinkBanner?)

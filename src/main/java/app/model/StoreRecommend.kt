/*
 * Immutable holder that mixes Strings and Ints with seven ArrayList<Any> fields; those list
 * elements are untyped, so each must be cast before use.
 */
package app.model

data class StoreRecommend (
    val name: String,
	val subtitle: String,
	val books: ArrayList<Any>,
	val topics: ArrayList<Any>,
	val type: Int,
	val limitTime: Int,
	val posId: Int,
	val banners: ArrayList<Any>,
	val category: ArrayList<Any>,
	val actionName: String,
	val action: String,
	val discountTime: Int,
	val nextId: Int,
	val channels: ArrayList<Any>,
	val topTags: ArrayList<Any>,
	val navigations: ArrayList<Any>
)

/*
 * Immutable product record; its three star-projected collections expose elements as Any?, so
 * readers must cast.
 */
package app.model

data class DiscountProduct(
    val skuId: String,
    val currencyCode: String,
    val coinName: String,
    val price: Int,
    val averageReduction: String,
    val ruleDesc: String,
    val discountRank: ArrayList<*>,
    val imageUrl: String,
    val privileges: ArrayList<*>,
    val images: List<*>
)

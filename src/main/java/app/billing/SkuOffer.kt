/*
 * A purchase offer for a SKU, with formatted and micros price.
 */
package app.billing

data class SkuOffer(
    val id: String,
    val price: String,
    val microsPrice: Long
)

/*
 * Pairs an untyped list with a LinkBanner that may be null.
 */
package app.model

data class PurchaseWithBanner(
    val data: ArrayList<*>,
    val banner: LinkBanner?
)

/*
 * Bundles the optional parts of a recommendation dialog; any of its four fields may be null.
 */
package app.model

data class DialogRecommend(
    val result: Message2?,
    val banner: DialogRecommendBanner?,
    val recommends: StoreRecommend?,
    val event: DialogEvent?
)

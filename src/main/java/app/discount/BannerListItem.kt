/*
 * Wraps either a Banner or a StoreRecommendBanner as one ListItem, recording which in type so that
 * text and getItem can cast item back to the right class.
 */
package app.discount

import app.model.Banner
import app.model.StoreRecommendBanner
import app.ui.widget.ListItem

class BannerListItem : ListItem {

    constructor(banner: Banner) {
        this.type = 0
        this.item = banner
    }

    constructor(banner: StoreRecommendBanner) {
        this.type = 1
        this.item = banner
    }

    // 0 for a Banner, 1 for a StoreRecommendBanner
    @JvmField
    val type: Int

    @JvmField
    val item: Any

    /**
     * Only type 0 reads cover; any other value is read as a StoreRecommendBanner's img.
     */
    override val text: String
        get() = when (type) {
            0 -> (item as Banner).cover
            else -> (item as StoreRecommendBanner).img
        }

    override fun getItem(): Any = when (type) {
        0 -> item as Banner
        else -> item as StoreRecommendBanner
    }
}

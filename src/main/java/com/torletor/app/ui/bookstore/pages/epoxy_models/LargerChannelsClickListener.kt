/*
 * Turns a tap on a channel cell into a listener call carrying that banner's appLink and desc.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.view.View
import app.model.StoreRecommendBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class LargerChannelsClickListener(val item: LargerChannelsItem) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position must be a valid index into banners, and the entry there must be a
        // StoreRecommendBanner, or the cast throws.
        item.listener?.invoke((item.recommend.banners[position] as StoreRecommendBanner).appLink, (item.recommend.banners[position] as StoreRecommendBanner).desc)
    }
}

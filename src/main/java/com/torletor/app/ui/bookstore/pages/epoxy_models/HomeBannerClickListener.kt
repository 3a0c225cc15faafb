package com.torletor.app.ui.bookstore.pages.epoxy_models

import app.ui.widget.ActionListener
import app.ui.widget.OnItemEventListener
import app.model.StoreRecommendBanner

/**
 * Passes a banner click on, with the position wrapped to the number of banners.
 */
class HomeBannerClickListener (val item: HomeBannerItem) : ActionListener ,
        OnItemEventListener {

    override fun onItemClick(position: Int, model: Any) {
        if (model is StoreRecommendBanner) {
            // With 3 banners, position 7 maps to 1. An empty list gives 0, which avoids division
            // by zero. positionOffset is added after the wrap.
            val truePosition = if (item.banners.isEmpty()) 0 else position % item.banners.size
            item.listener?.invoke(truePosition + item.positionOffset, model)
        }
    }
}

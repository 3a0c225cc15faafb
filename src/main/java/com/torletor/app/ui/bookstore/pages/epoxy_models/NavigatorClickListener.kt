/*
 * Passes the StoreNavigation at the tapped position to the item's listener, if one is set. The
 * position must be a valid index into storeNavigation.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class NavigatorClickListener(val item: NavigatorItem) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        item.listener?.invoke(item.storeNavigation[position])
    }
}

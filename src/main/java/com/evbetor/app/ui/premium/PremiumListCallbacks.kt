/*
 * Sends the premium list's swipe-to-refresh, load-more and item-child clicks to the fragment's
 * view model or to a deep-link router.
 */
package com.evbetor.app.ui.premium

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.measurement.internal.SignInNavigation
import app.deeplink.DeepLinkRouter
import app.model.PremiumDetail

class PremiumListCallbacks(
    val fragment: PremiumListFragment
) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onRefresh() {
        fragment.viewModel.refresh()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val router = DeepLinkRouter()
        val context = fragment.requireContext()
        // The !! and the cast throw if the position holds no item or the item is not a
        // PremiumDetail.
        val item = fragment.adapter.getItem(position)!! as PremiumDetail
        // Falls back to the login screen when the action could not be opened
        if (!router.openWithDefaultSource(context, item.action)) {
            SignInNavigation.j(fragment.requireContext())
        }
    }

    override fun onLoadMoreRequested() {
        // A loadedCount of -1 pages the current list from the adapter's size, so with 20 rows
        // shown the request starts at 20. Any other value pages the old list from loadedCount.
        if (fragment.loadedCount == -1) {
            fragment.viewModel.requestPremiumList(fragment.adapter.data.size)
        } else {
            fragment.viewModel.requestOldPremiumList(fragment.loadedCount)
        }
    }
}

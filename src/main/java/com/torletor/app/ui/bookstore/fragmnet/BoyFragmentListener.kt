/*
 * Handles refresh, load-more and banner taps for a BoyFragment by driving its adapter and view
 * model. Refresh empties mMoreAdapter before requesting home data with refresh set, and load-more
 * sends the adapter's book count, so that list doubles as the paging offset.
 */
package com.torletor.app.ui.bookstore.fragmnet

import app.store.home.BookClickListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.measurement.internal.x_2
import loadmore.LoadMoreFooterAdapter.OnLoadMoreListener as LoadMoreListener
import app.model.Banner
import app.deeplink.DeepLinkRouter
import util.StringUtils
import java.util.Locale

class BoyFragmentListener(private val boyFragment: BoyFragment) : SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BookClickListener {
    override fun onRefresh() {
        with(boyFragment) {
            binding!!.refreshLayout.isRefreshing = true
            // With 28 books shown a load-more asks with 28; after this clear it asks with 0.
            mMoreAdapter.books.clear()
            mMoreAdapter.notifyDataSetChanged()
            viewModel.e()
            viewModel.requestHomeData(true)
        }
    }

    override fun onLoadMore() {
        with(boyFragment) {
            viewModel.requestMoreRecommends(mMoreAdapter.books.size)
        }
    }

    override fun onBookClick(banner: Banner?) {
        if (banner == null) return
        val linkUrl = banner.url
        with(boyFragment) {
            // Locale.ROOT keeps the case mapping fixed whatever the device locale; types other
            // than these three do nothing.
            when (banner.type.uppercase(Locale.ROOT)) {
                "SCHEME" -> if (!linkUrl.isBlank() && StringUtils.isValidUri(linkUrl)) {
                    linkUrl.openUrl()
                }
                "BOOK" -> {
                    x_2.j(requireContext(), "home", banner.bookId)
                }
                "LINK" -> if (!linkUrl.isBlank() && StringUtils.isUrlString(linkUrl)) {
                    DeepLinkRouter().open(requireContext(), linkUrl, "home")
                }
            }
        }
    }
}

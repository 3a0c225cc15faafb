/*
 * Handles load-more, refresh and banner taps for a GirlFragment through mMoreAdapter and
 * mViewModel, in the same order of steps as the boy listener.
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

class GirlFragmentListener(val girlFragment: GirlFragment) : BookClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    override fun onLoadMore() {
        with(girlFragment) {
            mViewModel.requestMoreRecommends(mMoreAdapter.books.size)
        }
    }

    override fun onRefresh() {
        with(girlFragment) {
            // fails early when the adapter has not been set up yet
            mMoreAdapter
            // binding!! throws once the view binding is null, so a refresh must arrive while the
            // view exists.
            binding!!.refreshLayout.isRefreshing = true
            // The list is cleared before requesting data, so a load-more in between sends 0 as the
            // book count.
            mMoreAdapter.books.clear()
            mMoreAdapter.notifyDataSetChanged()
            mViewModel.e()
            mViewModel.requestHomeData(true)
        }
    }

    override fun onBookClick(banner: Banner?) {
        if (banner == null) return
        val url = banner.url
        with(girlFragment) {
            when (banner.type.uppercase(Locale.ROOT)) {
                "SCHEME" -> if (!url.isBlank() && StringUtils.isValidUri(url)) {
                    openUri(url)
                }
                "BOOK" -> {
                    x_2.j(requireContext(), "home", banner.bookId)
                }
                "LINK" -> if (!url.isBlank() && StringUtils.isUrlString(url)) {
                    DeepLinkRouter().open(requireContext(), url, "home")
                }
            }
        }
    }
}

package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deeplink.DeepLinkRouter
import app.ui.widget.ActionListener
import model.ActOperation
import app.model.Banner
import app.store.home.BookStoreBannerAdapter
import util.StringUtils
import com.torletor.app.ui.genre.GenreFragment
import com.torletor.app.ui.genre.more.GenreMoreFragment

/**
 * Pull-to-refresh of the genre screens: variant 1 reloads the genre list (GenreFragment), variant
 * 2 reloads the genre's books from the first page (GenreMoreFragment). Variant 5 is the welfare
 * page's operation banner (target its view): a tapped operation opens its link. Variant 11 is the
 * store banner (target its BookStoreBannerAdapter): a tapped banner goes to the adapter's listener.
 */
class TopicItemClickListener(private val target: Any, private val variant: Int) : SwipeRefreshLayout.OnRefreshListener,
    ActionListener {
    override fun onRefresh() {
        when (variant) {
            1 -> (target as GenreFragment).viewModel.requestGenreTypeList()
            2 -> (target as GenreMoreFragment).mViewModel.requestGenreList()
        }
    }

    override fun onActionSelected(checkId: Int, item: Any?) {
        when (variant) {
            5 -> {
                val deeplink = (item as ActOperation).url
                if (StringUtils.isValid(deeplink)) {
                    DeepLinkRouter.openWithDefaultSource((target as View).context, deeplink, "lottery")
                }
            }
            11 -> (target as BookStoreBannerAdapter).listener?.onBookClick(item as Banner)
        }
    }
}

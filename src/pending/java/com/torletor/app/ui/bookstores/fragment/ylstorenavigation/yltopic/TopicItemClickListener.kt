package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torletor.app.ui.genre.GenreFragment
import com.torletor.app.ui.genre.more.GenreMoreFragment

/**
 * Pull-to-refresh of the genre screens: variant 1 reloads the genre list (GenreFragment), variant
 * 2 reloads the genre's books from the first page (GenreMoreFragment).
 */
class TopicItemClickListener(private val target: Any, private val variant: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (variant) {
            1 -> (target as GenreFragment).viewModel.requestGenreTypeList()
            2 -> (target as GenreMoreFragment).mViewModel.requestGenreList()
        }
    }
}

/*
 * Drives reloads for GenreListFragment. A swipe refresh resets page to 0 and requests the first
 * page, while load-more requests whatever page the last result stored.
 */
package com.torletor.app.ui.genre.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class GenreListRefreshListener(private val fragment: GenreListFragment) :
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    fragment.page = 0
    fragment.viewModel.requestGenreList(0)
  }

  override fun onLoadMoreRequested() {
    fragment.viewModel.requestGenreList(fragment.page)
  }

}

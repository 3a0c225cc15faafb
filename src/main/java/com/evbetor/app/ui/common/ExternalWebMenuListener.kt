/*
 * Serves the toolbar menu and pull-to-refresh of an ExternalWebFragment; both reload paths reset
 * the progress bar to 0 and show it before reloading.
 */
package com.evbetor.app.ui.common

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R

class ExternalWebMenuListener(
  val fragment: ExternalWebFragment
) : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.web_action_refresh -> {
        fragment.binding!!.progressBar.progress = 0
        fragment.binding!!.progressBar.visibility = View.VISIBLE
        fragment.binding!!.webView.reload()
      }
      R.id.web_action_more -> {
        fragment.createMenuDialog().showDialog(fragment.childFragmentManager)
      }
    }
    SensorsDataAutoTrackHelper.trackMenuItem(item)
    // Returning true marks every menu click as consumed, even for ids that neither branch matches.
    return true
  }

  override fun onRefresh() {
    fragment.binding!!.progressBar.progress = 0
    fragment.binding!!.progressBar.visibility = View.VISIBLE
    fragment.binding!!.webView.reload()
    // The swipe spinner stops at once, so from here only the progress bar shows loading.
    fragment.binding!!.refreshLayout.isRefreshing = false
  }
}

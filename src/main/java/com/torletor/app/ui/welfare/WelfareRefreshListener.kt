/*
 * Forwards each pull-to-refresh gesture to the refresh method of the given fragment's mission view
 * model.
 */
package com.torletor.app.ui.welfare

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class WelfareRefreshListener(fragment: WelfareFragment) : SwipeRefreshLayout.OnRefreshListener {
    private var fragment: WelfareFragment? = null


    init {
        this.fragment = fragment
    }

    override fun onRefresh() {
        fragment!!.missionViewModel.refresh()
    }
}

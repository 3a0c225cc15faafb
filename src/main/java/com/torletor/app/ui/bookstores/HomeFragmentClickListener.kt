/*
 * Click handler for the home fragment whose action code picks the response: retry the channel
 * fetch, hide the current-read prompt and call w_2.n with the current book, open search with the
 * shown hint, or only hide the prompt.
 */
package com.torletor.app.ui.bookstores

import android.content.Intent
import android.view.View
import com.google.android.gms.measurement.internal.w_2
import com.evbetor.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HomeFragmentClickListener(
    val fragment: HomeFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.apply {
            when (action) {
                0 -> {
                    // stateHelper may be null, in which case only the fetch runs.
                    stateHelper?.showLoading()
                    viewModel.fetchDiscoverChannel(false)
                }
                1 -> {
                    binding!!.currentRead.visibility = View.GONE
                    // Action 1 and the fallback branch both hide the view and store false under
                    // show_current_read; only action 1 goes on to w_2.n.
                    viewModel.userRepository.store.cache.putBoolean("show_current_read", false)
                    w_2.n(
                        requireContext(),
                        currentBookId,
                        0,
                        "home",
                        null,
                        44
                    )
                }
                2 -> {
                    val searchHint = this.binding!!.search.text
                    val intent = Intent(this.context, SearchActivity::class.java)
                    // The text now in the search box goes to SearchActivity as the bookName extra.
                    intent.putExtra("bookName", searchHint)
                    this.startActivity(intent)
                }
                else -> {
                    binding!!.currentRead.visibility = View.GONE
                    viewModel.userRepository.store.cache.putBoolean("show_current_read", false)
                }
            }
        }
        // Runs after every action, unknown codes included.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}

/*
 * Routes clicks on the search result screen to one of three actions, chosen by mode. Mode 0 shows
 * the loading state and asks the view model for results for the fragment's keyword. Mode 1 opens
 * the filter layout. Any other mode scrolls the list back to the top. The listener reads the
 * fragment's state helper, view model, filter layout and binding directly, so these must exist
 * before a click arrives.
 */
package com.evbetor.app.ui.search.result

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchResultClickListener(val fragment: SearchResultFragment, val mode : Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0->{
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestSearchResult(fragment.keyword)
            }
            1->{
                // On the first open, the filter layout is attached to the activity's content frame
                // at full size. Later opens reuse the already attached view instead of adding it a
                // second time.
                if(fragment.mFilterLayout.parent == null){
                    val decorView = fragment.requireActivity().window.decorView as ViewGroup
                    val contentView = decorView.findViewById<FrameLayout>(android.R.id.content)
                    contentView.addView(fragment.mFilterLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                }else{
                    // Show the layout again with the last applied selection restored
                    val layout = fragment.mFilterLayout
                    layout.isDismissed = false
                    layout.visibility = View.VISIBLE
                    layout.pendingTag = layout.appliedTag
                    layout.pendingStatus = layout.appliedStatus
                    layout.pendingSort = layout.appliedSort
                }
            }
            else ->{
                fragment.binding!!.resultList.scrollToPosition(0)
                fragment.binding!!.toTop.visibility = View.GONE
                // Reset together with the scroll and the hidden to-top button, so all three agree
                // on position 0.
                fragment.index = 0
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

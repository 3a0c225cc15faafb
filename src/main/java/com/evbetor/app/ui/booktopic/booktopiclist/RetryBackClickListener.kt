/*
 * Click handler whose type picks the action: 0 puts the loading layout in as the list's empty view
 * and asks the view model to reload, while any other value presses back on the activity.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R

class RetryBackClickListener(val fragment: TopicFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.adapter.setEmptyView(R.layout.layout_loading_common, fragment.listView)
                fragment.viewModel.reloadSubject.onNext(0)
            }
            else -> fragment.activity?.onBackPressed()
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

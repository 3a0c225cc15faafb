package com.evbetor.app.ui.bookdetail.epoxy_models

import android.view.View
import com.evbetor.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A click that carries one value; [kind] picks the screen. Kind 3: the search page's suggestion
 * header, which searches for the typed text [value].
 */
class ActionClickListener(val target: Any, val kind: Int, val value: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val activity = target as SearchActivity
                activity.showSearchResult(value as String)
                activity.binding.searchView.clearFocus()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

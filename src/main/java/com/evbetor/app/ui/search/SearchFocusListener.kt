package com.evbetor.app.ui.search

import android.view.View
import com.evbetor.app.util.AppUtils

// Saves the keyword when the search box loses focus and shows suggestions when it gains focus.
class SearchFocusListener(val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val b = activity.binding
        // Trimmed so that input of only whitespace counts as empty and is neither suggested nor
        // saved.
        val s = b.searchView.text.toString().trim { it <= ' ' }
        if (hasFocus) {
            if (s.isNotEmpty()) {
                activity.showSystemRecommend(s)
            }
            // Gaining focus returns here, so the keyboard is only hidden when focus is lost.
            return
        }
        if (s.isNotEmpty()) {
            // unfocus save history
            activity.viewModel.saveSearchHistory(s)
        }
        val b2 = activity.binding
        AppUtils.toggleSoftInput(b2.searchView, false)
    }
}

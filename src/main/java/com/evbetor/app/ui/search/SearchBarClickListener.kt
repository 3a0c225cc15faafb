/*
 * Handles clicks on the search activity's search bar, with the behaviour picked by mode. Mode 0
 * leaves the screen in one of two ways, depending on whether the search box holds text. Any other
 * mode searches the typed text, or falls back to the activity's bookName when the box is empty.
 * Every path reports the click to SensorsDataAutoTrackHelper exactly once.
 */
package com.evbetor.app.ui.search

import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchBarClickListener(private val activity: SearchActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode) {
            // With text present this goes through onBackPressed; with an empty box the activity is
            // finished directly.
            0 -> {
                val editable = activity.binding.searchView.text
                if (editable.toString().isNotEmpty()) activity.onBackPressed() else activity.finish()
            }
            else -> {
                val text = activity.binding.searchView.text;
                if (text.toString().isNotEmpty()) {
                    val textString = text.toString()
                    // Input like "   " passes isNotEmpty but trims to empty, so no search runs.
                    // The click is tracked here because this return skips the trailing also block.
                    if (textString.trim { it <= ' ' }.isEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    activity.showSearchResult(text).also {
                        activity.searchResultFragment?.run {
                            // The fragment's keyword is updated only when the fragment is visible
                            // and its outOfLimit flag is set.
                            if (isVisible && outOfLimit) {
                                setKeyword(textString)
                            }
                        }
                        activity.suppressTextChange = false
                        activity.binding.searchView.clearFocus()

                    }
                } else if (!TextUtils.isEmpty(activity.bookName)) {
                    // With an empty box, bookName is written into the box and searched.
                    // searchEnabled is then turned off.
                    activity.binding.searchView.setText(activity.bookName).also {
                        activity.bookName?.let{ activity.showSearchResult(it) }
                        activity.searchEnabled = false
                        activity.binding.searchView.clearFocus()
                    }
                } else Unit
            }
        } .also {
            // This runs after whichever branch of the when finished, which gives one tracking call
            // per click.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }
}

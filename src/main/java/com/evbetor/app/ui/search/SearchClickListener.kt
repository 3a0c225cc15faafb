/*
 * Clicks are routed by kind. Kind 0 opens a confirm dialog for clearing the search history. Kind 1
 * redraws the hot words from the fragment's stored list. Any other kind hands a search result's
 * book and real position to its listener.
 */
package com.evbetor.app.ui.search

import android.os.Bundle
import android.view.View
import com.evbetor.app.ui.NormalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R

class SearchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val name = target as SearchHintFragment
                // Asks for confirmation before clearing the search history.
                val title = name.getString(R.string.delete_search_history)
                val desc = name.getString(R.string.ensure_del_search_history)
                val negative = name.getString(R.string.cancel)
                val positive = name.getString(R.string.sure)
                val dialog = NormalDialog()
                val bundle = Bundle()
                bundle.putString("dia_title", title)
                bundle.putString("dia_desc", desc)
                bundle.putString("dia_negative", negative)
                bundle.putString("dia_positive", positive)
                bundle.putBoolean("dia_dismiss", true)
                dialog.arguments = bundle
                // Only the positive callback is wired here, so the history is cleared only after
                // the user confirms.
                dialog.onPositive = {
                    name.viewModel.clearHistory()
                }
                dialog.show(name.requireActivity().supportFragmentManager, null)
            }
            1 -> {
                val name2 = target as SearchHintFragment
                // This reuses the hotSearchKeywords the fragment already holds and makes no
                // request.
                name2.showHotWords(name2.hotSearchKeywords)
            }
            else -> {
                val name = target as SearchResultItem
                // If no listener is set, the click is only tracked.
                name.listener?.invoke(name.book, name.realPos)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

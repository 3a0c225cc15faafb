/*
 * Handles taps on read-log rows. In edit mode a tap toggles that row's selection. Otherwise it
 * logs a recents_book analytics event carrying the item id and AppUtils.userId(). It then calls
 * AppHelpers.R1 with the context, the id, -1 and false.
 */
package com.torletor.app.ui.bookshelf.readlog

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.util.AppUtils
import com.elritix.analytics.event.Analytics

import i.m.a.c.e.m.v.AppHelpers

import java.util.HashMap

class ReadLogItemClickListener(private val fragment: ReadLogFragment): OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val recyclerView = fragment.recyclerView
        val readLogAdapter = recyclerView.adapter as ReadLogAdapter
        if (readLogAdapter.editMode) {
            readLogAdapter.toggleSelection(position)
        } else {
            // The event's id comes from the fragment's adapter, while R1 receives the callback
            // adapter's Long id narrowed with toInt.
            val id = fragment.adapter!!.getItemId(position)
            val event = HashMap<String, String>()
            event["book_id"] = "$id"
            Analytics.logEvent("recents_book", AppUtils.userId(), event)
            AppHelpers.R1(
                fragment.requireContext(),
                adapter.getItemId(position).toInt(), -1, false
            )
        }
    }
}

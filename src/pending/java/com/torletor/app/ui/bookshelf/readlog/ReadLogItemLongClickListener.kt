/*
 * Handles long presses on read-log rows. In edit mode a long press toggles selection just as a tap
 * does. Otherwise it opens a ReadLogBookInfoDialog for the pressed book.
 */
package com.torletor.app.ui.bookshelf.readlog

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.elritix.domain.model.BookAndExtension

class ReadLogItemLongClickListener(private val fragment: ReadLogFragment) : OnItemLongClickListener() {

    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val recyclerView = fragment.recyclerView
        val readLogAdapter = recyclerView.adapter as ReadLogAdapter

        if (readLogAdapter.editMode) {
            readLogAdapter.toggleSelection(position)
        } else {
            val list = adapter.getData()
            // A position at or past the end of the data is ignored: with 3 items, position 3 shows
            // nothing. The cast expects each row to hold a BookAndExtension.
            if (list.size > position) {
                val sheetBottomDialog= ReadLogBookInfoDialog(fragment.requireContext())
                val book = list[position] as BookAndExtension
                sheetBottomDialog.showBookInfo(book,null)
            }
        }
    }
}

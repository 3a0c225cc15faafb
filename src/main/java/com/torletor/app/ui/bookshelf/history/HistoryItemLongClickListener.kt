/*
 * Handles long presses on the history list: while the shelf's HistorySelectAdapter is in edit
 * mode, a long press toggles that row's selection; otherwise it opens a BookInfoDialog for the
 * pressed book.
 */
package com.torletor.app.ui.bookshelf.history

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.mirotro.academy.R

import app.model.BookInfo

import app.ui.binding.ShelfEditBinding

class HistoryItemLongClickListener(val fragment: HistoryFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The fragment's binding must exist and be a ShelfEditBinding when a long press arrives,
        // or this line throws.
        val binding = fragment.binding!! as ShelfEditBinding
        with(binding.shelfList.adapter as HistorySelectAdapter) {
            if (editMode) {
                toggleSelection(position)
            } else {
                @Suppress("UNCHECKED_CAST")
                val dataList = adapter.data as List<BookInfo>
                if (dataList.size > position) {
                    val dialog = BookInfoDialog(fragment.requireContext(), R.style.BottomDialog)
                    dialog.showBook(dataList[position])
                }
            }
        }
    }
}

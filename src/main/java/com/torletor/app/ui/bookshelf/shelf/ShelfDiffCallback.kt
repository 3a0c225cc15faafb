/*
 * Tells DiffUtil how two shelf lists differ. Rows match by string id, and a matched row counts as
 * unchanged only if every displayed field agrees. A changed row carries PAYLOAD_UPDATE when its
 * update flag differs.
 */
package com.torletor.app.ui.bookshelf.shelf

import androidx.recyclerview.widget.DiffUtil

import com.evbetor.app.util.AppUtils

import app.model.ExtendBookShelf

class ShelfDiffCallback(
    val oldList: List<ExtendBookShelf>,
    val newList: List<ExtendBookShelf>
) : DiffUtil.Callback() {

    /**
     * Identity is the string id alone, so a renamed book stays the same row and is reported as
     * changed, not removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val itemOld = oldList[oldItemPosition].bookShelf
        val itemNew = newList[newItemPosition].bookShelf
        return AppUtils.isEqual(itemOld.stringId, itemNew.stringId)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val itemOld = oldList[oldItemPosition]
        val oldBook = itemOld.bookShelf
        val itemNew = newList[newItemPosition]
        val newBook = itemNew.bookShelf
        // Every comparison is evaluated; none short-circuits.
        return (oldBook.id == newBook.id) and
                AppUtils.isEqual(oldBook.name, newBook.name) and
                // A shelf row (Book2) holds no author or book type, so those are not compared.
                (oldBook.hasUpdate == newBook.hasUpdate) and
                (oldBook.status == newBook.status) and
                AppUtils.isEqual(oldBook.cover, newBook.cover) and
                (itemOld.indexPosition == itemNew.indexPosition) and
                // indexPosition belongs to the wrapper, not the shelf row; it drives the read
                // progress bar in ShelfSelectAdapter.
                AppUtils.isEqual(oldBook.badgeColor, newBook.badgeColor) and
                AppUtils.isEqual(oldBook.badgeText, newBook.badgeText)
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * DiffUtil calls this only for matched rows whose contents differ. Example: hasUpdate going
     * from false to true gives PAYLOAD_UPDATE, so the adapter only swaps the marker and the badge.
     * A name change with the same flag returns null, and the row is fully rebound.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldBook = oldList[oldItemPosition].bookShelf
        val newBook = newList[newItemPosition].bookShelf
        return if (oldBook.hasUpdate != newBook.hasUpdate) ShelfSelectAdapter.PAYLOAD_UPDATE else null
    }

}

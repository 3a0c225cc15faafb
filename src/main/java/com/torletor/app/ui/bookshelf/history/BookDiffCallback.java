/*
 * DiffUtil callback that compares two lists of BookInfo held in public fields. Items match by book
 * id. Contents match only when the name, status, update time, cover, progress chapter, badge text
 * and badge color are all equal. Every change reports the NONE payload.
 */
package com.torletor.app.ui.bookshelf.history;

import androidx.recyclerview.widget.DiffUtil;

import com.evbetor.app.util.AppUtils;

import java.util.List;

import app.model.BookInfo;

public final class BookDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists must be assigned before DiffUtil runs, because the size and compare methods
     * dereference them without a null check.
     */
    public List oldList;
    public List newList;

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        BookInfo oldItem = (BookInfo) this.oldList.get(oldPosition);
        BookInfo newItem = (BookInfo) this.newList.get(newPosition);
        
        // The non-short-circuit & evaluates every comparison even after a mismatch, so book and
        // progress must be non-null on every item.
        boolean idSame = oldItem.book.id == newItem.book.id;
        boolean titleSame = idSame & AppUtils.areEqual(oldItem.book.name, newItem.book.name);
        boolean descSame = titleSame & AppUtils.areEqual(oldItem.book.status, newItem.book.status);
        descSame &= oldItem.book.updateTime == newItem.book.updateTime;
        boolean coverSame = descSame & AppUtils.areEqual(oldItem.book.cover, newItem.book.cover);
        coverSame &= oldItem.progress.chapterId == newItem.progress.chapterId;
        return coverSame & AppUtils.areEqual(oldItem.progress.getBadgeText(), newItem.progress.getBadgeText())
                & AppUtils.areEqual(oldItem.progress.getBadgeColor(), newItem.progress.getBadgeColor());
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        BookInfo oldItem = (BookInfo) this.oldList.get(oldPosition);
        BookInfo newItem = (BookInfo) this.newList.get(newPosition);

        return oldItem.book.id == newItem.book.id;
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Every changed item gets the NONE payload, whatever field differed.
        return HistorySelectAdapter.PayLoadType.NONE;
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}

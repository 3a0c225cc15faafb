/*
 * Tells DiffUtil how two bookshelf lists differ. Two entries count as the same item when their
 * book ids are equal. Their contents count as unchanged only when the id, several book text
 * fields, the status, and the reading chapter title and reading position all agree.
 */
package com.evbetor.app.ui.bookshelf;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import core.data.model.book.BookAndExtension;

import i.m.a.c.e.m.v.AppHelpers;

import java.util.List;

public class BooksDiff extends DiffUtil.Callback {
    public List<BookAndExtension> oldList;
    public List<BookAndExtension> newList;

    public BooksDiff(List<BookAndExtension> oldList, List<BookAndExtension> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        BookAndExtension oldBook = oldList.get(oldItemPosition);
        BookAndExtension newBook = newList.get(newItemPosition);
        // Identity rests on book.id alone, so a book that was moved or edited is still treated as
        // the same row.
        return oldBook.book.id == newBook.book.id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BookAndExtension oldBook = oldList.get(oldItemPosition);
        BookAndExtension newBook = newList.get(newItemPosition);
        // The non-short-circuit & evaluates every comparison even after one fails. Text fields are
        // checked pairwise with AppHelpers.l.
        return oldBook.book.id == newBook.book.id
                & AppHelpers.l(oldBook.book.name, newBook.book.name)
                & AppHelpers.l(oldBook.extension.readChapterTitle, newBook.extension.readChapterTitle)
                & AppHelpers.l(oldBook.book.cover, newBook.book.cover)
                & AppHelpers.l(oldBook.book.authorName, newBook.book.authorName)
                & AppHelpers.l(oldBook.book.intro, newBook.book.intro)
                & oldBook.book.status == newBook.book.status
                & oldBook.extension.readPosition == newBook.extension.readPosition
                & AppHelpers.l(oldBook.book.lastChapterTitle, newBook.book.lastChapterTitle);
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Every changed pair gets the same constant payload, which carries no detail about which
        // field changed.
        return "";
    }
}

/*
 * Runs a Room query against the database that BookShelfDao exposes and returns a single value.
 * With kind 0 that value is the first row as a BookShelfItem, or null when no row matched. With
 * any other kind it is the integer in the first column of the first row. Each call() opens and
 * closes its own cursor, and finalize() releases the query.
 */
package app.util4;

import android.database.Cursor;

import app.model2.BookBadge;
import app.model2.BookShelfItem;

import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() is typed as Object. It returns an Integer for any nonzero kind and a
 * BookShelfItem or null for kind 0, and callers must cast to match the kind they constructed with.
 */
public final class BookRowQuery implements Callable {
    public final androidx.room.RoomSQLiteQuery query;
    public final BookShelfDao dao;
    /**
     * A value of 0 selects the single-item mapping; any other value selects the integer read.
     */
    public final int kind;

    public BookRowQuery(final BookShelfDao dao, final androidx.room.RoomSQLiteQuery query, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default:
                // Single count value from the first row, 0 when the result is empty
                final Cursor countCursor = com.facebook.appevents.l_2.s(this.dao.getDatabase(), this.query, false);
                try {
                    Integer value;
                    // getInt(0) reads the first column whatever its name. A NULL there reads as 0
                    // on an SQLite cursor, the same result as an empty query.
                    if (countCursor.moveToFirst()) {
                        value = countCursor.getInt(0);
                    } else {
                        value = 0;
                    }
                    return value;
                } finally {
                    countCursor.close();
                }
            case 0:
                // Only the first row is mapped. If the query returns several rows, the rest are
                // skipped without any error.
                Cursor cursor = com.facebook.appevents.l_2.s(this.dao.getDatabase(), this.query, false);
                try {
                    final int userIdIndex = com.facebook.appevents.i_2.i(cursor, "userId");
                    final int sectionIdIndex = com.facebook.appevents.i_2.i(cursor, "sectionId");
                    final int bookStatusIndex = com.facebook.appevents.i_2.i(cursor, "bookStatus");
                    final int bookUpdateIndex = com.facebook.appevents.i_2.i(cursor, "bookUpdate");
                    final int bookChaptersIndex = com.facebook.appevents.i_2.i(cursor, "bookChapters");
                    final int lastChapterIdIndex = com.facebook.appevents.i_2.i(cursor, "lastChapterId");
                    final int lastChapterTitleIndex = com.facebook.appevents.i_2.i(cursor, "lastChapterTitle");
                    final int isGiveIndex = com.facebook.appevents.i_2.i(cursor, "isGive");
                    final int bookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId");
                    final int bookNameIndex = com.facebook.appevents.i_2.i(cursor, "bookName");
                    final int subClassNameIndex = com.facebook.appevents.i_2.i(cursor, "subClassName");
                    final int badgeTextIndex = com.facebook.appevents.i_2.i(cursor, "badgeText");
                    final int badgeColorIndex = com.facebook.appevents.i_2.i(cursor, "badgeColor");
                    final int tIdIndex = com.facebook.appevents.i_2.i(cursor, "tId");
                    final int folderNameIndex = com.facebook.appevents.i_2.i(cursor, "folderName");
                    final int orderFileIndex = com.facebook.appevents.i_2.i(cursor, "orderFile");
                    final int orderIndex = com.facebook.appevents.i_2.i(cursor, "order");
                    final int topIndex = com.facebook.appevents.i_2.i(cursor, "top");
                    final int createTimeIndex = com.facebook.appevents.i_2.i(cursor, "createTime");
                    final int bookUpdateStateIndex = com.facebook.appevents.i_2.i(cursor, "bookUpdateState");
                    final int vertIndex = com.facebook.appevents.i_2.i(cursor, "vert");
                    BookShelfItem bookShelfItem;
                    // When the query matches no row this returns null instead of throwing, so
                    // callers have to handle a missing item.
                    if (cursor.moveToFirst()) {
                        final int userId = cursor.getInt(userIdIndex);
                        final int sectionId = cursor.getInt(sectionIdIndex);
                        final int bookStatus = cursor.getInt(bookStatusIndex);
                        final long bookUpdate = cursor.getLong(bookUpdateIndex);
                        final int bookChapters = cursor.getInt(bookChaptersIndex);
                        final int lastChapterId = cursor.getInt(lastChapterIdIndex);
                        final String lastChapterTitle = cursor.getString(lastChapterTitleIndex);
                        final int isGive = cursor.getInt(isGiveIndex);
                        final int bookId = cursor.getInt(bookIdIndex);
                        final String bookName = cursor.getString(bookNameIndex);
                        final String subClassName = cursor.getString(subClassNameIndex);
                        final String badgeText = cursor.getString(badgeTextIndex);
                        final String badgeColor = cursor.getString(badgeColorIndex);
                        final String tId = cursor.getString(tIdIndex);
                        final String folderName = cursor.getString(folderNameIndex);
                        final float orderFile = cursor.getFloat(orderFileIndex);
                        final float order = cursor.getFloat(orderIndex);
                        final int top = cursor.getInt(topIndex);
                        final long createTime = cursor.getLong(createTimeIndex);
                        // Any nonzero value means true: for example, 1 gives true, and 0 or NULL
                        // gives false.
                        final boolean bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                        BookBadge bookBadge;
                        // vert is wrapped in a BookBadge only when it is not NULL; otherwise the
                        // item's badge is null.
                        if (!cursor.isNull(vertIndex)) {
                            bookBadge = new BookBadge(cursor.getString(vertIndex));
                        } else {
                            bookBadge = null;
                        }
                        // BookShelfItem takes the badge between subClassName and badgeText, and
                        // the two floats orderFile and order sit next to each other. Swapping
                        // either pair of same-typed values would still compile but store them in
                        // the wrong fields.
                        bookShelfItem = new BookShelfItem(userId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, bookBadge, badgeText, badgeColor, tId, folderName, orderFile, order, top, createTime, bookUpdateState);
                    } else {
                        bookShelfItem = null;
                    }
                    return bookShelfItem;
                } finally {
                    cursor.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            default:
                this.query.release();
                break;
        }
    }
}

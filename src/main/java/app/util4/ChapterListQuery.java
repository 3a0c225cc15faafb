/*
 * Runs a Room query on the database held in TaggedHolder's value and turns every row into a
 * BookShelfFolderRelation wrapping a BookShelfItem. Unlike mappings that look columns up by name,
 * this one reads them by fixed position, so the query's select list must keep exactly the order
 * these reads expect. call() builds the whole list and closes the cursor in a finally block, and
 * finalize() releases the query. Kind 0 and every other kind run the same mapping.
 */
package app.util4;

import android.database.Cursor;

import app.model2.BookBadge;
import app.model2.BookShelfFolderRelation;
import app.model2.BookShelfItem;

import com.elritix.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() is typed as Object, but every kind returns an
 * ArrayList<BookShelfFolderRelation>, empty when no rows match.
 */
public final class ChapterListQuery implements Callable {
    /**
     * Its value field is cast to AppDatabase_Impl on each call(). Any other type there throws
     * ClassCastException before a cursor opens.
     */
    public final TaggedHolder dao;
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * A value of 0 leads to the code after the switch, and any other value to the default block.
     * Both read the same positions and build the same objects.
     */
    public final int kind;

    public ChapterListQuery(final TaggedHolder dao, final androidx.room.RoomSQLiteQuery query, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        final int kind = this.kind;
        switch (kind) {
            default:
                // The cursor comes from l_2.s called with the cast database, the query and false.
                // The finally block below closes it.
                final Cursor cursor = com.facebook.appevents.l_2.s((AppDatabase_Impl) this.dao.value, this.query, false);
                try {
                    // Presized to the row count, so 4 rows fill a list of capacity 4 without it
                    // having to grow.
                    final ArrayList<BookShelfFolderRelation> list = new ArrayList<BookShelfFolderRelation>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns 21..28 hold the relation row, columns 0..20 the shelf item
                        final int column21 = cursor.getInt(21);
                        // Positions 21 to 23 are read as plain ints, so a NULL in any of them
                        // becomes 0.
                        final int column22 = cursor.getInt(22);
                        final int column23 = cursor.getInt(23);
                        String column24;
                        // Position 24 is the only relation column tested for NULL first, so a
                        // missing value reaches the relation as a null string.
                        if (cursor.isNull(24)) {
                            column24 = null;
                        } else {
                            column24 = cursor.getString(24);
                        }
                        final long column25 = cursor.getLong(25);
                        // Positions 26 and 27 are stored integer flags: a stored 1 gives true,
                        // while 0 or NULL gives false.
                        final boolean column26Flag = cursor.getInt(26) != 0;
                        boolean column27Flag;
                        if (cursor.getInt(27) != 0) {
                            column27Flag = true;
                        } else {
                            column27Flag = false;
                        }
                        final long column28 = cursor.getLong(28);
                        // Item positions follow BookShelfItem's argument order with one exception.
                        // Positions 0 to 10 fill arguments 1 to 11, position 20 (the badge) fills
                        // argument 12, and positions 11 to 19 fill arguments 13 to 21.
                        final int userId = cursor.getInt(0);
                        final int sectionId = cursor.getInt(1);
                        final int bookStatus = cursor.getInt(2);
                        final long bookUpdate = cursor.getLong(3);
                        final int bookChapters = cursor.getInt(4);
                        final int lastChapterId = cursor.getInt(5);
                        final String lastChapterTitle = cursor.getString(6);
                        final int isGive = cursor.getInt(7);
                        final int bookId = cursor.getInt(8);
                        final String bookName = cursor.getString(9);
                        final String subClassName = cursor.getString(10);
                        final String badgeText = cursor.getString(11);
                        final String badgeColor = cursor.getString(12);
                        final String tId = cursor.getString(13);
                        final String folderName = cursor.getString(14);
                        final float orderFile = cursor.getFloat(15);
                        final float order = cursor.getFloat(16);
                        final int top = cursor.getInt(17);
                        final long createTime = cursor.getLong(18);
                        final boolean bookUpdateState = cursor.getInt(19) != 0;
                        BookBadge bookBadge;
                        // Position 20 becomes a BookBadge only when it is not NULL; otherwise the
                        // item gets a null badge.
                        if (!cursor.isNull(20)) {
                            bookBadge = new BookBadge(cursor.getString(20));
                        } else {
                            bookBadge = null;
                        }
                        final BookShelfItem bookShelfItem = new BookShelfItem(userId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, bookBadge, badgeText, badgeColor, tId, folderName, orderFile, order, top, createTime, bookUpdateState);
                        // The relation takes the finished item first and then positions 21 to 28
                        // in ascending order.
                        list.add(new BookShelfFolderRelation(bookShelfItem, column21, column22, column23, column24, column25, column26Flag, column27Flag, column28));
                    }
                    // Returned only after every row is mapped; the finally block then closes the
                    // cursor.
                    return list;
                } finally {
                    cursor.close();
                }
            case 0:
                // Only kind 0 gets here. The break leads to the second copy of the mapping below.
                break;
        }
        // This copy reads the same positions in the same way as the default branch, so a change to
        // the select list must be mirrored in both copies.
        final Cursor cursor = com.facebook.appevents.l_2.s((AppDatabase_Impl) this.dao.value, this.query, false);
        try {
            final ArrayList<BookShelfFolderRelation> list2 = new ArrayList<BookShelfFolderRelation>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int column21 = cursor.getInt(21);
                final int column22 = cursor.getInt(22);
                final int column23 = cursor.getInt(23);
                String column24;
                if (cursor.isNull(24)) {
                    column24 = null;
                } else {
                    column24 = cursor.getString(24);
                }
                final long column25 = cursor.getLong(25);
                final boolean column26Flag = cursor.getInt(26) != 0;
                boolean column27Flag;
                if (cursor.getInt(27) != 0) {
                    column27Flag = true;
                } else {
                    column27Flag = false;
                }
                final long column28 = cursor.getLong(28);
                final int userId = cursor.getInt(0);
                final int sectionId = cursor.getInt(1);
                final int bookStatus = cursor.getInt(2);
                final long bookUpdate = cursor.getLong(3);
                final int bookChapters = cursor.getInt(4);
                final int lastChapterId = cursor.getInt(5);
                final String lastChapterTitle = cursor.getString(6);
                final int isGive = cursor.getInt(7);
                final int bookId = cursor.getInt(8);
                final String bookName = cursor.getString(9);
                final String subClassName = cursor.getString(10);
                final String badgeText = cursor.getString(11);
                final String badgeColor = cursor.getString(12);
                final String tId = cursor.getString(13);
                final String folderName = cursor.getString(14);
                final float orderFile = cursor.getFloat(15);
                final float order = cursor.getFloat(16);
                final int top = cursor.getInt(17);
                final long createTime = cursor.getLong(18);
                final boolean bookUpdateState = cursor.getInt(19) != 0;
                BookBadge bookBadge2;
                if (cursor.isNull(20)) {
                    bookBadge2 = null;
                } else {
                    bookBadge2 = new BookBadge(cursor.getString(20));
                }
                final BookShelfItem bookShelfItem2 = new BookShelfItem(userId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, bookId, bookName, subClassName, bookBadge2, badgeText, badgeColor, tId, folderName, orderFile, order, top, createTime, bookUpdateState);
                list2.add(new BookShelfFolderRelation(bookShelfItem2, column21, column22, column23, column24, column25, column26Flag, column27Flag, column28));
            }
            // Same result as the default branch: a complete list in cursor order, empty when no
            // rows match.
            return list2;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            default:
                this.query.release();
                break;
            case 0:
                this.query.release();
                break;
        }
    }
}

/*
 * Runs one fixed statement against the database of a LibraryRepository and turns the cursor into a
 * result chosen by kind. Kind 0 gives the first row as a BookReadRecord, or null when there are no
 * rows; any other kind gives the first-column integers of every row. The statement and kind are
 * set in the constructor and never change. call() closes each cursor it opens but leaves the
 * statement to finalize(), which passes it to d().
 */
package app.util4;

import android.database.Cursor;

import com.elritix.data.database.AppDatabase_Impl;

import app.model2.BookReadRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BookmarkQueryCallable implements Callable {
    /**
     * 0 selects the single BookReadRecord read; every other value selects the integer-list read.
     */
    public final int kind;
    /**
     * Only its getDatabase() result is used, cast to AppDatabase_Impl.
     */
    public final LibraryRepository owner;
    public final androidx.room.a0_2 statement;

    public BookmarkQueryCallable(LibraryRepository owner, androidx.room.a0_2 statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    /**
     * Each call opens and closes its own cursor from the same statement, and nothing in call()
     * passes the statement to d().
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    // First record, or null
                    Cursor cursor = com.facebook.appevents.l_2.s((AppDatabase_Impl) owner.getDatabase(), statement, false);
                    BookReadRecord record;
                    try {
                        int bookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId");
                        int chapterIdIndex = com.facebook.appevents.i_2.i(cursor, "chapterId");
                        int chapterPositionIndex = com.facebook.appevents.i_2.i(cursor, "chapterPosition");
                        int indexPositionIndex = com.facebook.appevents.i_2.i(cursor, "indexPosition");
                        int chapterTitleIndex = com.facebook.appevents.i_2.i(cursor, "chapterTitle");
                        int readTimeIndex = com.facebook.appevents.i_2.i(cursor, "readTime");
                        int favoriteIndex = com.facebook.appevents.i_2.i(cursor, "favorite");
                        int autoSubscribeIndex = com.facebook.appevents.i_2.i(cursor, "autoSubscribe");
                        int favTimeIndex = com.facebook.appevents.i_2.i(cursor, "favTime");
                        int isGiveIndex = com.facebook.appevents.i_2.i(cursor, "isGive");
                        int uidIndex = com.facebook.appevents.i_2.i(cursor, "uid");
                        int badgeTextIndex = com.facebook.appevents.i_2.i(cursor, "badgeText");
                        int badgeColorIndex = com.facebook.appevents.i_2.i(cursor, "badgeColor");
                        int firstChapterIdIndex = com.facebook.appevents.i_2.i(cursor, "firstChapterId");
                        // Only the first row is read; any further rows are ignored.
                        if (cursor.moveToFirst()) {
                            int bookId = cursor.getInt(bookIdIndex);
                            int chapterId = cursor.getInt(chapterIdIndex);
                            int chapterPosition = cursor.getInt(chapterPositionIndex);
                            int indexPosition = cursor.getInt(indexPositionIndex);
                            String chapterTitle = cursor.getString(chapterTitleIndex);
                            long readTime = cursor.getLong(readTimeIndex);
                            // Any non-zero stored value reads as true, so 2 or -1 both give
                            // favorite true; the same holds for autoSubscribe.
                            boolean favorite = cursor.getInt(favoriteIndex) != 0;
                            boolean autoSubscribe = cursor.getInt(autoSubscribeIndex) != 0;
                            long favTime = cursor.getLong(favTimeIndex);
                            int isGive = cursor.getInt(isGiveIndex);
                            int uid = cursor.getInt(uidIndex);
                            String badgeText = cursor.getString(badgeTextIndex);
                            String badgeColor = cursor.getString(badgeColorIndex);
                            int firstChapterId = cursor.getInt(firstChapterIdIndex);
                            // The last seven arguments are constants, not values read from the
                            // cursor: 0, false, 0, 0L, 0L, an empty string and 0.
                            record = new BookReadRecord(bookId, chapterId, chapterPosition, indexPosition, chapterTitle,
                                    readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor,
                                    firstChapterId, 0, false, 0, 0L, 0L, "", 0);
                        } else {
                            record = null;
                        }
                    } finally {
                        // Closed in finally so that a failing getter or constructor does not leave
                        // the cursor open.
                        cursor.close();
                    }
                    return record;
                }
            default:
                {
                    // Integers from the first column
                    Cursor cursor = com.facebook.appevents.l_2.s((AppDatabase_Impl) owner.getDatabase(), statement, false);
                    ArrayList list;
                    try {
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Column 0 is read by position, so the statement's first selected
                            // column is what lands in the list, whatever its name.
                            list.add(Integer.valueOf(cursor.getInt(0)));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    /**
     * Both branches pass the statement to d(), so kind makes no difference here.
     */
    @Override
    public final void finalize() {
        switch (kind) {
            case 0:
                statement.d();
                return;
            default:
                statement.d();
                return;
        }
    }
}

/*
 * Runs a Room query against the app database and turns every row of the result into a
 * BookshelfEntry that wraps a BookEntity, returning them all as one list. An instance holds three
 * things fixed at construction: the adapter whose target supplies the database, the prepared
 * RoomSQLiteQuery, and a kind code. call() opens a cursor, reads every row, and closes the cursor
 * before it returns. finalize() releases the query. Both kind paths look up the same column names
 * and build the same objects, so a column added, removed or renamed has to be changed in each
 * path.
 */
package app.util4;

import android.database.Cursor;

import app.model2.BookBadge;
import app.model2.BookEntity;
import app.model2.BookshelfEntry;

import com.elritix.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() is typed as Object, but every kind returns an ArrayList<BookshelfEntry>
 * and callers cast to that. Each instance owns one query, and within this class the query is
 * released only from finalize(). Code elsewhere that still uses the same query object therefore
 * has to be done with it before this instance can be collected.
 */
public final class BookListQuery implements Callable {
    /**
     * call() casts its target field to AppDatabase_Impl each time it runs. Any other object there
     * throws ClassCastException before a cursor exists, so nothing needs closing in that case.
     */
    public final DispatchAdapter dao;
    /**
     * Holds the SQL and its bound arguments. It is executed again on each call() and handed back
     * by release() in finalize(), so call() must not run once finalization has happened.
     */
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * Picks the branch in call(). A value of 0 reaches the code after the switch; every other
     * value runs the default block. Both build the same list from the same columns, so for the
     * same query the result does not depend on this value.
     */
    public final int kind;

    /**
     * Stores the arguments without checking them. A null dao or query is only noticed when call()
     * or finalize() dereferences it.
     */
    public BookListQuery(final DispatchAdapter dao, final androidx.room.RoomSQLiteQuery query, final int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        final int kind = this.kind;
        // The default label comes first, but a switch still matches case 0 exactly. So kind 0
        // jumps to the break and continues after the switch. Every other kind runs the default
        // block, which ends in a return inside try/finally and so never falls through into case 0.
        switch (kind) {
            default:
                // The database from the adapter's target, the query and the false flag go to
                // l_2.s. The value it returns is the cursor that every read below uses, and the
                // finally block closes it.
                final Cursor cursor = com.facebook.appevents.l_2.s((AppDatabase_Impl) this.dao.target, this.query, false);
                try {
                    // Each int returned here is passed straight to the cursor getters in the loop
                    // as a column position. Looking them all up once, before the loop, keeps the
                    // work per row down to positional reads.
                    final int bookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId");
                    final int chapterIdIndex = com.facebook.appevents.i_2.i(cursor, "chapterId");
                    final int chapterPositionIndex = com.facebook.appevents.i_2.i(cursor, "chapterPosition");
                    final int indexPositionIndex = com.facebook.appevents.i_2.i(cursor, "indexPosition");
                    final int chapterTitleIndex = com.facebook.appevents.i_2.i(cursor, "chapterTitle");
                    final int readTimeIndex = com.facebook.appevents.i_2.i(cursor, "readTime");
                    final int favoriteIndex = com.facebook.appevents.i_2.i(cursor, "favorite");
                    final int autoSubscribeIndex = com.facebook.appevents.i_2.i(cursor, "autoSubscribe");
                    final int favTimeIndex = com.facebook.appevents.i_2.i(cursor, "favTime");
                    final int isGiveIndex = com.facebook.appevents.i_2.i(cursor, "isGive");
                    final int uidIndex = com.facebook.appevents.i_2.i(cursor, "uid");
                    final int badgeTextIndex = com.facebook.appevents.i_2.i(cursor, "badgeText");
                    final int badgeColorIndex = com.facebook.appevents.i_2.i(cursor, "badgeColor");
                    final int firstChapterIdIndex = com.facebook.appevents.i_2.i(cursor, "firstChapterId");
                    // The result carries two columns named bookId, and this second one is
                    // addressed as bookId:1. It becomes the entry's own book id (entryBookId),
                    // while the plain bookId goes into BookEntity. Swapping the two names would
                    // silently exchange the ids.
                    final int entryBookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId:1");
                    final int nameIndex = com.facebook.appevents.i_2.i(cursor, "name");
                    final int chapterCountIndex = com.facebook.appevents.i_2.i(cursor, "chapterCount");
                    final int authorNameIndex = com.facebook.appevents.i_2.i(cursor, "authorName");
                    final int authorIdIndex = com.facebook.appevents.i_2.i(cursor, "authorId");
                    final int captionIndex = com.facebook.appevents.i_2.i(cursor, "caption");
                    final int shortCaptionIndex = com.facebook.appevents.i_2.i(cursor, "shortCaption");
                    final int categoryIndex = com.facebook.appevents.i_2.i(cursor, "category");
                    final int subcategoryIndex = com.facebook.appevents.i_2.i(cursor, "subcategory");
                    final int lastChapterIdIndex = com.facebook.appevents.i_2.i(cursor, "lastChapterId");
                    final int lastChapterTitleIndex = com.facebook.appevents.i_2.i(cursor, "lastChapterTitle");
                    final int chapterUpdateTimeIndex = com.facebook.appevents.i_2.i(cursor, "chapterUpdateTime");
                    final int voteNumberIndex = com.facebook.appevents.i_2.i(cursor, "voteNumber");
                    final int readNumberIndex = com.facebook.appevents.i_2.i(cursor, "readNumber");
                    final int statusIndex = com.facebook.appevents.i_2.i(cursor, "status");
                    final int labelIndex = com.facebook.appevents.i_2.i(cursor, "label");
                    final int tagsIndex = com.facebook.appevents.i_2.i(cursor, "tags");
                    final int wordCountIndex = com.facebook.appevents.i_2.i(cursor, "wordCount");
                    final int sectionIdIndex = com.facebook.appevents.i_2.i(cursor, "sectionId");
                    final int entireSubscribeIndex = com.facebook.appevents.i_2.i(cursor, "entireSubscribe");
                    final int bookUpdateTimeIndex = com.facebook.appevents.i_2.i(cursor, "bookUpdateTime");
                    final int chapterLatestUpdateIndex = com.facebook.appevents.i_2.i(cursor, "chapterLatestUpdate");
                    final int evaluationIndex = com.facebook.appevents.i_2.i(cursor, "evaluation");
                    final int bookUpdateStateIndex = com.facebook.appevents.i_2.i(cursor, "bookUpdateState");
                    final int scoreIndex = com.facebook.appevents.i_2.i(cursor, "score");
                    final int bookTagIndex = com.facebook.appevents.i_2.i(cursor, "bookTag");
                    final int createTimeIndex = com.facebook.appevents.i_2.i(cursor, "createTime");
                    final int copyrightIndex = com.facebook.appevents.i_2.i(cursor, "copyright");
                    final int isOriginalIndex = com.facebook.appevents.i_2.i(cursor, "isOriginal");
                    final int ageClassIndex = com.facebook.appevents.i_2.i(cursor, "ageClass");
                    final int authorHomeLinkIndex = com.facebook.appevents.i_2.i(cursor, "authorHomeLink");
                    final int vipBookLabelIndex = com.facebook.appevents.i_2.i(cursor, "vipBookLabel");
                    // vert is the column for the badge, and it is the only column tested for NULL
                    // before it is read.
                    final int vertIndex = com.facebook.appevents.i_2.i(cursor, "vert");
                    // Capacity equals the row count, so the list never has to grow during the
                    // loop. For example, 3 rows give a list of capacity 3 that holds 3 entries
                    // afterwards, and 0 rows give an empty list.
                    final ArrayList<BookshelfEntry> list = new ArrayList<BookshelfEntry>(cursor.getCount());
                    // A freshly returned cursor sits before the first row. The first moveToNext
                    // therefore lands on row 0, and the loop stops once it moves past the last
                    // row.
                    while (cursor.moveToNext()) {
                        final int chapterId = cursor.getInt(chapterIdIndex);
                        final int chapterPosition = cursor.getInt(chapterPositionIndex);
                        final int indexPosition = cursor.getInt(indexPositionIndex);
                        final String chapterTitle = cursor.getString(chapterTitleIndex);
                        final long readTime = cursor.getLong(readTimeIndex);
                        // Booleans are stored as integers. Any nonzero value, such as 1 or 2,
                        // reads as true, and 0 reads as false. On an SQLite cursor a NULL also
                        // reads as 0, so a missing value becomes false.
                        final boolean favorite = cursor.getInt(favoriteIndex) != 0;
                        boolean autoSubscribe;
                        // Applies the same nonzero test as favorite, written out as an if/else;
                        // the outcome is identical, with 1 giving true and 0 giving false.
                        if (cursor.getInt(autoSubscribeIndex) != 0) {
                            autoSubscribe = true;
                        } else {
                            autoSubscribe = false;
                        }
                        final long favTime = cursor.getLong(favTimeIndex);
                        // isGive is kept as a raw int and not turned into a boolean, so values
                        // other than 0 and 1 reach BookshelfEntry unchanged.
                        final int isGive = cursor.getInt(isGiveIndex);
                        final int uid = cursor.getInt(uidIndex);
                        final String badgeText = cursor.getString(badgeTextIndex);
                        final String badgeColor = cursor.getString(badgeColorIndex);
                        final int firstChapterId = cursor.getInt(firstChapterIdIndex);
                        final int entryBookId = cursor.getInt(entryBookIdIndex);
                        // The plain bookId column. It is the first argument of BookEntity,
                        // separate from the entryBookId read just above.
                        final int bookId = cursor.getInt(bookIdIndex);
                        final String name = cursor.getString(nameIndex);
                        final int chapterCount = cursor.getInt(chapterCountIndex);
                        final String authorName = cursor.getString(authorNameIndex);
                        final int authorId = cursor.getInt(authorIdIndex);
                        final String caption = cursor.getString(captionIndex);
                        final String shortCaption = cursor.getString(shortCaptionIndex);
                        final String category = cursor.getString(categoryIndex);
                        final String subcategory = cursor.getString(subcategoryIndex);
                        final int lastChapterId = cursor.getInt(lastChapterIdIndex);
                        final String lastChapterTitle = cursor.getString(lastChapterTitleIndex);
                        final long chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex);
                        final int voteNumber = cursor.getInt(voteNumberIndex);
                        final int readNumber = cursor.getInt(readNumberIndex);
                        final int status = cursor.getInt(statusIndex);
                        final String label = cursor.getString(labelIndex);
                        final String tags = cursor.getString(tagsIndex);
                        final int wordCount = cursor.getInt(wordCountIndex);
                        final int sectionId = cursor.getInt(sectionIdIndex);
                        boolean entireSubscribe;
                        // Same integer-to-boolean rule as the other flags: for example, a stored 1
                        // makes entireSubscribe true, and 0 or NULL makes it false.
                        if (cursor.getInt(entireSubscribeIndex) != 0) {
                            entireSubscribe = true;
                        } else {
                            entireSubscribe = false;
                        }
                        final long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        final long chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex);
                        final String evaluation = cursor.getString(evaluationIndex);
                        boolean bookUpdateState;
                        if (cursor.getInt(bookUpdateStateIndex) != 0) {
                            bookUpdateState = true;
                        } else {
                            bookUpdateState = false;
                        }
                        // score is read as a float, so an integer stored there, such as 4, comes
                        // back as 4.0.
                        final float score = cursor.getFloat(scoreIndex);
                        final String bookTag = cursor.getString(bookTagIndex);
                        final long createTime = cursor.getLong(createTimeIndex);
                        final String copyright = cursor.getString(copyrightIndex);
                        final int isOriginal = cursor.getInt(isOriginalIndex);
                        final String ageClass = cursor.getString(ageClassIndex);
                        final String authorHomeLink = cursor.getString(authorHomeLinkIndex);
                        final int vipBookLabel = cursor.getInt(vipBookLabelIndex);
                        BookBadge bookBadge;
                        // A NULL vert gives the entity a null badge rather than a BookBadge built
                        // around a null string. Any non-NULL text is wrapped in a new BookBadge.
                        if (cursor.isNull(vertIndex)) {
                            bookBadge = null;
                        } else {
                            bookBadge = new BookBadge(cursor.getString(vertIndex));
                        }
                        // The argument order must match BookEntity's constructor, with the badge
                        // in sixth place. Long runs of neighbouring arguments share a type, for
                        // example voteNumber, readNumber and status as ints. A misordered call
                        // would still compile and silently store values in the wrong fields.
                        final BookEntity bookEntity = new BookEntity(bookId, name, chapterCount, authorName, authorId, bookBadge, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, vipBookLabel);
                        // The entry takes the finished entity followed by the shelf-specific
                        // fields. entryBookId, not bookId, is the id passed here, and badgeText
                        // and badgeColor go to the entry, not the entity.
                        list.add(new BookshelfEntry(bookEntity, entryBookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId));
                    }
                    // Returns from inside the try block. The finally block still closes the cursor
                    // before the caller receives the list, which by then holds only values already
                    // copied out of the rows.
                    return list;
                } finally {
                    // Runs on the normal return and also when any read or constructor throws
                    // partway through the loop, so the cursor is released in every case.
                    cursor.close();
                }
            // Reached only when kind is 0. The break leaves the switch, and execution continues
            // with the second mapping below.
            case 0:
                break;
        }
        // Second cursor path, taken only for kind 0. It resolves the same column names and builds
        // the same objects as the default branch, so the two copies have to be kept in step.
        final Cursor cursor = com.facebook.appevents.l_2.s((AppDatabase_Impl) this.dao.target, this.query, false);
        try {
            final int bookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId");
            final int chapterIdIndex = com.facebook.appevents.i_2.i(cursor, "chapterId");
            final int chapterPositionIndex = com.facebook.appevents.i_2.i(cursor, "chapterPosition");
            final int indexPositionIndex = com.facebook.appevents.i_2.i(cursor, "indexPosition");
            final int chapterTitleIndex = com.facebook.appevents.i_2.i(cursor, "chapterTitle");
            final int readTimeIndex = com.facebook.appevents.i_2.i(cursor, "readTime");
            final int favoriteIndex = com.facebook.appevents.i_2.i(cursor, "favorite");
            final int autoSubscribeIndex = com.facebook.appevents.i_2.i(cursor, "autoSubscribe");
            final int favTimeIndex = com.facebook.appevents.i_2.i(cursor, "favTime");
            final int isGiveIndex = com.facebook.appevents.i_2.i(cursor, "isGive");
            final int uidIndex = com.facebook.appevents.i_2.i(cursor, "uid");
            final int badgeTextIndex = com.facebook.appevents.i_2.i(cursor, "badgeText");
            final int badgeColorIndex = com.facebook.appevents.i_2.i(cursor, "badgeColor");
            final int firstChapterIdIndex = com.facebook.appevents.i_2.i(cursor, "firstChapterId");
            // The same duplicate-name handling as the default branch: the column addressed as
            // bookId:1 feeds BookshelfEntry, and the plain bookId feeds BookEntity.
            final int entryBookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId:1");
            final int nameIndex = com.facebook.appevents.i_2.i(cursor, "name");
            final int chapterCountIndex = com.facebook.appevents.i_2.i(cursor, "chapterCount");
            final int authorNameIndex = com.facebook.appevents.i_2.i(cursor, "authorName");
            final int authorIdIndex = com.facebook.appevents.i_2.i(cursor, "authorId");
            final int captionIndex = com.facebook.appevents.i_2.i(cursor, "caption");
            final int shortCaptionIndex = com.facebook.appevents.i_2.i(cursor, "shortCaption");
            final int categoryIndex = com.facebook.appevents.i_2.i(cursor, "category");
            final int subcategoryIndex = com.facebook.appevents.i_2.i(cursor, "subcategory");
            final int lastChapterIdIndex = com.facebook.appevents.i_2.i(cursor, "lastChapterId");
            final int lastChapterTitleIndex = com.facebook.appevents.i_2.i(cursor, "lastChapterTitle");
            final int chapterUpdateTimeIndex = com.facebook.appevents.i_2.i(cursor, "chapterUpdateTime");
            final int voteNumberIndex = com.facebook.appevents.i_2.i(cursor, "voteNumber");
            final int readNumberIndex = com.facebook.appevents.i_2.i(cursor, "readNumber");
            final int statusIndex = com.facebook.appevents.i_2.i(cursor, "status");
            final int labelIndex = com.facebook.appevents.i_2.i(cursor, "label");
            final int tagsIndex = com.facebook.appevents.i_2.i(cursor, "tags");
            final int wordCountIndex = com.facebook.appevents.i_2.i(cursor, "wordCount");
            final int sectionIdIndex = com.facebook.appevents.i_2.i(cursor, "sectionId");
            final int entireSubscribeIndex = com.facebook.appevents.i_2.i(cursor, "entireSubscribe");
            final int bookUpdateTimeIndex = com.facebook.appevents.i_2.i(cursor, "bookUpdateTime");
            final int chapterLatestUpdateIndex = com.facebook.appevents.i_2.i(cursor, "chapterLatestUpdate");
            final int evaluationIndex = com.facebook.appevents.i_2.i(cursor, "evaluation");
            final int bookUpdateStateIndex = com.facebook.appevents.i_2.i(cursor, "bookUpdateState");
            final int scoreIndex = com.facebook.appevents.i_2.i(cursor, "score");
            final int bookTagIndex = com.facebook.appevents.i_2.i(cursor, "bookTag");
            final int createTimeIndex = com.facebook.appevents.i_2.i(cursor, "createTime");
            final int copyrightIndex = com.facebook.appevents.i_2.i(cursor, "copyright");
            final int isOriginalIndex = com.facebook.appevents.i_2.i(cursor, "isOriginal");
            final int ageClassIndex = com.facebook.appevents.i_2.i(cursor, "ageClass");
            final int authorHomeLinkIndex = com.facebook.appevents.i_2.i(cursor, "authorHomeLink");
            final int vipBookLabelIndex = com.facebook.appevents.i_2.i(cursor, "vipBookLabel");
            final int vertIndex = com.facebook.appevents.i_2.i(cursor, "vert");
            // Presized from the row count, exactly as in the default branch, so a result of 5 rows
            // produces a list of 5 entries in cursor order.
            final ArrayList<BookshelfEntry> list2 = new ArrayList<BookshelfEntry>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int chapterId = cursor.getInt(chapterIdIndex);
                final int chapterPosition = cursor.getInt(chapterPositionIndex);
                final int indexPosition = cursor.getInt(indexPositionIndex);
                final String chapterTitle = cursor.getString(chapterTitleIndex);
                final long readTime = cursor.getLong(readTimeIndex);
                final boolean favorite = cursor.getInt(favoriteIndex) != 0;
                boolean autoSubscribe;
                if (cursor.getInt(autoSubscribeIndex) != 0) {
                    autoSubscribe = true;
                } else {
                    autoSubscribe = false;
                }
                final long favTime = cursor.getLong(favTimeIndex);
                final int isGive = cursor.getInt(isGiveIndex);
                final int uid = cursor.getInt(uidIndex);
                final String badgeText = cursor.getString(badgeTextIndex);
                final String badgeColor = cursor.getString(badgeColorIndex);
                final int firstChapterId = cursor.getInt(firstChapterIdIndex);
                final int entryBookId = cursor.getInt(entryBookIdIndex);
                final int bookId = cursor.getInt(bookIdIndex);
                final String name = cursor.getString(nameIndex);
                final int chapterCount = cursor.getInt(chapterCountIndex);
                final String authorName = cursor.getString(authorNameIndex);
                final int authorId = cursor.getInt(authorIdIndex);
                final String caption = cursor.getString(captionIndex);
                final String shortCaption = cursor.getString(shortCaptionIndex);
                final String category = cursor.getString(categoryIndex);
                final String subcategory = cursor.getString(subcategoryIndex);
                final int lastChapterId = cursor.getInt(lastChapterIdIndex);
                final String lastChapterTitle = cursor.getString(lastChapterTitleIndex);
                final long chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex);
                final int voteNumber = cursor.getInt(voteNumberIndex);
                final int readNumber = cursor.getInt(readNumberIndex);
                final int status = cursor.getInt(statusIndex);
                final String label = cursor.getString(labelIndex);
                final String tags = cursor.getString(tagsIndex);
                final int wordCount = cursor.getInt(wordCountIndex);
                final int sectionId = cursor.getInt(sectionIdIndex);
                boolean entireSubscribe;
                // The nonzero test again: a stored 2 would also make entireSubscribe true, because
                // any value other than 0 counts as true.
                if (cursor.getInt(entireSubscribeIndex) != 0) {
                    entireSubscribe = true;
                } else {
                    entireSubscribe = false;
                }
                final long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                final long chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex);
                final String evaluation = cursor.getString(evaluationIndex);
                boolean bookUpdateState;
                if (cursor.getInt(bookUpdateStateIndex) != 0) {
                    bookUpdateState = true;
                } else {
                    bookUpdateState = false;
                }
                final float score = cursor.getFloat(scoreIndex);
                final String bookTag = cursor.getString(bookTagIndex);
                final long createTime = cursor.getLong(createTimeIndex);
                final String copyright = cursor.getString(copyrightIndex);
                final int isOriginal = cursor.getInt(isOriginalIndex);
                final String ageClass = cursor.getString(ageClassIndex);
                final String authorHomeLink = cursor.getString(authorHomeLinkIndex);
                final int vipBookLabel = cursor.getInt(vipBookLabelIndex);
                BookBadge bookBadge2;
                // The same null check as the default branch, so a row without vert is still mapped
                // in full and only its badge is null.
                if (cursor.isNull(vertIndex)) {
                    bookBadge2 = null;
                } else {
                    bookBadge2 = new BookBadge(cursor.getString(vertIndex));
                }
                // The argument order here is identical to the default branch's BookEntity call. If
                // one of the two calls changes, the other must change with it.
                final BookEntity bookEntity2 = new BookEntity(bookId, name, chapterCount, authorName, authorId, bookBadge2, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, vipBookLabel);
                list2.add(new BookshelfEntry(bookEntity2, entryBookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId));
            }
            // Same contract as the default branch: a fully built list, empty when no rows matched,
            // returned after the finally block has closed the cursor.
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

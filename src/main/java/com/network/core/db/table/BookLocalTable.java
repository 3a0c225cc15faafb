/*
 * Holds one locally stored reading record for a book and copies it between Android's database
 * types and plain Java fields. Each column name is a string constant. buildContentValues turns a
 * record into ContentValues for writing, and parseCursorToBean reads the cursor's current row back
 * into a new record. The two sides cover different columns: key and updateTime are only read, and
 * latestChapterUpdate is handled by neither, so it lives only in memory through its setter.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

public class BookLocalTable {

    /**
     * Row key filled only by parseCursorToBean; buildContentValues never puts it, so its stored
     * value comes from whatever the table holds.
     */
    public long key;
    public int book_id;//图书id
    public String book_name;//图书名称
    public String book_img;//图书封面
    public int position;//当前图书阅读位置
    public long chapterId;//章节id
    public int chapterPosition;//章节阅读位置
    public String chapterTitle;//章节名称
    public long readTime;//阅读时间
    public int autoSubscribe;//订阅
    public long user_id;//用户id
    public long createTime;//创建时间
    /**
     * An int column copied as-is in both directions; setIsCase changes only this object until the
     * record is written again through buildContentValues.
     */
    public int isCase;
    public int isRead;//是否有阅读记录
    public int favorite;//是否收藏
    public long updateTime;//更新时间
    /**
     * Has no column constant and is neither written nor read by the conversion methods, so it
     * starts at 0 and keeps a value only for the life of this object.
     */
    public long latestChapterUpdate;//最新章节更新时间

    public final static String KEY = "key";
    public final static String BOOK_ID = "book_id";//图书id
    public final static String BOOK_NAME = "book_name";//图书名称
    public final static String BOOK_IMG = "book_img";//图书封面
    public final static String POSITION = "position";//当前图书阅读位置
    public final static String CHAPTERID = "chapterId";//章节id
    public final static String CHAPTERPOSITION = "chapterPosition";//章节阅读位置
    public final static String CHAPTERTITLE = "chapterTitle";//章节名称
    public final static String READTIME = "readTime";//阅读时间
    public final static String AUTOSUBSCRIBE = "autoSubscribe";//订阅
    public final static String USER_ID = "user_id";//用户id
    public final static String CREATETIME = "createTime";//创建时间
    public final static String ISCASE = "isCase";
    public final static String ISREAD = "isRead";//是否有阅读记录
    public final static String FAVORITE = "favorite";//是否收藏
    /**
     * The column name is all lower case, unlike the updateTime field; parseCursorToBean reads it
     * but buildContentValues does not write it.
     */
    public final static String UPDATETIME = "updatetime";

    /**
     * Copies fields into a new ContentValues keyed by the column constants, for an insert or
     * update. key, updateTime and latestChapterUpdate are not put, so such a write leaves those
     * columns to what the table already holds or its defaults. A null String field, such as a
     * missing book_img, is stored as SQL NULL.
     */
    public static ContentValues buildContentValues(BookLocalTable record){
        ContentValues values = new ContentValues();
        values.put(BOOK_ID, record.book_id);
        values.put(BOOK_IMG, record.book_img);
        values.put(BOOK_NAME, record.book_name);
        values.put(USER_ID, record.user_id);
        values.put(CHAPTERID, record.chapterId);
        values.put(CHAPTERPOSITION, record.chapterPosition);
        values.put(POSITION, record.position);
        values.put(CHAPTERTITLE, record.chapterTitle);
        values.put(READTIME, record.readTime);
        values.put(AUTOSUBSCRIBE, record.autoSubscribe);
        values.put(FAVORITE, record.favorite);
        values.put(CREATETIME, record.createTime);
        values.put(ISCASE, record.isCase);
        values.put(ISREAD, record.isRead);
        // Putting ISREAD again replaces the same key with the same value, so the map still holds a
        // single isRead entry.
        values.put(ISREAD, record.isRead);
        return values;
    }

    /**
     * Builds a record from the row the cursor currently points at. The caller must move the cursor
     * onto a row first, and the query must return every column read here, since getColumnIndex
     * gives -1 for an absent column. Each getter matches the field's type, so for example key goes
     * through getLong and book_id through getInt. latestChapterUpdate is not read and stays 0.
     */
    public static BookLocalTable parseCursorToBean(Cursor cursor) {
        BookLocalTable record = new BookLocalTable();
        record.key = cursor.getLong(cursor.getColumnIndex(KEY));
        record.book_id = cursor.getInt(cursor.getColumnIndex(BOOK_ID));
        record.book_name = cursor.getString(cursor.getColumnIndex(BOOK_NAME));
        record.book_img = cursor.getString(cursor.getColumnIndex(BOOK_IMG));
        record.user_id = cursor.getLong(cursor.getColumnIndex(USER_ID));
        record.chapterId = cursor.getLong(cursor.getColumnIndex(CHAPTERID));
        record.position = cursor.getInt(cursor.getColumnIndex(POSITION));
        record.chapterPosition = cursor.getInt(cursor.getColumnIndex(CHAPTERPOSITION));
        record.chapterTitle = cursor.getString(cursor.getColumnIndex(CHAPTERTITLE));
        record.readTime = cursor.getLong(cursor.getColumnIndex(READTIME));
        record.autoSubscribe = cursor.getInt(cursor.getColumnIndex(AUTOSUBSCRIBE));
        record.favorite = cursor.getInt(cursor.getColumnIndex(FAVORITE));
        record.createTime = cursor.getLong(cursor.getColumnIndex(CREATETIME));
        record.isCase = cursor.getInt(cursor.getColumnIndex(ISCASE));
        record.isRead = cursor.getInt(cursor.getColumnIndex(ISREAD));
        // updateTime is read even though buildContentValues never writes it, so its value reflects
        // what the table holds.
        record.updateTime = cursor.getLong(cursor.getColumnIndex(UPDATETIME));
        return record;
    }

    public int getPosition() {
        return position;
    }

    public long getKey() {
        return key;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_img() {
        return book_img;
    }

    public long getChapterId() {
        return chapterId;
    }

    /**
     * Returns the int chapterPosition widened to long, so a stored 1200 comes back as 1200L.
     */
    public long getChapterPosition() {
        return chapterPosition;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public long getReadTime() {
        return readTime;
    }

    public int getAutoSubscribe() {
        return autoSubscribe;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsCase() {
        return isCase;
    }

    /**
     * Setters change only this object; the database row changes only after the record passes
     * through buildContentValues and the caller writes the result.
     */
    public void setIsCase(int isCase) {
        this.isCase = isCase;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        // Includes updateTime but not latestChapterUpdate, so the in-memory-only value does not
        // appear in logs.
        return "BookLocalTable{" +
                "key=" + key +
                ", book_id=" + book_id +
                ", book_name='" + book_name + '\'' +
                ", book_img='" + book_img + '\'' +
                ", position=" + position +
                ", chapterId=" + chapterId +
                ", chapterPosition=" + chapterPosition +
                ", chapterTitle='" + chapterTitle + '\'' +
                ", readTime=" + readTime +
                ", autoSubscribe=" + autoSubscribe +
                ", user_id=" + user_id +
                ", createTime=" + createTime +
                ", isCase=" + isCase +
                ", isRead=" + isRead +
                ", favorite=" + favorite +
                ", updateTime=" + updateTime +
                '}';
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    public long getLatestChapterUpdate() {
        return latestChapterUpdate;
    }

    public void setLatestChapterUpdate(long latestChapterUpdate) {
        this.latestChapterUpdate = latestChapterUpdate;
    }
}

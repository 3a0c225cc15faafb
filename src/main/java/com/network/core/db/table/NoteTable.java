/*
 * Maps one saved word for a user between Java fields and Android database rows. buildContentValues
 * writes user_id, word and createtime, and parseCursorToBean reads those three plus key from the
 * cursor's current row.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

public class NoteTable {

    public long key;
    public long user_id;//用户id
    public String word;//单词
    public long createtime;//创建时间

    public final static String KEY = "key";
    public final static String USERID = "user_id";
    public final static String WORD = "word";
    public final static String CREATETIME = "createtime";

    public NoteTable() {
    }

    /**
     * Sets only key and word, so user_id and createtime stay 0 unless assigned afterwards.
     */
    public NoteTable(long key, String word) {
        this.key = key;
        this.word = word;
    }

    /**
     * key is not put, so an insert built from this leaves the key column to the table.
     */
    public static ContentValues buildContentValues(NoteTable record){
        ContentValues values = new ContentValues();
        values.put(USERID, record.user_id);
        values.put(WORD, record.word);
        values.put(CREATETIME, record.createtime);
        return values;
    }

    /**
     * The cursor must already sit on a row that includes all four columns.
     */
    public static NoteTable parseCursorToBean(Cursor cursor) {
        NoteTable record = new NoteTable();
        record.key = cursor.getLong(cursor.getColumnIndex(KEY));
        record.user_id = cursor.getLong(cursor.getColumnIndex(USERID));
        record.word = cursor.getString(cursor.getColumnIndex(WORD));
        record.createtime = cursor.getLong(cursor.getColumnIndex(CREATETIME));
        return record;
    }

    @Override
    public String toString() {
        return "NoteTable{" +
                "key=" + key +
                ", user_id=" + user_id +
                ", word='" + word + '\'' +
                ", createtime=" + createtime +
                '}';
    }
}

/*
 * Every row goes through one path: call opens a cursor, picks a reader by kind for each row, and
 * the finally block closes the cursor and calls d on the query only when release is set, whether
 * mapping returned or threw. Readers look up columns by name, so the select must include every
 * column the chosen reader names, in any order. Kinds 7 to 10 use private readers, and kind 12 is
 * built inline.
 */
package com.google.android.gms.ads.nonagon.signalgeneration

import android.database.Cursor
import androidx.room.RoomDatabase
import app.model2.AdsConfigEntity
import app.model2.BookmarkEntity
import java.util.concurrent.Callable

/**
 * The app's Room query callable (merged into this package by the shrinker): runs [query] on
 * [database] and reads every row as the entity of [kind] (7 ads_config, 8 bookmark, 9 h5_config, 10 PopupActEntity, 12 user_action_show_time). With
 * [release] the query is released after one run; a Flowable's callable keeps it for reruns.
 */
class RoomQueryCallable(
    private val database: RoomDatabase,
    private val kind: Int,
    private val query: androidx.room.a0_2,
    private val release: Boolean
) : Callable<List<Any>> {

    override fun call(): List<Any> {
        // The cursor is opened before try, so the finally block only ever handles a cursor that
        // exists.
        val cursor = database.query(query)
        try {
            // The list is presized from the row count, and an empty result yields an empty list.
            val rows = ArrayList<Any>(cursor.count)
            // The cursor starts before the first row, so each row is read once, in query order.
            while (cursor.moveToNext()) {
                // An unmatched kind such as 11 throws on the first row, but with zero rows the
                // loop never runs and an empty list comes back.
                rows.add(
                    when (kind) {
                        7 -> adsConfig(cursor)
                        8 -> bookmark(cursor)
                        9 -> h5Config(cursor)
                        10 -> popupAct(cursor)
                        // Only id and showTime are read for this kind, both as ints.
                        12 -> app.model2.ShowTimeModel(
                            cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("showTime"))
                        )
                        else -> throw UnsupportedOperationException("no entity for kind $kind")
                    }
                )
            }
            // The finally block still runs before the caller receives this list.
            return rows
        } finally {
            // The cursor is closed both on success and when a reader throws, for example on a
            // missing column.
            cursor.close()
            // This is skipped when release is false, and it runs after close whether the rows
            // mapped or a reader threw.
            if (release) query.d()
        }
    }

    /**
     * Arguments follow the constructor order of AdsConfigEntity, and getColumnIndexOrThrow throws
     * IllegalArgumentException when a named column is absent from the result.
     */
    private fun adsConfig(c: Cursor) = AdsConfigEntity(
        c.getString(c.getColumnIndexOrThrow("id")),
        c.getInt(c.getColumnIndexOrThrow("userId")),
        c.getString(c.getColumnIndexOrThrow("platform")),
        c.getString(c.getColumnIndexOrThrow("page")),
        c.getString(c.getColumnIndexOrThrow("pageTitle")),
        c.getString(c.getColumnIndexOrThrow("desc")),
        c.getInt(c.getColumnIndexOrThrow("reward")),
        c.getInt(c.getColumnIndexOrThrow("showNum")),
        c.getInt(c.getColumnIndexOrThrow("interval")),
        c.getLong(c.getColumnIndexOrThrow("lastShowTime")),
        c.getInt(c.getColumnIndexOrThrow("totalNum")),
        c.getInt(c.getColumnIndexOrThrow("versionId")),
        c.getInt(c.getColumnIndexOrThrow("pageId"))
    )

    /** A PopupActEntity row; the close and confirm areas are stored as comma-separated floats. */
    private fun popupAct(c: Cursor) = app.model.PopupAct(
        c.getInt(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("title")),
        c.getString(c.getColumnIndexOrThrow("desc")),
        c.getString(c.getColumnIndexOrThrow("image")),
        c.getString(c.getColumnIndexOrThrow("url")),
        c.getLong(c.getColumnIndexOrThrow("startTime")),
        c.getLong(c.getColumnIndexOrThrow("endTime")),
        c.getInt(c.getColumnIndexOrThrow("popPosition")),
        c.getString(c.getColumnIndexOrThrow("icon")),
        c.getString(c.getColumnIndexOrThrow("cancelRectF")).split(",").mapNotNull { it.toFloatOrNull() }.toFloatArray(),
        c.getString(c.getColumnIndexOrThrow("confirmRectF")).split(",").mapNotNull { it.toFloatOrNull() }.toFloatArray(),
        c.getLong(c.getColumnIndexOrThrow("displayTime"))
    )

    /** An h5_config row; rules are stored "@"-separated. */
    private fun h5Config(c: Cursor) = entity.H5Config(
        c.getLong(c.getColumnIndexOrThrow("id")),
        c.getLong(c.getColumnIndexOrThrow("userId")),
        c.getString(c.getColumnIndexOrThrow("link")),
        c.getLong(c.getColumnIndexOrThrow("showNum")),
        c.getLong(c.getColumnIndexOrThrow("displayNum")),
        c.getLong(c.getColumnIndexOrThrow("showTime")),
        c.getLong(c.getColumnIndexOrThrow("showTimeMax")),
        c.getLong(c.getColumnIndexOrThrow("clickPro")),
        c.getLong(c.getColumnIndexOrThrow("resumePro")),
        c.getString(c.getColumnIndexOrThrow("rules")).split("@").filter { it.isNotEmpty() },
        c.getLong(c.getColumnIndexOrThrow("lastShowTime"))
    )

    /**
     * id is not a constructor argument here, so it is set on the built entity afterwards.
     */
    private fun bookmark(c: Cursor) = BookmarkEntity(
        c.getInt(c.getColumnIndexOrThrow("bookId")),
        c.getInt(c.getColumnIndexOrThrow("chapterId")),
        c.getInt(c.getColumnIndexOrThrow("chapterPosition")),
        c.getInt(c.getColumnIndexOrThrow("indexPosition")),
        c.getString(c.getColumnIndexOrThrow("chapterTitle")),
        c.getString(c.getColumnIndexOrThrow("markDesc")),
        c.getLong(c.getColumnIndexOrThrow("createTime")),
        c.getInt(c.getColumnIndexOrThrow("userId"))
    ).also { it.id = c.getInt(c.getColumnIndexOrThrow("id")) }
}

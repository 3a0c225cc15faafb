package com.evbetor.app.ui.setting

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.credentials.v_2
import io.reactivex.functions.Action

/**
 * Stores a book's auto-subscribe switch for the signed-in user (0 for a guest) in the library
 * table, where the auto-subscribe list is read back from. Run off the main thread.
 */
class AutoSubscribeUpdateAction(
    val viewModel: SettingSubjectViewModel,
    val bookId: Int,
    val subscribe: Boolean,
) : Action {

    override fun run() {
        val room = v_2.b().store.database.databaseManager.roomDatabase
        val values = ContentValues().apply { put("autoSubscribe", if (subscribe) 1 else 0) }
        room.openHelper.writableDatabase.update(
            "library", SQLiteDatabase.CONFLICT_NONE, values,
            "bookId=? and uid=?", arrayOf<Any>(bookId, v_2.H())
        )
    }
}

package app.util4

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** The history_op table of the app database (AppDatabase.historyOpDao). */
class ComponentContainer(@JvmField val database: RoomDatabase, @JvmField val kind: Int) {
    /** Deletes every history operation of one user; binds uid at 1. */
    @JvmField
    val clearStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "delete from `history_op` where uid=?"
    }
}

package app.util4

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** A reusable statement of the bookmark DAO; kind 4 deletes one bookmark by its id. */
class DatabaseStatement(database: RoomDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM bookmark WHERE id = ?"
}

package app.util4

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/**
 * A library-table query for Room's observable streams: reads the integers of the first column
 * (kind 1, book ids). The query goes back to the pool when the callable is collected.
 */
class LibraryQueryCallable(
    @JvmField val owner: DataHolder,
    @JvmField val statement: RoomSQLiteQuery,
    @JvmField val kind: Int,
) : Callable<List<Int>> {
    override fun call(): List<Int> {
        val cursor = query(owner.__db, statement, false, null)
        return try {
            val ids = ArrayList<Int>(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0))
            }
            ids
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}

package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.model2.BookReadRecord
import app.util4.DataHolder
import com.elritix.data.database.BookRecordDao
import java.util.concurrent.Callable

/** A library-table query for Room's observable streams: the first row read as a BookReadRecord, or null. */
class LibraryQueryCallable(
    private val owner: DataHolder,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<BookReadRecord?> {
    override fun call(): BookReadRecord? {
        val cursor = query(owner.__db, statement, false, null)
        return try {
            if (cursor.moveToFirst()) BookRecordDao(owner.__db).readRecord(cursor) else null
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}

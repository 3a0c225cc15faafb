package local

import androidx.room.util.query
import java.util.concurrent.Callable

/**
 * A subscribe-table query for Room's observable streams: the integers of the first column (kind 0
 * chapter ids, kind 1 entire flags). The query goes back to the pool when the callable is collected.
 */
class SubscribeQueryCallable(
    private val owner: app.util4.LargerChannelsAdapter,
    private val statement: androidx.room.a0_2,
    private val kind: Int
) : Callable<List<Int>> {
    override fun call(): List<Int> {
        val cursor = query(owner.db, statement, false, null)
        return try {
            val values = ArrayList<Int>(cursor.count)
            while (cursor.moveToNext()) {
                values.add(cursor.getInt(0))
            }
            values
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.d()
    }
}

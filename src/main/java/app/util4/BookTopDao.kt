package app.util4

import androidx.room.v_2

/** The search_history table of the app database (AppDatabase.searchHistoryDao). */
class BookTopDao(@JvmField val roomDatabase: v_2) {
    /** Inserts one SearchHistory row (androidx.work.impl.model.b_2 variant 5). */
    @JvmField
    val insertionAdapter: Any = androidx.work.impl.model.b_2(roomDatabase, 5)

    /** Deletes every saved search keyword. */
    @JvmField
    val clearAllStatement: androidx.room.g0_2 = object : androidx.room.g0_2(roomDatabase) {
        override fun c(): String = "delete from search_history"
    }

    /** The saved keywords, the latest first; emits again whenever the table changes. */
    fun loadHistory(): io.reactivex.Flowable<List<String>> =
        androidx.room.RxRoom.createFlowable(roomDatabase, arrayOf("search_history"), java.util.concurrent.Callable {
            roomDatabase.query(androidx.room.RoomSQLiteQuery.acquire("select keyword from search_history order by rowid desc", 0))
                .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        })
}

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
}

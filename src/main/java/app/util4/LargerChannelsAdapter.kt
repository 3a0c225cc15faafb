package app.util4

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The subscribe table of the app database (AppDatabase.subscribeDao). AppDatabase_Impl sets
 * database and the three adapters before handing the DAO out.
 */
class LargerChannelsAdapter {
    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var insertAdapter: Any? = null

    @JvmField
    var deleteAdapter: Any? = null

    @JvmField
    var updateAdapter: Any? = null

    val db: RoomDatabase
        get() = database!!

    val __db: RoomDatabase
        get() = database!!

    /** Deletes a stored payment order; binds skuId at 1 and channel at 2. */
    val __preparedStmtOfDeleteSubscribe: SharedSQLiteStatement by lazy {
        object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = "delete from payment_order where skuId=? and channel=?"
        }
    }
}

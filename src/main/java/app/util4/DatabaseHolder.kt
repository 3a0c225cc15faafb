package app.util4

import androidx.room.RoomDatabase

/** Holds the app's Room database; [database] is the same object under the name other callers use. */
class DatabaseHolder(val roomDatabase: RoomDatabase) {
    val database: RoomDatabase
        get() = roomDatabase

    /** The database again, under the names the repositories use. */
    val db: RoomDatabase
        get() = roomDatabase

    val instance: RoomDatabase
        get() = roomDatabase

    val appDatabase: RoomDatabase
        get() = roomDatabase
}

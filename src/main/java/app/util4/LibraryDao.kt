package app.util4

import androidx.room.v_2

/**
 * The shelf_op table of the app database (AppDatabase.shelfOpDao); its callers query it through
 * database. Also the build result an epoxy build listener receives.
 */
class LibraryDao(@JvmField val database: v_2)

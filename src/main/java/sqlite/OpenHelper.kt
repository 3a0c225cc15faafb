package sqlite

/** The open helper Room's generated createOpenHelper returns. */
typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper

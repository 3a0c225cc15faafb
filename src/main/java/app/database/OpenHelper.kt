package app.database

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper

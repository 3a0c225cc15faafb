package app.util4

/** The h5_config DAO of the app database (AppDatabase.h5ConfigDao) is TaggedHolder's kind 8. */
typealias H5ConfigDaoImpl = TaggedHolder

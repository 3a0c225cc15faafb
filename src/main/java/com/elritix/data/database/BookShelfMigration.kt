package com.elritix.data.database

/** Hands the shelf and reading records kept while signed out (user id 0 or less) to a user. */
object BookShelfMigration {
    /** Moves the guest rows to userId; a non-null bookIds limits the moved books to those ids. */
    fun migrate(repository: LocalProvider, userId: Int, bookIds: List<*>?) {
        val roomDb = repository.databaseHolder.roomDatabase
        val ids = bookIds?.map { (it as Number).toLong() }
        roomDb.runInTransaction {
            // Folders (bookId <= 0) move whole; the pinned folder (top 2) stays with the guest.
            roomDb.compileStatement("update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <= 0")
                .use { it.bindLong(1, userId.toLong()); it.executeUpdateDelete() }
            val books = roomDb.compileStatement("update or ignore book_shelf set userId=? where userId<=0 and bookId=?")
            val records = roomDb.compileStatement("update or ignore library set uid=? where uid<=0 and bookId=?")
            try {
                val guestBooks = ids ?: guestBookIds(repository)
                for (id in guestBooks) {
                    for (statement in listOf(books, records)) {
                        statement.bindLong(1, userId.toLong())
                        statement.bindLong(2, id)
                        statement.executeUpdateDelete()
                        statement.clearBindings()
                    }
                }
            } finally {
                books.close()
                records.close()
            }
        }
    }

    private fun guestBookIds(repository: LocalProvider): List<Long> {
        val cursor = repository.databaseHolder.roomDatabase.query(
            "select bookId from book_shelf where userId<=0 and bookId > 0 union select bookId from library where uid<=0",
            null)
        return try {
            val ids = ArrayList<Long>()
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0))
            }
            ids
        } finally {
            cursor.close()
        }
    }
}

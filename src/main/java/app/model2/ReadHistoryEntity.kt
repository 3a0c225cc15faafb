package app.model2

/** The row bookShelfDao's insert adapter writes (book_shelf), under the name DataTaskRunnable uses. */
typealias ReadHistoryEntity = BookShelfItem

package app.util4

// AppDatabase.bookShelfDao() hands out the book_shelf DAO, which is BookShelfDao; the names its
// callers use are members of BookShelfDao joining its fuller ones.

typealias BillingPurchaseDao = BookShelfDao

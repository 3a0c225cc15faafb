package app.util4

import androidx.room.v_2
import app.model2.BookShelfItem

// AppDatabase.bookShelfDao() hands out the book_shelf DAO, which is BookShelfDao; the names its
// callers use join BookShelfDao's fuller ones.

typealias BillingPurchaseDao = BookShelfDao

val BookShelfDao.db: v_2
    get() = database

val BookShelfDao.__db: v_2
    get() = database

fun BookShelfDao.queryBook(uid: Int, tId: String?): BookShelfItem? = getShelfBook(uid, tId)

/** The highest orderFile of the user's shelf. */
fun BookShelfDao.getTotalOfBook(uid: Int): Float = getMaxOrderFile(uid)

/** The highest order of the user's shelf. */
fun BookShelfDao.getTotalOfUpdata(uid: Int): Float = getMaxOrder(uid)

fun BookShelfDao.getBookWhiteListCount(uid: Int): Int? = countBooks(uid)

fun BookShelfDao.insert(item: BookShelfItem) = insertBook(item)

/** Every row of the user's shelf, folders included, highest order first. */
fun BookShelfDao.getShelfItems(uid: Int): ArrayList<BookShelfItem> = getShelfBooks(uid)

fun BookShelfDao.getBookShelf(uid: Int): ArrayList<BookShelfItem> = getShelfBooks(uid)

/** deleteBook binds its first argument as userId's slot 2 and its second as bookId's slot 1. */
fun BookShelfDao.deleteFavoriteBook(userId: Int, bookId: Int) = deleteBook(userId, bookId)

/** Binds orderFile, tId, userId. */
val BookShelfDao.updateOrderFileStatement: SqlStatement
    get() = SqlStatement(database, 5)

/** Binds order, tId, folderName, userId. */
val BookShelfDao.updateFolderOrderStatement: SqlStatement
    get() = SqlStatement(database, 6)

/** Binds order, tId, userId. */
val BookShelfDao.updateBookOrderStatement: SqlStatement
    get() = SqlStatement(database, 7)

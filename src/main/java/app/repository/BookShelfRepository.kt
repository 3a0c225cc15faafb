package app.repository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The bookshelf repository (com.elritix.data.BookShelfDataRepository). Reads whose shape the
 * implementation decides return Any here; the implementation narrows them.
 */
interface BookShelfRepository {
    fun deleteSingleBookShelf(bookId: Int): Completable

    fun getDefaultFolder(): Any

    fun addToDefaultLibrary(bookId: Int): Completable

    fun addToLibrary(bookId: Int, folderName: String): Completable

    fun pullCloudBookShelfAllWithResponse(): Completable

    fun pushCloudBookShelfAllWithResponse(): Completable

    fun markUnlikeRecommendBook(bookId: Int, userId: Int?): Single<Boolean>

    fun getFavoriteBookShelf(bookId: Int): Any

    fun getShelfGradeBook(): Any

    fun getBookShelfSortByTime(): Any
}

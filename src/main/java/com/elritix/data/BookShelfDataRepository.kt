/*
 * Backs the book shelf repository with the current user's local database and the network API, and
 * picks the user id from the store on each call. Results are Rx Single or Completable chains.
 * Additions and deletions change the local rows first and then run the follow-up network or
 * completion step. Pulling replaces the stored shelf with the parsed cloud copy, and pushing sends
 * the local shelf only when it passes its filters.
 */
package com.elritix.data

import app.repository.BookShelfRepository
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Single

class BookShelfDataRepository(val coreStore: AppStore) : BookShelfRepository {
    /**
     * The local row is deleted in doOnSuccess, so concatWith starts the network call only after
     * that delete. ignoreElements drops the emitted values, so callers see only completion or an
     * error.
     */
    override fun deleteSingleBookShelf(bookId: Int) =
        Single.just<Any>(bookId)
            .doOnSuccess { coreStore.database.deleteShelfBook(coreStore.currentUserId(), bookId) }
            .concatWith(coreStore.network.loadFolder(bookId, 0, 0, 0f, 0f, ""))
            .ignoreElements()

    // book_shelf rows of the current user with top == 2
    override fun getDefaultFolder() =
        coreStore.database.appDatabase.bookShelfDao()
            .getDefaultFolder(coreStore.currentUserId())
            .map { folders -> folders.map { it.toDomain() } }

    /**
     * The doOnSuccess hooks run in order on the same value, so the shelf order is refreshed after
     * the two preceding hooks and before the final completable is subscribed.
     */
    override fun addToDefaultLibrary(bookId: Int) =
        fetchShelfBook(this, bookId)
            .flatMap(AddToDefaultLibraryLambda1(this))
            .doOnSuccess(AddToDefaultLibraryLambda2(this, bookId))
            .doOnSuccess(AddToDefaultLibraryLambda3(this))
            .doOnSuccess { coreStore.database.refreshShelfOrder(coreStore.currentUserId()) }
            .flatMapCompletable(AddToDefaultLibraryLambda4(this, bookId))

    /**
     * The exception transform sits right after the flatMap, so errors are mapped before any
     * success hook runs. The bookId hook is shared with addToDefaultLibrary.
     */
    override fun addToLibrary(bookId: Int, folderName: String) =
        fetchShelfBook(this, bookId)
            .flatMap(AddToLibraryLambda1(this))
            .compose(ExceptionTransform.transformer())
            .doOnSuccess(AddToDefaultLibraryLambda2(this, bookId))
            .doOnSuccess(AddToLibraryLambda2(this, folderName))
            .flatMapCompletable(AddToLibraryLambda3(this, bookId, folderName))

    /**
     * The stored shelf is replaced only after the response parses; a parse or request error skips
     * the database write.
     */
    override fun pullCloudBookShelfAllWithResponse() =
        coreStore.network.api.api.pullCloudBookShelf(2)
            .map { response -> coreStore.network.parseCloudBookShelf(response) }
            .compose(ExceptionTransform.transformer())
            .flatMapCompletable { books ->
                coreStore.database.replaceCloudBookShelf(coreStore.currentUserId(), books)
            }

    override fun pushCloudBookShelfAllWithResponse(): Completable {
        // This flag is read once when the method is called, not when the result is subscribed, and
        // it is false when the key is absent.
        val isMigration =
            coreStore.cache.getBoolean("uer_is_migration:" + coreStore.currentUserId(), false)
        // Single.just runs the DAO query eagerly. When first is not above zero, the Maybe is empty
        // and the Completable finishes without a push.
        return Single.just(
            coreStore.database.appDatabase.bookShelfDao()
                .getBookShelf(coreStore.currentUserId())
                .let { with(kotlin.reflect.v_2) { it.toShelfSyncModels() } }
        )
            .filter { it.first > 0 }
            .filter(PushCloudBookShelfAllWithResponseLambda1)
            .flatMapSingleElement { books -> Single.wrap(PushCloudBookShelfAllWithResponseLambda2(this, isMigration)(books)).compose(ExceptionTransform.transformer()) }
            .flatMapCompletable(PushCloudBookShelfAllWithResponseLambda3(this))
    }

    override fun markUnlikeRecommendBook(bookId: Int, userId: Int?): Single<Boolean> {
        // A null userId falls back to cache.section().
        val uid = userId ?: coreStore.cache.section()
        // A reply with no success flag maps to false.
        return coreStore.network.api.api.markUnlikeRecommendBook(bookId, uid)
            .map { it.success ?: false }
    }

    /** The current user's book_shelf row for the book, or null when it is not on the shelf. */
    fun getBook(bookId: String) =
        coreStore.database.appDatabase.bookShelfDao().getShelfBook(coreStore.currentUserId(), bookId)

    // extend_book_shelf rows of the current user for the given book
    override fun getFavoriteBookShelf(bookId: Int) =
        coreStore.database.appDatabase.extendBookShelfDao()
            .getBookShelf(coreStore.currentUserId(), bookId)
            .map { !it.isNullOrEmpty() }

    /**
     * Grade keys stay as they are, and each value list is mapped to domain books.
     */
    override fun getShelfGradeBook() =
        coreStore.network.api.api.getShelfGradeBook(coreStore.cache.section())
            .compose(ExceptionTransform.transformer())
            .map { grades -> grades.mapValues { (_, books) -> books.map { it.toDomain() } } }

    // extend_book_shelf rows of the current user with bookId > 0, newest read first
    override fun getBookShelfSortByTime() =
        coreStore.database.appDatabase.extendBookShelfDao()
            .getBookShelfSortByTime(coreStore.currentUserId())
            .map(GetBookShelfSortByTimeLambda1)
}

package com.torletor.app.ui.bookshelf.shelf

import androidx.credentials.v_2
import app.model.ActOperationData
import app.model.Book2
import app.model.ExtendBookShelf
import app.model.ShelfGradeBook
import com.elritix.data.BenefitsRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.observeUser
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Holds subjects for the shelf, grades, user and operations. loadData starts the subscriptions
 * that feed them.
 */
class ShelfViewModel(
    val userRepository: UserDataRepository,
    val bookRepository: BookShelfDataRepository,
    val benefitRepo: BenefitsRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    /** The shelf as stored, newest read first. */
    val bookshelfSubject = PublishSubject.create<List<ExtendBookShelf>>()
    /** The shelf to show; kept for the view, which subscribes after loadData (onAttach) has started. */
    val gradeSubject = io.reactivex.subjects.BehaviorSubject.create<List<ExtendBookShelf>>()
    /** The shelf's operation header (the explain switcher). */
    // Keeps the latest value: the first answer can come before the view subscribes.
    val userSubject = io.reactivex.subjects.BehaviorSubject.create<ActOperationData>()
    /** A delete of selected books finished. */
    val actionSubject = PublishSubject.create<Boolean>()
    /** How many books the shelf holds (the fragment warns above 100). */
    val actOperationSubject = PublishSubject.create<Int>()

    /** The recommended entries to place ahead of the shelf books; kept, like gradeSubject, for the view. */
    val pendingSubject = io.reactivex.subjects.BehaviorSubject.create<List<ExtendBookShelf>>()
    val pendingBooks = ArrayList<Any?>()
    val selectedBooks = ArrayList<Any?>()

    var initialized = false

    /**
     * Reads the shelf sorted by time, marks the model initialized and publishes the stored list,
     * then publishes its size and the list to show.
     */
    fun requestBookshelf() {
        @Suppress("UNCHECKED_CAST")
        b(
            bookRepository.getBookShelfSortByTime()
                .map { it as List<ExtendBookShelf> }
                .doOnNext {
                    initialized = true
                    bookshelfSubject.onNext(it)
                }
                .doOnNext {
                    actOperationSubject.onNext(it.size)
                    // The recommended rows stay ahead of the shelf (edit mode takes them off the front).
                    gradeSubject.onNext(selectedBooks.filterIsInstance<ExtendBookShelf>() + it)
                }
                .subscribe({ }, { })
        )
    }

    fun loadData() {
        val store = v_2.b
        // Grade books are only requested when the balance is above zero. A zero or negative
        // balance skips them.
        if (store != null && store.getBalance() > 0) {
            @Suppress("UNCHECKED_CAST")
            b(
                bookRepository.getShelfGradeBook().subscribeOn(Schedulers.io())
                    .map { grades -> (grades as Map<String, List<ShelfGradeBook>>).values.flatten().map { recommendEntry(it) } }
                    .onErrorReturn { emptyList() }
                    .subscribe { entries ->
                        pendingBooks.clear()
                        pendingBooks.addAll(entries)
                        selectedBooks.clear()
                        selectedBooks.addAll(entries)
                        if (entries.isNotEmpty()) pendingSubject.onNext(entries)
                        // A shelf already published gets them ahead too (the view may subscribe later).
                        gradeSubject.value?.let { shown -> gradeSubject.onNext(entries + shown.filter { it.bookShelf.bookId != -1 }) }
                    }
            )
        }

        // Every call to loadData subscribes anew to each source and passes each disposable to b.
        requestBookshelf()

        // Only the value handler does work here.
        b(userRepository.observeUser().subscribe({ }, { }))

        @Suppress("UNCHECKED_CAST")
        b(
            benefitRepo.requestActOperation(18).subscribe({
                userSubject.onNext(with(kotlin.reflect.v_2) { (it as com.elritix.data.network.model.ActOperationListModel).mapActOperationList })
            }, { })
        )
    }

    /** Removes the books from the shelf, then reports the delete finished. */
    fun deleteShelfBooks(ids: Collection<Int>) {
        b(
            Completable.concat(ids.toList().map { bookRepository.deleteSingleBookShelf(it) })
                .subscribeOn(Schedulers.io())
                .subscribe({ actionSubject.onNext(true) }, { actionSubject.onNext(false) })
        )
    }

    /** A suggested book as a shelf row: id -1 marks it, its book is recommendBookId, its group the position. */
    private fun recommendEntry(book: ShelfGradeBook) = ExtendBookShelf(
        Book2(
            book.sectionId, 0, 0L, 0, "", 0, book.bookCover, -1, book.bookName, "", book.badgeText,
            book.badgeColor, "", 0f, 0f, 0, 0L, false, book.bookId.toString()
        ),
        0, 0, 0, null, 0L, false, false, 0L
    ).apply { currentPosition = book.groupId }
}

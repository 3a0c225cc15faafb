/*
 * Holds the Rx subjects for a book topic screen and turns each reload request into a screen state.
 * Every value on reloadSubject fetches the topic list for categoryId and marks the books already
 * on the shelf. It then emits EmptyState, SuccessState or ErrorState on stateSubject.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.RecommendRepository
import sc.BookExtensionPair
import errors.ErrorMapper

class TopicViewModel(
    val categoryId: Int,
    val bookRepo: BookDataRepository,
    val bookShelfRepo: BookShelfDataRepository,
    val repo: RecommendRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    val stateSubject = io.reactivex.subjects.PublishSubject.create<TopicState>()
    val pendingSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val reloadSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    val addResultSubject = io.reactivex.subjects.PublishSubject.create<BookExtensionPair<Int?>>()
    /** The list index of each book added to the shelf from this topic. */
    val pageSubject = io.reactivex.subjects.PublishSubject.create<Int>()

    init {
        // Created and discarded; the instance is not kept anywhere.
        io.reactivex.subjects.PublishSubject.create<Any>()
        // switchMapSingle drops a fetch still in flight when a new reload arrives, so only the
        // latest request yields a state.
        b(
            reloadSubject.switchMapSingle { _ ->
                repo.getBookTopicList(categoryId)
                    .map { list ->
                        list.bookList.forEach { item ->
                            val topicBook = item as app.model.TopicBook
                            // selected is true when the shelf repository finds the book by its id
                            // as a string; an item that is not a TopicBook makes the cast throw.
                            topicBook.selected = bookShelfRepo.getBook(topicBook.bookId.toString()) != null
                        }
                        list
                    }
                    .map { list ->
                        if (list.bookList.isEmpty()) {
                            EmptyState
                        } else {
                            SuccessState(list)
                        }
                    }
                    .onErrorReturn {
                        // A failed fetch becomes an ErrorState inside the switch, so the outer
                        // stream stays alive for later reloads.
                        ErrorState(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc)
                    }
            }.observeOn(EmptyState.scheduler)
                .doOnNext { stateSubject.onNext(it) }
                .subscribe()
        )
    }
}

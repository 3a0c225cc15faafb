/*
 * Publishes a loaded Book to CatalogViewModel, then loads that book's chapters and its read log.
 * On success the chapter list goes to chapterBuySubject and the read log goes to
 * bookCatalogSubject. A failed chapter load goes to errorStateSubject as an error Resource. Both
 * subscriptions are added to viewModel.disposables.
 */
package com.evbetor.app.ui.bookdetail.index

import com.google.android.play.core.appupdate.d_2
import resource.ResourceState2
import app.model.Book
import app.model.Chapter
import com.elritix.data.BookLoadCallable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import rc.Resource

internal class BookDetailConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<Book> {

    override fun accept(bookDetail: Book) {
        viewModel.chapterListSubject.onNext(bookDetail)
        // Reload the catalog when the book reports an update
        val isUpdated = bookDetail.hasUpdate
        @Suppress("UNCHECKED_CAST")
        val disposable = (BookLoadCallable(viewModel.bookRepo, viewModel.bookId, 0, isUpdated).call() as Single<List<Chapter>>)
            .doOnSuccess { chapters ->
                viewModel.chapterBuySubject.onNext(chapters)
                // The read-log request starts only after the chapters load, so here the read log
                // always follows the chapter list.
                val subscribe = viewModel.bookRepo
                    .getReadLog(viewModel.bookId)
                    .subscribe(Consumer { bookCatalog ->
                        viewModel.bookCatalogSubject.onNext(bookCatalog)
                    }, Consumer {
                        it.printStackTrace()
                    })
                viewModel.disposables.add(subscribe)
            }
            .doOnError { e ->
                viewModel.errorStateSubject.onNext(Resource(ResourceState2.Error(d_2.G(e).code, d_2.G(e).desc), d_2.G(e).desc))
            }
            .subscribe()
        viewModel.disposables.add(disposable)
    }
}

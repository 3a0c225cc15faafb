package com.evbetor.app.ui.bookdetail.index

import com.google.android.play.core.appupdate.d_2
import com.evbetor.app.domain.ResourceState
import model.BookDetail
import io.reactivex.functions.Consumer
import rc.Resource

internal class BookDetailConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<BookDetail> {

    override fun accept(bookDetail: BookDetail) {
        // The book is published before the catalog request, so details still show if the catalog
        // fails.
        viewModel.bookSubject.onNext(bookDetail)
        // Reload the catalog when the book reports a newer version or asks for a refresh
        val isUpdated = bookDetail.remoteVersion > bookDetail.localVersion || bookDetail.needsRefresh
        // With remoteVersion 5 and localVersion 4, isUpdated is true; equal versions without
        // needsRefresh give false.
        val disposable = viewModel.bookRepository
            .getCatalog(viewModel.bookId, isUpdated)
            .doOnSuccess { chapters ->
                viewModel.catalogSubject.onNext(chapters)
                // The read log is requested only after the catalog arrives, so bookCatalogSubject
                // follows catalogSubject.
                val subscribe = viewModel.bookRepository
                    .getReadLog(viewModel.bookId)
                    .subscribe(Consumer { bookCatalog ->
                        viewModel.bookCatalogSubject.onNext(bookCatalog)
                    }, Consumer {
                        // A read log failure is only logged and never reaches errorStateSubject.
                        it.printStackTrace()
                    })
                viewModel.disposables.add(subscribe)
            }
            .doOnError { e ->
                viewModel.errorStateSubject.onNext(Resource(ResourceState.ERROR, d_2.G(e).desc))
            }
            .subscribe()
        viewModel.disposables.add(disposable)
    }
}

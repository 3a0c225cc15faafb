package com.torletor.app.ui.bookstore.pages

import androidx.lifecycle.ViewModel
import com.elritix.data.StoreDataRepository
import com.torletor.app.ui.bookstore.fragmnet.ConsumerFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import sc.ErrorInfo
import sc.ExtensionType
import sc.LoadState
import sc.Resource

class HomeViewModel(
    val storeRepository: StoreDataRepository,
    val pageType: Int,
    val categoryId: Int
) : ViewModel() {
    /**
     * Holds the subscription of every request this view model starts.
     */
    private val disposables = CompositeDisposable()

    /** The page's modules: state ExtensionType with the models, or an ErrorInfo. */
    // Keeps the latest value: the first answer can come before the view subscribes.
    val pageSubject: io.reactivex.subjects.BehaviorSubject<Resource<List<*>>> = io.reactivex.subjects.BehaviorSubject.create()

    /** More recommended books: state ExtensionType with the books, LoadState at the end, or an ErrorInfo. */
    val errorSubject: PublishSubject<Resource<List<*>>> = PublishSubject.create()

    /**
     * The first page loads as soon as the view model is created, with refresh false.
     */
    init {
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Drops the requests still running, before the page is asked for again. */
    fun reset() {
        disposables.clear()
    }

    /**
     * moreBooksSize is the offset. For example, with 20 books shown the request covers the next
     * 10.
     */
    fun requestMoreRecommends(moreBooksSize: Int) {
        // Ten more recommended books, starting after the ones already loaded. An empty page ends
        // the list.
        val recommendRequest = storeRepository.getChannelMoreRecommend(moreBooksSize, "", categoryId, 10)
            .subscribe(
                ConsumerFunction(17) { moreBooks: Any ->
                    val books = moreBooks as? List<*> ?: emptyList<Any>()
                    errorSubject.onNext(Resource(if (books.isEmpty()) LoadState else ExtensionType, books))
                },
                ConsumerFunction(18) { error: Throwable -> errorSubject.onNext(Resource(errorInfo(error), null)) }
            )
        // The subscription is kept in disposables along with the page requests.
        disposables.add(recommendRequest)
    }

    fun requestHomeData(refresh: Boolean) {
        // Each value from the repository is a success; an error becomes an ErrorInfo value, so
        // the page stream gets it as a value instead of ending.
        disposables.add(
            storeRepository.getNewTypeStoreRecommend(categoryId, refresh, pageType)
                .subscribe(
                    ConsumerFunction(14) { data: Any -> pageSubject.onNext(Resource(ExtensionType, data as? List<*>)) },
                    ConsumerFunction(15) { error: Throwable -> pageSubject.onNext(Resource(errorInfo(error), null)) }
                )
        )
    }

    private fun errorInfo(error: Throwable) = ErrorInfo(-1, error.message ?: "")
}

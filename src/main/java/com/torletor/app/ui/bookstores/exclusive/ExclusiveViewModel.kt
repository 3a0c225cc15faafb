package com.torletor.app.ui.bookstores.exclusive

import androidx.lifecycle.ViewModel
import app.model.UpdateBookList
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import state.End
import sc.ErrorInfo
import sc.Loading
import sc.Success

/** A state of the channel page (Success, Loading, End or an ErrorInfo) with its data, if any. */
data class ExclusiveState(val state: Any, val data: Any? = null)

class ExclusiveViewModel constructor(
    private val storeRepository: StoreDataRepository,
    private val channelId: String,
) : ViewModel() {

    val disposables = CompositeDisposable()

    /** The channel's modules: Success with the list of models, Loading, or an ErrorInfo. */
    // Keeps the latest value: the first answer can come before the view subscribes.
    val modelObject: io.reactivex.subjects.BehaviorSubject<ExclusiveState> = io.reactivex.subjects.BehaviorSubject.create()

    /** More books: Success with an UpdateBookList, End when none are left, or an ErrorInfo. */
    val loadState: PublishSubject<ExclusiveState> = PublishSubject.create()

    /** Every raw result the more-recommend request gives, unchanged. */
    val moreRecommends: PublishSubject<Any> = PublishSubject.create()

    init {
        // The first load runs once on creation with refresh off.
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Drops the requests still running, before the page is asked for again. */
    fun reset() {
        disposables.clear()
    }

    /** Posts a state to the page; Loading (the retry) also asks for the page again. */
    fun postPairInfo(state: Any) {
        modelObject.onNext(ExclusiveState(state))
        if (state == Loading) requestHomeData(true)
    }

    fun requestHomeData(refresh: Boolean) {
        val disposable = storeRepository.getExclusiveRecommend(null, channelId, refresh)
            .subscribe(
                { modelObject.onNext(ExclusiveState(Success, it as? List<*> ?: emptyList<Any>())) },
                { modelObject.onNext(ExclusiveState(ErrorInfo(-1, it.message ?: ""))) }
            )

        // Held here so that onCleared disposes the request.
        disposables.add(disposable)
    }

    /** Ten more books after the ones shown; an empty page ends the list. */
    fun requestMoreRecommends(offset: Int) {
        val disposable = storeRepository.getChannelMoreRecommend(offset, channelId, null, 10)
            .subscribe(
                {
                    moreRecommends.onNext(it)
                    val page = it as? UpdateBookList
                    if (page == null || page.list.isEmpty()) loadState.onNext(ExclusiveState(End))
                    else loadState.onNext(ExclusiveState(Success, page))
                },
                { loadState.onNext(ExclusiveState(ErrorInfo(-1, it.message ?: ""))) }
            )
        disposables.add(disposable)
    }
}

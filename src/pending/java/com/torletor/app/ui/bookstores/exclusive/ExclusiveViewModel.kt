package com.torletor.app.ui.bookstores.exclusive

import androidx.lifecycle.ViewModel
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f

class ExclusiveViewModel constructor(
    private val storeRepository: StoreDataRepository,
    private val channelId: String,
) : ViewModel() {

    val disposables = CompositeDisposable()
    val subject = c_2.create<Any>()
    val loadState = f.create<Any>()

    init {
        // The first load runs once on creation with refresh off.
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.e()
    }

    fun requestHomeData(refresh: Boolean) {
        val disposable = storeRepository.getHomeData(
            exclusiveId = null,
            channelId = channelId,
            refresh = refresh,
        ).map<Any> {
            it
        }.onErrorReturn {
            it
        }.doOnNext {
            subject.onNext(it)
        }.subscribe()

        // Held here so that onCleared disposes the request.
        disposables.b(disposable)
    }
}

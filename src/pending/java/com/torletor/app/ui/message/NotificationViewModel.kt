package com.torletor.app.ui.message

import androidx.lifecycle.ViewModel
import com.evbetor.app.ad.AdUtils
import com.qiyukf.nimlib.session.z_2
import com.elritix.data.UserDataRepository
import com.torletor.app.ui.genre.list.Function1Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f
import state.LoadState
import state.LoadStatus

/**
 * messageType picks which list getDlMessageList loads, and the request always asks for page 0.
 */
class NotificationViewModel(val repository: UserDataRepository, val messageType: Int) : ViewModel() {

    private val disposables = CompositeDisposable()

    val listState: c_2<LoadState> = AdUtils.createSubject("create(...)")
    val readResult: c_2<Int> = AdUtils.createSubject("create(...)")
    val unreadState: c_2<Int> = AdUtils.createSubject("create(...)")
    val errorEvents: c_2<Unit> = AdUtils.createSubject("create(...)")
    val loadingFlow: f<GenreLoadingState> = androidx.work.impl.d_2.i("create(...)")
    val refreshFlow: f<Boolean> = androidx.work.impl.d_2.i("create(...)")

    /**
     * Reads and writes go through NotificationStateDelegate, which is given this view model.
     */
    var unReadCount: Int by NotificationStateDelegate(this)

    init {
        // The first request runs on construction with loading true, so listState emits LOADING
        // before any result.
        requestMessageList(true)
    }

    fun requestMessageList(
        loading: Boolean
    ) {
        // A refresh with loading false skips the LOADING state and only publishes the final
        // result.
        if (loading) listState.onNext(LoadState(LoadStatus.LOADING, null))
        // map the result, fall back on error, then publish the state
        val disposable = io.reactivex.internal.operators.single.e_2(
            io.reactivex.internal.operators.single.c_2(
                io.reactivex.internal.operators.single.f(
                    repository.getDlMessageList(messageType, 0),
                    Function1Consumer(23) { result ->
                        success(result)
                    },
                    2
                ),
                z_2(24),
                null,
                1
            ),
            Function1Consumer(24) { state ->
                listState.onNext(state)
            },
            1
        ).e()
        disposables.b(disposable)
    }


    override fun onCleared() {
        disposables.e()
    }

    fun batchReadMessage(arr: IntArray) {
        val disposable =
            io.reactivex.internal.operators.single.e_2(
                repository
                    .batchReadDlMessages(arr),
                Function1Consumer(28) {
                    val result = it.result
                    // A nonzero result goes to readResult and leaves unReadCount untouched. Only
                    // zero lowers it, e.g. 5 unread minus 3 ids gives 2.
                    if (result != 0) {
                        readResult.onNext(result)
                        return@Function1Consumer
                    }

                    // 减少未读数量
                    unReadCount -= arr.size
                },
                1
            ).e()
        disposables.b(disposable)

    }


}

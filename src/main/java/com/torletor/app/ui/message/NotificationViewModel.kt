package com.torletor.app.ui.message

import androidx.lifecycle.ViewModel
import app.model.DlMessage
import app.model.MessageTypeList
import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.DLMessageDataModel
import com.google.android.play.core.appupdate.d_2
import he.MessageList
import io.reactivex.subjects.PublishSubject
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import state.LoadState
import state.LoadStatus

/**
 * messageType picks which list getDlMessageList loads, and the request always asks for page 0.
 */
class NotificationViewModel(val repository: UserDataRepository, val messageType: Int) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    // Keeps the latest value: the first answer can come before the view subscribes.
    val listState: io.reactivex.subjects.BehaviorSubject<BookExtensionPair<MessageList>> = io.reactivex.subjects.BehaviorSubject.create()
    /** Pages loaded by requestMoreMessage. */
    val readResult: PublishSubject<BookExtensionPair<MessageList>> = PublishSubject.create()
    val moreMessagesSubject get() = readResult
    /** The reply of a delete, or its error. */
    val unreadState: PublishSubject<app.model.Message> = PublishSubject.create()
    val deleteResultSubject get() = unreadState
    /** The ids of the messages deleted. */
    val errorEvents: PublishSubject<IntArray> = PublishSubject.create()
    val readIdsSubject get() = errorEvents
    /** A message id marked read, or 0 when all were. */
    val refreshData: PublishSubject<Int> = PublishSubject.create()
    /** The unread count, each time it moves between zero and a positive count. */
    // Keeps the latest value: the first answer can come before the view subscribes.
    val unReadCountSubject: io.reactivex.subjects.BehaviorSubject<Int> = io.reactivex.subjects.BehaviorSubject.create()
    val listData get() = unReadCountSubject
    val refreshFlow get() = unReadCountSubject
    val type get() = messageType

    /**
     * Reads and writes go through NotificationStateDelegate, which is given this view model.
     */
    var unReadCount: Int by NotificationStateDelegate<Int>(this)
    val unReadCounter get() = unReadCount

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
        if (loading) listState.onNext(BookExtensionPair(LoadState(LoadStatus.LOADING, null), null))
        // map the result, fall back on error, then publish the state
        val disposable = repository.dlMessageList(messageType, 0)
            .map { result -> success(result) }
            .onErrorReturn { val e = d_2.G(it); BookExtensionPair(ErrorInfo(e.code, e.desc), null) }
            .subscribe { state -> listState.onNext(state) }
        disposables.add(disposable)
    }

    private fun page(result: DLMessageDataModel) = MessageList(
        result.data.map {
            DlMessage(it.id, it.title, it.content, it.addTime, it.statusCode.toIntOrNull() ?: 0, 0, 0, "", null, "")
        },
        listOf(MessageTypeList(messageType, "", result.unread > 0, result.unread, 0))
    )

    private fun success(result: DLMessageDataModel): BookExtensionPair<MessageList> {
        unReadCount = result.unread
        return BookExtensionPair(ExtensionType, page(result))
    }

    /** The next page, starting after the offset messages already listed. */
    fun requestMoreMessage(offset: Int) {
        disposables.add(
            repository.dlMessageList(messageType, offset).map { page(it) }
                .subscribe(NotificationViewModelRequestMoreMessageDisposable1(this), NotificationViewModelRequestMoreMessageDisposable2(this))
        )
    }

    fun allReadMessage(type: Int) {
        disposables.add(repository.allReadDLMessageList(type).subscribe({
            NotificationViewModelAllReadMessage1(this).invoke(it)
            refreshData.onNext(0)
        }, { }))
    }

    fun delMessage(readState: Int, ids: IntArray) {
        disposables.add(
            repository.batchDeleteDLMessageList(ids)
                .subscribe(NotificationViewModelDelMessageSubscribe1(readState, this, ids), NotificationViewModelDelMessageSubscribe2(this))
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun batchReadMessage(arr: IntArray) {
        val disposable =
            repository
                .batchReadDLMessageList(arr).subscribe({
                    // 减少未读数量
                    unReadCount -= arr.size
                    arr.forEach { id -> refreshData.onNext(id) }
                }, { })
        disposables.add(disposable)

    }


}

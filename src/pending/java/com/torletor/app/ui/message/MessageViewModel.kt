/*
 * Holds the message screen's observable state. stateSubject and messagesSubject are
 * BehaviorSubjects, so a subscriber that arrives after loading began still gets the latest page
 * state and list. loadMessages asks the repository for one page, attaches BookStoreLoadingAction,
 * BookStoreChangeListener and BookStoreConsumer built with this view model, and passes the
 * resulting disposable to the inherited a method.
 */
package com.torletor.app.ui.message

import com.chad.library.adapter.base.entity.SectionEntity
import com.google.android.gms.internal.ads.gp1
import com.evbetor.app.common.config.PageState
import com.torletor.app.ui.bookstore.fragmnet.BookStoreChangeListener
import com.torletor.app.ui.bookstore.fragmnet.BookStoreConsumer
import com.torletor.app.ui.bookstore.fragmnet.BookStoreLoadingAction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import data.MessageRepository

class MessageViewModel(
    private val repository: MessageRepository
) : gp1() {
    val subject: PublishSubject<String> = PublishSubject.create()
    val stateSubject: BehaviorSubject<PageState> = BehaviorSubject.create()
    private val seenIds: MutableSet<String> = linkedSetOf()
    val messagesSubject: BehaviorSubject<List<ItemMsg>> = BehaviorSubject.create()
    /**
     * Wraps either a section header string or a row payload; the adapter reads the payload as a
     * MessageList.
     */
    class ItemMsg : SectionEntity<Any> {
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(any: Any) : super(any)

    }

    fun loadMessages(page: Int) {
        val disposable = repository.getMessages(page)
                .i(BookStoreLoadingAction(this))
            .d(
                BookStoreChangeListener(this), BookStoreConsumer(this)
                )
        a(disposable)
    }
}

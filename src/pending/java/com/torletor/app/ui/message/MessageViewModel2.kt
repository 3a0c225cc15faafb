/*
 * Loads one page of messages, groups them under date headers for a sectioned list, and publishes
 * the list, the page state and error toasts through Rx subjects. loadMessages emits EMPTY or
 * COMPLETE before dropping empty pages. It then builds the list using shownDates, which persists
 * across calls, so a date that got a header on one page gets no second header on later pages.
 * Errors emit a toast text and the ERROR state.
 */
package com.torletor.app.ui.message

import com.chad.library.adapter.base.entity.SectionEntity
import com.evbetor.app.ui.BaseViewModel
import com.data.source.repository.UserRepository
import com.evbetor.app.common.config.PageState
import com.support.android.common.util.extension.helper.isSameDay
import com.support.android.common.util.extension.helper.toApiError
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.base.common.util.date.format.DateUtils

class MessageViewModel2(val messageRepository: UserRepository) : BaseViewModel() {

    val toastSubject = PublishSubject.create<String>()
    /**
     * BehaviorSubject replays the latest page state to each new subscriber.
     */
    val pageStateSubject = BehaviorSubject.create<PageState>()

    class ItemMsg : SectionEntity<Any> {
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(any: Any) : super(any)
    }

    val messagesSubject = BehaviorSubject.create<List<ItemMsg>>()
    /**
     * Dates that already have a header; nothing here clears it, so it spans every loaded page.
     */
    val shownDates = mutableSetOf<String>()

    fun loadMessages(page: Int) {
        val disposable = messageRepository.getMessages(page)
                .filter {
                    if (it.isEmpty()) {
                        pageStateSubject.onNext(PageState.EMPTY)
                    } else {
                        pageStateSubject.onNext(PageState.COMPLETE)
                    }
                    // Empty pages stop here, so messagesSubject gets no emission for them.
                    !it.isEmpty()
                }
                .subscribe({ messages ->
                    val sectionedMessages = mutableListOf<ItemMsg>()
                    messages.forEach { message ->
                        val date = DateUtils.formatDatetime(message.date * 1000L, "yyyy年MM月dd日")
                        val now = DateUtils.formatDatetime(System.currentTimeMillis(), "yyyy年MM月dd日")
                        val isToday = date.isSameDay(now)
                        val dateToShow = if (isToday) now else date

                        // A header is added the first time a date shows up
                        if (!shownDates.contains(dateToShow)) {
                            shownDates.add(dateToShow)
                            val header = ItemMsg(true, dateToShow)
                            sectionedMessages.add(header)
                        }

                        val item = ItemMsg(message)
                        sectionedMessages.add(item)
                    }

                    // Each emission holds only this page's headers and items, not those of earlier
                    // pages.
                    messagesSubject.onNext(sectionedMessages)

                }, {
                    toastSubject.onNext("${it.toApiError().desc}")
                    pageStateSubject.onNext(PageState.ERROR)
                })
        addDisposable(disposable)
    }
}

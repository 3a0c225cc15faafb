/*
 * Pushes a page's fetched events into the view model's pageSubject as PageData.
 */
package com.evbetor.app

import model.EventDetail

internal class RequestDataSubscriber(private val holder: BaseFragmentViewModel, private val page: String) : (Map<String, EventDetail>) -> Unit {
    override fun invoke(e: Map<String, EventDetail>) {
        holder.pageSubject.onNext(PageData(page, e))
    }
}

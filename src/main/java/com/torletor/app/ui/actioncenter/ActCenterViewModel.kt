/*
 * Runs the paged requests for the action-center list. Each offset string pushed into offsetSubject
 * becomes one page request. concatMapSingle runs those requests one at a time and in push order,
 * and the subscriber receives each outcome. resultSubject keeps the latest result for whoever
 * subscribes later.
 */
package com.torletor.app.ui.actioncenter

import app.model.ActListPage
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.BenefitsRepository
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import sc.BookExtensionPair

class ActCenterViewModel(
    val benefitsRepository: BenefitsRepository
) : DisposingViewModel(3) {
    val repository get() = benefitsRepository

    val offsetSubject = PublishSubject.create<String>()
    /**
     * A BehaviorSubject replays its latest value, so a page that arrives before the fragment
     * subscribes is still delivered to it.
     */
    val resultSubject = BehaviorSubject.create<BookExtensionPair<ActListPage>>()

    fun refresh() {
        // Every offset pushed into offsetSubject triggers a page request
        b(
            offsetSubject.concatMapSingle(BindRequestDisposableMapper(this))
                .subscribe(BindRequestDisposableSubscriber(this))
        )
        // The first offset is pushed only after subscribing, because a PublishSubject does not
        // replay and an earlier push would be dropped.
        offsetSubject.onNext("0")
    }
}

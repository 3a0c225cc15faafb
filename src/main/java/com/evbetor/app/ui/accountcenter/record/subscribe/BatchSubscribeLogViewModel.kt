package com.evbetor.app.ui.accountcenter.record.subscribe

import app.model.BatchSubscribeDetail
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.AccountDataRepository
import io.reactivex.subjects.PublishSubject

/** What one page request of a record list ends in. */
abstract class SubscribeRecordBase

/** A page that failed to load. */
object SubscribeRecordSingleton : SubscribeRecordBase()

/** A loaded page of the chapters one batch purchase unlocked. */
class SuccessState(result: Any) : SubscribeRecordBase() {
    @Suppress("UNCHECKED_CAST")
    val data = result as List<BatchSubscribeDetail>
}

/**
 * The chapters of one batch purchase, page by page: BatchSubscribeLogFragment feeds the row count
 * already shown into pageSubject and gets each page's result on resultSubject.
 */
class BatchSubscribeLogViewModel(val bookId: Int, val batchId: Int, val repo: AccountDataRepository) : DisposingViewModel(3) {
    val pageSubject = PublishSubject.create<Int>()
    val resultSubject = PublishSubject.create<SubscribeRecordBase>()

    /** Load more publishes the row count here: the next page starts after the shown rows. */
    val sizeSubject get() = pageSubject

    fun detach() = e()
}

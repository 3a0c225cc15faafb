/*
 * Holds publish subjects for the batch record screen: LoadMoreListener pushes the loaded row count
 * into sizeSubject, and resultSubject carries SubscribeRecordBase results that late subscribers
 * never receive.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.AccountDataRepository
import io.reactivex.subjects.PublishSubject

class RecordState(private val page: Int, private val pageSize : Int, private val repo: AccountDataRepository) :
    DisposingViewModel(3) {

    val resultSubject = PublishSubject.create<SubscribeRecordBase>()

    val sizeSubject = PublishSubject.create<Int>()
}

package com.evbetor.app.ui.accountcenter.record.subscribe

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.AccountDataRepository
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f

class RecordState(private val page: Int, private val pageSize : Int, private val repo: AccountDataRepository) :
    DisposingViewModel(3) {

    /**
     * Typed as SubscribeRecordBase, so any subtype such as Success can be emitted.
     */
    val resultSubject = c_2.create<SubscribeRecordBase>()

    val sizeSubject = f.create<Int>()
}

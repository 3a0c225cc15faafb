package com.torletor.app.ui.actioncenter

import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BenefitsRepository
import resource.BookExtensionPair

class ActCenterViewModel(
    val benefitsRepository: BenefitsRepository
) : a_2(3) {

    /**
     * Each offset string emitted here maps to one requestActList call.
     */
    val offsetSubject = d_2.i("create(...)")
    val resultSubject = AdUtils.createSubject("create(...)")

    fun refresh() {
        // Every offset pushed into offsetSubject triggers a page request
        val request = io.reactivex.internal.operators.observable.p_2(
            offsetSubject,
            ActionCenterCallback({ offset: String -> benefitsRepository.requestActList(offset) }, 1),
            0
        )
        b(
            io.reactivex.internal.operators.observable.k_2(
                request,
                ActionCenterCallback({ resource: BookExtensionPair -> resultSubject.onNext(resource) }, 2),
                io.reactivex.internal.functions.b_2.d,
                io.reactivex.internal.functions.b_2.c
            ).subscribe()
        )

        // The first page offset is pushed only after the chain above is subscribed, so the chain
        // is in place when it arrives.
        offsetSubject.onNext("0")
    }

}

package com.evbetor.app.ui.comment

import androidx.credentials.v_2
import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.google.firebase.messaging.h_2
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BookReportRepository
import com.elritix.data.CommentRepository
import io.reactivex.internal.observers.ConsumerSingleObserver
import result.BookExtensionPair

class CommentLoader(
    val type: Int,
    val bookId: Int,
    val commentRepo: CommentRepository,
) : a_2(3) {

    val resultSubject = AdUtils.createSubject("create(...)")

    val cacheStore = BookReportRepository(v_2.store)

    val errorSubject = AdUtils.createSubject("create(...)")

    val loadingSubject = d_2.i("create(...)")

    fun loadComments(page: Int) {
        // Type 0 passes filter 1 with sort 1; any other type passes no filter with sort 2.
        val source = if (type == 0) commentRepo.listAllComments(bookId, 1, 1, page)
        else commentRepo.listAllComments(bookId, null, 2, page)
        // A successful page is wrapped with null in the first slot and the loaded value in the
        // second.
        val mapped = io.reactivex.internal.operators.single.f(
            source,
            io.reactivex.functions.Function<Any?, Any?> { BookExtensionPair(null, it) },
            2
        )
        val guarded = io.reactivex.internal.operators.single.c_2(mapped, h_2(29), null, 1)
        // Successes are pushed to resultSubject. The error callback does nothing, so a failure
        // that reaches here emits nothing on any subject.
        val observer = ConsumerSingleObserver<Any?>(
            CallbackWrapper(0) { resultSubject.onNext(it) },
            CallbackWrapper(1) { }
        )
        guarded.subscribe(observer)
        // The subscription is already started before the observer is passed to b.
        b(observer)
    }
}

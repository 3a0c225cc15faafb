package com.evbetor.app.ui.bookdetail.index

import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.bookdetail.comment.PageListener
import com.elritix.data.BookDataRepository
import com.elritix.data.DataFetchCallable
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.single.b_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f
import app.model.Chapter
import schedulers.RxSchedulers

/**
 * Bound to one book: every request uses the bookId given here.
 */
class CatalogViewModel(
    val bookId: Int,
    val userRepo: UserDataRepository,
    val bookRepo: BookDataRepository
) : a_2(3) {

    val chapterListSubject: c_2<List<Chapter>> = AdUtils.newSubject("create(...)")
    val chapterBuySubject: c_2<Int> = AdUtils.newSubject("create(...)")
    val autoBuySubject: c_2<Boolean> = AdUtils.newSubject("create(...)")
    val readStateSubject: c_2<Int> = AdUtils.newSubject("create(...)")
    val downloadSubject: c_2<Int> = AdUtils.newSubject("create(...)")
    val disposables: f = d_2.i("create(...)")
    val errorSubject: c_2<Unit> = AdUtils.newSubject("create(...)")
    val toastSubject: c_2<String> = AdUtils.newSubject("create(...)")
    var isLoading = false

    fun requestLocalCapter() {
        // Loads the locally stored chapters of the book on the scheduler.
        val chapters = b_2(DataFetchCallable(bookRepo, bookId, 2), 1)
            .h(RxSchedulers.io)
        // Each list the local load emits is passed unchanged to chapterListSubject.
        b(
            e_2(
                chapters,
                PageListener(18) { list: List<Chapter> -> chapterListSubject.onNext(list) },
                1
            ).e()
        )
    }
}

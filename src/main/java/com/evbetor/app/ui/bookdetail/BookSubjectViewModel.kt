/*
 * Exposes one publish subject of any type; a value reaches only observers that are subscribed when
 * it is emitted.
 */
package com.evbetor.app.ui.bookdetail

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.BookDataRepository
import io.reactivex.subjects.PublishSubject

class BookSubjectViewModel(bookRepo: BookDataRepository) : DisposingViewModel(3) {
    val subject = PublishSubject.create<Any>()
}

package com.evbetor.app.ui.bookdetail

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.elritix.data.BookDataRepository
import io.reactivex.subjects.PublishSubject

class BookSubjectViewModel(bookRepo: BookDataRepository) : a_2(3) {
    /**
     * Subscribers receive only items emitted after they subscribe, with nothing replayed.
     */
    val subject = PublishSubject.create<Any>()
}

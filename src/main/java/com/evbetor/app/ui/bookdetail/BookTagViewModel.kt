package com.evbetor.app.ui.bookdetail

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import io.reactivex.subjects.PublishSubject
import resource.ResourceResult

/** The book tag editor's view model: each tag submit ends in subject, as the server's message or the mapped error. */
class BookTagViewModel : DisposingViewModel(3) {
    val subject: PublishSubject<ResourceResult<Any?>> = PublishSubject.create()
}

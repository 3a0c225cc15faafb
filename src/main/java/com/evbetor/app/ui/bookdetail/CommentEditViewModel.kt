package com.evbetor.app.ui.bookdetail

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import io.reactivex.subjects.PublishSubject
import resource.ResourceResult

/** The comment editor's view model: each submit ends in subject, as the pending-review success text or the mapped error. */
class CommentEditViewModel : DisposingViewModel(3) {
    val subject: PublishSubject<ResourceResult<Any?>> = PublishSubject.create()
}

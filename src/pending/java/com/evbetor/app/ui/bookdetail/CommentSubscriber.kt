package com.evbetor.app.ui.bookdetail

import he.BookComment

/**
 * Forwards each received comment to the model's commentSubject.
 */
internal class CommentSubscriber(private val model: BookDetailViewModel) : (BookComment) -> Unit {
    override fun invoke(comment: BookComment) {
        model.commentSubject.onNext(comment)
    }
}

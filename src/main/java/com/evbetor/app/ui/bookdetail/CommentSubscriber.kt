package com.evbetor.app.ui.bookdetail

import app.model.CommentList

/**
 * Forwards each received comment to the model's comments.
 */
internal class CommentSubscriber(private val model: BookDetailViewModel) : (CommentList) -> Unit {
    override fun invoke(comment: CommentList) {
        model.comments.onNext(comment)
    }
}

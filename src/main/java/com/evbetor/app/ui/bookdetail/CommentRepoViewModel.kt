/*
 * Sends a chapter comment through the repository and turns the outcome into text on subject.
 * Observers get the server's message, or the error's text when sending fails. The subscription is
 * passed to b.
 */
package com.evbetor.app.ui.bookdetail

import androidx.credentials.v_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.CommentDataRepository
import io.reactivex.subjects.PublishSubject

class CommentRepoViewModel(val commentRepo: CommentDataRepository = v_2.t()) : DisposingViewModel(3) {
    /** The server's message for each sent comment, or the error's text when sending fails. */
    val subject: PublishSubject<String> = PublishSubject.create()

    /**
     * Failures reach subject only through onNext, never onError, so subject stays open for later
     * sends.
     */
    fun sendComment(bookId: Int, chapterId: Int, content: String) {
        b(
            commentRepo.sendComments(bookId, chapterId, 0, content)
                .subscribe({ message: String -> subject.onNext(message) }, { e: Throwable -> subject.onNext(e.message ?: "") })
        )
    }

    fun disposeAll() = e()
}

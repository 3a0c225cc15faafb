/*
 * Loads a book's comments page by page and handles voting, deleting and reporting, publishing each
 * outcome on its own subject for the screen to observe. loadComments emits Loading first, then
 * pushes the raw page pair to resultSubject and the converted Comment rows to commentList. Delete
 * and report replies become Success or ErrorInfo resources; vote replies are discarded. Vote,
 * delete and report subscriptions are held in requests until dispose drops them.
 */
package com.evbetor.app.ui.comment

import androidx.credentials.v_2
import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.google.firebase.messaging.FallbackFunction
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BookReportRepository
import com.elritix.data.CommentRepository
import io.reactivex.internal.observers.ConsumerSingleObserver
import result.BookExtensionPair
import app.model.Comment
import app.model.ComplaintChapter
import com.elritix.data.CommentSubscriber
import io.reactivex.disposables.CompositeDisposable
import sc.ComponentResource
import sc.ErrorInfo
import sc.Loading
import sc.Success

class CommentLoader(
    val type: Int,
    val bookId: Int,
    val commentRepo: CommentRepository,
) : DisposingViewModel(3) {

    val resultSubject = AdUtils.createSubject<Any?>("create(...)")

    val cacheStore = BookReportRepository(v_2.store)

    val errorSubject = AdUtils.createSubject<Any?>("create(...)")

    val loadingSubject = d_2.i("create(...)")

    /** Pages the list shows, as Loading, Success or ErrorInfo resources. */
    val commentList: io.reactivex.subjects.PublishSubject<ComponentResource<List<Comment>>> = AdUtils.createSubject("create(...)")

    /** Replies to comment reports. */
    val reportResult: io.reactivex.subjects.PublishSubject<ComponentResource<ComplaintChapter>> = AdUtils.createSubject("create(...)")

    /** Deletes: (position, comment id, server message). */
    val deleteMessage: io.reactivex.subjects.PublishSubject<ComponentResource<Triple<Int, Int, String>>> = AdUtils.createSubject("create(...)")

    private val requests = CompositeDisposable()

    fun loadComments(page: Int) {
        // Loading goes out before the request is built, so observers see it ahead of that page's
        // Success.
        commentList.onNext(ComponentResource(Loading, null))
        // Type 0 passes filter 1 with sort 1; any other type passes no filter with sort 2.
        val source = if (type == 0) commentRepo.listAllComments(bookId, 1, 1, page)
        else commentRepo.listAllComments(bookId, null, 2, page)
        // The lambda puts each repository value in the data slot of a BookExtensionPair whose
        // first part is null; the success callback below reads that slot back.
        val mapped = io.reactivex.internal.operators.single.f(
            source,
            io.reactivex.functions.Function<Any?, Any?> { BookExtensionPair(null, it) },
            2
        )
        val guarded = io.reactivex.internal.operators.single.c_2(mapped, FallbackFunction(29), null, 1)
        // The first wrapper handles each page value; the second ignores what it receives.
        val observer = ConsumerSingleObserver<Any?>(
            CallbackWrapper(0) {
                // A null value throws here, before anything reaches commentList.
                resultSubject.onNext(it!!)
                @Suppress("UNCHECKED_CAST")
                val page = ((it as BookExtensionPair).data as List<CommentSubscriber>?).orEmpty()
                commentList.onNext(ComponentResource(Success, page.map(::toComment)))
            },
            CallbackWrapper(1) { }
        )
        guarded.subscribe(observer)
        b(observer)
    }

    fun voteComment(commentId: String) {
        // The id is parsed with toInt, so a non-numeric string throws before any request; both
        // outcomes are ignored.
        requests.add(commentRepo.updateCommentLike(commentId.toInt()).subscribe({}, {}))
    }

    /**
     * The position is echoed back so the screen can find the row: deleting id 57 shown at row 3
     * emits Success with (3, 57, server message). A failure emits code -1 with the error message,
     * or an empty string if it has none.
     */
    fun deleteComment(position: Int, commentId: Int) {
        requests.add(commentRepo.deleteComment(commentId).subscribe(
            { deleteMessage.onNext(ComponentResource(Success, Triple(position, commentId, it))) },
            { deleteMessage.onNext(ComponentResource(ErrorInfo(-1, it.message ?: ""), null)) }))
    }

    /**
     * Reports go through cacheStore, not commentRepo; a success value of any other type than
     * ComplaintChapter throws at the cast.
     */
    fun reportComment(commentId: Int, reason: Int) {
        requests.add(cacheStore.reportComment(commentId, reason).subscribe(
            { reportResult.onNext(ComponentResource(Success, it as ComplaintChapter)) },
            { reportResult.onNext(ComponentResource(ErrorInfo(-1, it.message ?: ""), null)) }))
    }

    /** Drops the subscriptions of the screen's view. */
    fun dispose() {
        // clear disposes every held subscription but leaves the container usable, so later calls
        // can add to it again.
        requests.clear()
        e()
    }

    /** The list row of a data-layer comment; fields the data layer does not carry stay empty. */
    private fun toComment(item: CommentSubscriber): Comment = item.comment.let {
        // The sticky flag becomes 1 or 0 and the rank comes from the wrapper item, not from the
        // comment.
        Comment(it.id, 0, it.bookId, if (it.isSticky) 1 else 0, item.rank, it.commentId, it.userId, "", it.content,
            it.timeSeconds, it.time, 0, it.upsCount, it.username, it.avatarUrl, it.isVrank, false, null, null, false)
    }
}

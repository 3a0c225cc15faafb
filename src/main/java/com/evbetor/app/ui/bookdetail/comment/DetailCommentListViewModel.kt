/*
 * Holds the comment list's repositories and the subjects that carry refresh, load-more, delete and
 * report events. They are PublishSubjects, so each subscriber gets only items emitted after it
 * subscribes.
 */
package com.evbetor.app.ui.bookdetail.comment

import androidx.credentials.v_2
import com.elritix.data.BookReportRepository
import com.elritix.data.CommentRepository
import io.reactivex.subjects.PublishSubject

class DetailCommentListViewModel(val commentRepo: CommentRepository) :
    com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    /**
     * Built from v_2.store when the view model is created, and reportRepo returns this same
     * instance.
     */
    val bookReportRepository = BookReportRepository(v_2.store)

    val refreshSubject: PublishSubject<Any> = PublishSubject.create()
    val loadMoreSubject: PublishSubject<Any> = PublishSubject.create()

    /** The report repository of [ReportCommentAction]. */
    val reportRepo get() = bookReportRepository

    /** Delete results: (position, comment id, server message). */
    val deleteSubject: PublishSubject<sc.Resource<Triple<Int, Int, String>>> = PublishSubject.create()

    /** Report results. */
    val reportSubject: PublishSubject<sc.Resource<Any?>> = PublishSubject.create()
}

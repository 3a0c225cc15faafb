package com.evbetor.app.ui.bookdetail.comment

import androidx.credentials.v_2
import com.elritix.data.BookReportRepository
import com.elritix.data.CommentRepository
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f

class DetailCommentListViewModel(val commentRepo: CommentRepository) :
    com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    val bookReportRepository = BookReportRepository(v_2.store)

    /**
     * Refresh and load-more are separate subjects, each typed to accept any value.
     */
    val refreshSubject: c_2<Any> = c_2.create()
    val loadMoreSubject: f<Any> = f.create()

    /** The report repository of [ReportCommentAction]. */
    val reportRepo get() = bookReportRepository

    /** Delete results: (position, comment id, server message). */
    val deleteSubject: f<sc.Resource<Triple<Int, Int, String>>> = f.create()

    /** Report results. */
    val reportSubject: f<sc.Resource<Any?>> = f.create()
}

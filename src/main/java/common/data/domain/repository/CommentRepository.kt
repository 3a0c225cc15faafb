package common.data.domain.repository

import app.model.Comment
import io.reactivex.Single

/** The comment lists of a book, as CommentListViewModel asks for them: page is the page index. */
interface CommentRepository {
    /** The default (type 0) comment list. */
    fun getDefaultComments(bookId: Int, page: Int): Single<List<Comment>>

    /** The alternate comment list of every other type. */
    fun getAlternateComments(bookId: Int, page: Int): Single<List<Comment>>
}

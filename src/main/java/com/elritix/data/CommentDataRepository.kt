/*
 * Turns the comment endpoints on store.network.api.api into RxJava Singles for deleting, listing,
 * posting and liking comments, each passed through ExceptionTransform. The list call reshapes
 * server models into CommentSubscriber rows in two map steps: it first builds each CommentDetail,
 * then collapses its rank to a flag. The repository keeps no state beyond the AppStore it is
 * given, so the calls can run in any order.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Maps server comment models into CommentDetail.
 */
class CommentDataRepository(val store: AppStore) {
    /**
     * Emits the text of the message the server returns for the delete.
     */
    fun deleteComment(id: Int) =
            store.network.api.api.deleteComment(id)
                    .subscribeOn(Schedulers.io())
                    .compose(ExceptionTransform())
                    // The server answers the delete with its message; its text is emitted.
                    .map { it.desc }


    /**
     * A null list from the server throws ServerException inside map, so the Single fails instead
     * of emitting. Every row gets group 0 and vote -1. A missing chapter gives chapterId 0 and a
     * missing reply list gives commentsCount 0. isSticky is true only for commentTop 1, so
     * commentTop 2 yields false.
     */
    fun listAllComments(bookId: Int, chapterId: Int?, sourceType: Int, sort: Int): Single<List<CommentSubscriber>> =
            // 15 comments per page
            store.network.api.api.getCommentList(bookId, sourceType, sort, 15, chapterId)
                    .compose(ExceptionTransform())
                    .map {
                        (it ?: throw ServerException()).map { model ->
                            CommentSubscriber(
                                    group = 0,
                                    comment = CommentDetail(
                                            id = model.commentId,
                                            bookId = model.commentTarget,
                                            chapterId = model.chapter?.id ?: 0,
                                            content = model.commentContent,
                                            commentsCount = model.reply?.size ?: 0,
                                            commentId = model.parentId,
                                            isSticky = model.commentTop == 1,
                                            upsCount = model.voteNum,
                                            username = model.userNick,
                                            vote = -1,
                                            avatarUrl = model.userAvatar,
                                            rank = model.commentGood,
                                            time = model.commentTime,
                                            timeSeconds = model.commentTimeSeconds,
                                            isVrank = model.isVip,
                                            userId = model.userId
                                    )
                            )
                        }
                    }
                    .map {
                        // Any positive rank becomes 1, and zero or below becomes 0, so commentGood
                        // 3 ends as 1 and -2 ends as 0. apply changes each object in place and
                        // returns that same object.
                        it.map { subscribe ->
                            subscribe.apply { rank = if (rank > 0) 1 else 0 }
                        }
                    }
                    .subscribeOn(Schedulers.io())


    /**
     * CommentPostModel takes its values in the order bookId, content, chapterId, parentId, which
     * differs from this method's parameter order, so keep them matched when editing.
     */
    fun sendComments(bookId: Int, chapterId: Int, parentId: Int, content: String) =
            store.network.api.api.postComment(CommentPostModel(bookId, content, chapterId, parentId))
                    .compose(ExceptionTransform())
                    .map { it.desc }

    /**
     * The code check runs in flatMap before ExceptionTransform, so AlreadyLikedException and the
     * ServerException carrying the server text both reach that transform as errors.
     */
    fun updateCommentLike(id: Int) =
            store.network.api.api.voteComment(id)
                    .flatMap {
                        // Code 0 or 200 is success, -11 means already liked, and any other code becomes a
                        // ServerException carrying the server message.
                        when (it.code) {
                            0, 200 -> Single.just(it)
                            -11 -> Single.error<MessageModel>(AlreadyLikedException())
                            else -> Single.error<MessageModel>(ServerException(it.desc))
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .compose(ExceptionTransform())
                    .map {
                        // On success the MessageModel is dropped and the constant 1 is emitted.
                        1
                    }
}

package com.elritix.data

import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Maps server comment models into CommentDetail. Numeric fields arrive as strings and are parsed
 * with toInt, so a non-numeric value throws NumberFormatException inside the stream.
 */
class CommentDataRepository(val store: AppStore) {
    /**
     * Emits the comment the server returns for the delete. A null vote throws here, while
     * listAllComments maps it to -1.
     */
    fun deleteComment(id: Int) =
            store.network.api.api.deleteComment(id)
                    .subscribeOn(Schedulers.io())
                    .compose(ExceptionTransform())
                    .map {
                        // A chapterId of "0" marks the comment as sticky. The raw chapterId is
                        // still parsed into chapterId, so a sticky comment has chapterId 0.
                        CommentDetail(
                                id = it.id.toInt(),
                                bookId = it.bookId.toInt(),
                                chapterId = it.chapterId.toInt(),
                                commentsCount = it.numComments.toInt(),
                                content = it.content,
                                upsCount = it.numUps.toInt(),
                                username = it.nickname,
                                vote = it.vote!!.toInt(),
                                avatarUrl = it.avatar,
                                isSticky = it.chapterId == "0",
                                commentId = it.parent.toInt(),
                                rank = it.rank,
                                time = it.time,
                                isVrank = it.vrank.toInt() == 1
                        )
                    }


    /**
     * Fetches one page of 15 comments, and every entry gets group 0. A null chapterId goes to the
     * API as is, and a null response body becomes a ServerException.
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
                                            id = model.id.toInt(),
                                            bookId = model.bookId.toInt(),
                                            chapterId = model.chapterId.toInt(),
                                            content = model.content,
                                            commentsCount = model.numComments.toInt(),
                                            commentId = model.parent.toInt(),
                                            isSticky = model.chapterId == "0",
                                            upsCount = model.numUps.toInt(),
                                            username = model.nickname,
                                            vote = model.vote?.toInt() ?: -1,
                                            avatarUrl = model.avatar,
                                            rank = model.rank.toInt(),
                                            time = model.time,
                                            isVrank = model.vrank.toInt() == 1
                                    )
                            )
                        }
                    }
                    .map {
                        // Turns rank into a 0/1 flag: rank 3 becomes 1, and rank 0 or -2 becomes
                        // 0.
                        it.map { subscribe ->
                            subscribe.apply { rank = if (rank > 0) 1 else 0 }
                        }
                    }
                    .subscribeOn(Schedulers.io())


    /**
     * Emits only the server's message text, not the posted comment.
     */
    fun sendComments(bookId: Int, chapterId: Int, parentId: Int, content: String) =
            store.network.api.api.postComment(CommentPostModel(bookId, content, chapterId, parentId))
                    .compose(ExceptionTransform())
                    .map { it.message }

    /**
     * Emits the constant 1 on success. Server codes become errors in flatMap, before
     * ExceptionTransform, so those errors also pass through it.
     */
    fun updateCommentLike(id: Int) =
            store.network.api.api.voteComment(id)
                    .flatMap {
                        // Code 0 is success, -11 means already liked, and any other code becomes a
                        // ServerException carrying the server message.
                        when (it.code) {
                            0 -> Single.just(it)
                            -11 -> Single.error<MessageModel>(AlreadyLikedException())
                            else -> Single.error<MessageModel>(ServerException(it.message))
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .compose(ExceptionTransform())
                    .map {
                        1
                    }
}

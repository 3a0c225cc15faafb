package com.elritix.data

import model.CommentList

/**
 * Sets isLiked on each comment in place and returns the same CommentList; null lists are skipped.
 */
internal class CommentListLikeFiller(private val repository: CommentDataRepository) :
    (CommentList) -> CommentList by { commentList ->
        commentList.recommendComment?.forEach {
            it.isLiked = repository.store.localProvider.isCommentLiked(it.commentId)
        }

        commentList.latestComment?.forEach {
            it.isLiked = repository.store.localProvider.isCommentLiked(it.commentId)
        }
        commentList
    }

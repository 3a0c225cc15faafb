/*
 * Sets u on each comment in both of a CommentList's lists from the local provider's isLike by
 * commentId, in place; null lists are skipped and the same CommentList is returned.
 */
package com.elritix.data

import model.CommentList

internal class CommentListLikeFiller(private val repository: CommentDataRepository) :
    (CommentList) -> CommentList by { commentList ->
        commentList.recommendComment?.forEach {
            (it as model.Comment).u = repository.store.localProvider.isLike(it.commentId)
        }

        commentList.latestComment?.forEach {
            (it as model.Comment).u = repository.store.localProvider.isLike(it.commentId)
        }
        commentList
    }

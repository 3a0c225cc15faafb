/*
 * Sets each comment's u from the local provider's isLike by commentId, mutating and returning the
 * input list.
 */
package com.elritix.data

import model.Comment

internal class GetCommentsLikeFiller(private val repository: CommentDataRepository) :
    (List<Comment>) -> List<Comment> by {
        it.forEach { comment ->
            comment.u = repository.store.localProvider.isLike(comment.commentId)
        }
        it
    }

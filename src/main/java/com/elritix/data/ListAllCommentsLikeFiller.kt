/*
 * Fills u on every comment from isLike of its commentId, changing the given list in place and
 * returning it.
 */
package com.elritix.data

import model.Comment

internal class ListAllCommentsLikeFiller(private val repository: CommentDataRepository) :
    (List<Comment>) -> List<Comment> by {
        it.forEach { comment ->
            comment.u = repository.store.localProvider.isLike(comment.commentId)
        }
        it
    }

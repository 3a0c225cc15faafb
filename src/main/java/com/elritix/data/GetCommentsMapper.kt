/*
 * Maps each CommentModel through v_2's mapComment, keeping the list's order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.CommentModel
import kotlin.reflect.v_2
import model.Comment

internal object GetCommentsMapper : (List<CommentModel>) -> List<Comment> by {
    it.map { commentModel -> with(v_2) { commentModel.mapComment } }
}

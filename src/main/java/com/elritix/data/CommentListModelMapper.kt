/*
 * Builds a CommentList from a CommentListModel, mapping recommendComment and zxList element by
 * element through v_2's mapComment into new ArrayList<Any> copies; a null source list stays null.
 */
package com.elritix.data

import com.elritix.data.network.model.CommentListModel
import kotlin.reflect.v_2
import model.CommentList

internal object CommentListModelMapper : (CommentListModel) -> CommentList by { commentListModel ->
    CommentList(
        recommendComment = commentListModel.recommendComment?.map { with(v_2) { it.mapComment } }?.let { ArrayList<Any>(it) },
        latestComment = commentListModel.zxList?.map { with(v_2) { it.mapComment } }?.let { ArrayList<Any>(it) }
    )
}

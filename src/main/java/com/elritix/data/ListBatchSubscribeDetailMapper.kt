/*
 * Converts network batch-subscription details into BatchSubscribeDetail objects, one per model and
 * in the same order, copying book id, chapter id, time and chapter title.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeDetailModel
import app.model.BatchSubscribeDetail

internal object ListBatchSubscribeDetailMapper : (List<BatchSubscribeDetailModel>) -> List<BatchSubscribeDetail> {
    override fun invoke(
        it: List<BatchSubscribeDetailModel>
    ): List<BatchSubscribeDetail> = it.map { model ->
        BatchSubscribeDetail(
            model.bookId,
            model.chapterId,
            model.time,
            model.chapterTitle
        )
    }
}

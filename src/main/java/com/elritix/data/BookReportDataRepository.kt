package com.elritix.data

import com.evbetor.app.ad.AdUtils
import lf.Single

class BookReportDataRepository(@JvmField val coreStore: BookShelfSession) {
    fun reportComment(bookId: Int, complaint_id: Int): Single<*> {
        val remote = coreStore.network.client.api.submitCommentComplaint(bookId, complaint_id)
        // The reply is mapped first. AdUtils.composeSingle then wraps the mapped
        // chain.
        val mapped = remote.map { model -> with(kotlin.reflect.v_2) { model.mapComplaintChapter } }
        return AdUtils.composeSingle(mapped, mapped) as Single<*>
    }
}

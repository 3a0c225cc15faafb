package com.elritix.data

import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.transform.ChangeNotifier
import mapper.toReportResult
import model.ReportResult
import java.util.ArrayList

class ReportChapterMapper(private val repository: BookReportDataRepository, private val bookId: Int, private val chapterId: Int) : (ComplaintChapterModel) -> ReportResult {
    override fun invoke(it: ComplaintChapterModel): ReportResult {
        // Only status 1 updates the shielded list; the result is returned whatever the status.
        if (it.data.status == 1) {
            // Append the chapter to the cached list of shielded chapter ids of the book
            val cache = repository.dataSources.cache
            val json = cache.getString("shield_chapters:$bookId")
            // A blank stored value means no chapters are shielded yet.
            val ids: List<Int> = if (json.isBlank()) {
                emptyList()
            } else {
                // A null parse result is also treated as an empty list.
                com.airbnb.epoxy.b_2.e(cache.jsonProvider.parser(), Int::class.javaObjectType, json)?.map { id -> id } ?: emptyList()
            }
            if (ids.isEmpty()) {
                cache.saveShieldChapters(bookId, mutableListOf(chapterId))
            } else {
                val list = ArrayList<Int>()
                list.addAll(ids)
                // The id is appended without a presence check, so reporting the same chapter twice
                // stores it twice.
                list.add(chapterId)
                cache.saveShieldChapters(bookId, list)
            }
            // Listeners are notified only after the save, so they read the updated list.
            ChangeNotifier.notifyChange("book_shield_list")
        }
        return it.toReportResult()
    }
}

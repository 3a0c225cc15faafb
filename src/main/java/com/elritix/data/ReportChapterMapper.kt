/*
 * Maps a chapter complaint response to a ComplaintChapter and, when the response status is true,
 * records the chapter as shielded for its book. The ids live in the repository cache as a JSON
 * integer list under a per-book key. The mapper reads that list, appends chapterId, saves it back,
 * and only then invalidates book_shield_list.
 */
package com.elritix.data

import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.cache.CacheClient
import com.elritix.data.transform.RxStore
import model.ComplaintChapter
import java.util.ArrayList

class ReportChapterMapper(private val repository: BookReportDataRepository, private val bookId: Int, private val chapterId: Int) : (ComplaintChapterModel) -> ComplaintChapter {
    override fun invoke(it: ComplaintChapterModel): ComplaintChapter {
        if (it.data.status) {
            // Append the chapter to the cached list of shielded chapter ids of the book
            val cache = repository.coreStore.cache
            val json = cache.getString("shield_chapters:$bookId")
            // A blank stored string means no chapter is shielded yet, and a parse that yields null
            // also falls back to an empty list.
            val ids: List<Int> = if (json.isBlank()) {
                emptyList()
            } else {
                (cache.target as CacheClient).moshi().adapter<List<Int>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, Int::class.javaObjectType)).fromJson(json)?.map { id -> id } ?: emptyList()
            }
            if (ids.isEmpty()) {
                cache.saveShieldChapters(arrayListOf(chapterId), bookId)
            } else {
                val list = ArrayList<Int>()
                list.addAll(ids)
                list.add(chapterId)
                cache.saveShieldChapters(list, bookId)
            }
            RxStore.invalidate("book_shield_list")
        }
        return with(kotlin.reflect.v_2) { it.mapComplaintChapter }
    }
}

/*
 * Builds search requests, sends them through the store's network API, runs each response through
 * ExceptionTransform and maps the results into app book models. When a caller gives no section,
 * most methods fill in the gender value read from store.cache, which also feeds many sectionFilter
 * arrays. Paged lists return app.model.Pagination carrying total, next and nextToken, while the
 * other methods return plain lists. The repository holds no state of its own beyond the store it
 * wraps.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchByBookNameModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.transform.ExceptionTransform
import java.util.concurrent.TimeUnit

class SearchDataRepository(private val store: AppStore) {

    /** The app store; its database holds the search_history table (searchHistoryDao). */
    val localSource: AppStore
        get() = store

    /**
     * Holds 86,400,000, the number of milliseconds in one day.
     */
    private val dayInMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    /**
     * Asks the API for hot words with the argument 24 and keeps only the response's words list.
     */
    fun getHotSearchWords() =
        store.network.api.api.getHotSearchWords(24).compose(ExceptionTransform()).map {
            it.words
        }

    /**
     * Keyword search that passes every filter through unchanged, so nullable filters are sent as
     * given and no cached gender is used.
     */
    fun searchBook(
        section: Int,
        keyword: String,
        offset: Int,
        type: String?,
        status: Int?,
        order: Int?,
        sectionFilter: IntArray
    ) =
        store.network.api.api.searchMulti(
            SearchModel(
                offset = offset,
                keyword = keyword,
                section = section,
                status = status,
                order = order,
                bookTag = type,
                sectionFilter = sectionFilter
            )
        ).compose(ExceptionTransform()).map {
            // The result page reads one page with its paging fields (app.model.Pagination).
            app.model.Pagination(it.data.map { book -> book.toSearchBook() }, it.total, it.next, it.nextToken)
        }

    /**
     * Always asks from offset 0 with no limit, takes the section from the cached gender and
     * filters on sections 1 and 2. Results become Book, not SearchBook.
     */
    fun searchBookByName(bookName: String) =
        store.network.api.api.searchBookByName(
            SearchByBookNameModel(
                offset = 0,
                limit = null,
                bookName = bookName,
                section = store.cache.getGender(),
                sectionFilter = intArrayOf(1, 2)
            )
        ).compose(ExceptionTransform()).map { books ->
            books.data.map { book -> book.toBook() }
        }

    /**
     * The response is already a list, so each entry is mapped directly to Book.
     */
    fun getAuthorOtherBook(bookId: Int) =
        store.network.api.api.getSameAuthorBooks(bookId).compose(ExceptionTransform()).map { books ->
            books.map { book -> book.toBook() }
        }

    /**
     * Browse search with an empty keyword. The section, class1 and class2 strings are parsed with
     * toInt, so a non-numeric value throws NumberFormatException before any request is sent. For
     * example, isFirst = true with section null and a cached gender of 2 sends section 2.
     */
    fun searchBook(
        offset: Int,
        tag: String?,
        class1: String? = null,
        class2: String? = null,
        section: String? = null,
        isFirst: Boolean? = false,
        type: String?,
        status: Int? = null,
        order: Int? = null
    ) = store.network.api.api.searchMulti(
        SearchModel(
            offset = offset,
            keyword = "",
            // On the first search without a section, the user's gender section is used
            section = (if (isFirst == true && section.isNullOrEmpty()) store.cache.getGender().toString() else section)?.toInt(),
            status = status,
            order = order,
            bookTag = tag,
            classId = class1?.toInt(),
            subclassId = class2?.toInt(),
            sectionFilter = intArrayOf(store.cache.getGender())
        )
    )
        .compose(ExceptionTransform())
        .map {
            // Only the books are kept; total and the paging tokens are dropped.
            it.data.map { book -> book.toSearchBook() }
        }

    /**
     * Sorts with order 3. The section may come from the caller, but sectionFilter always holds the
     * cached gender alone.
     */
    fun searchHotBook(offset: Int, section: Int? = null) =
        store.network.api.api.searchMulti(
            SearchModel(
                offset = offset,
                section = section ?: store.cache.getGender(),
                order = 3,
                sectionFilter = intArrayOf(store.cache.getGender())
            )
        ).compose(ExceptionTransform()).map {
            // The genre search list reads a page with its total (app.model.Pagination of SearchBook).
            app.model.Pagination(it.data.map { book -> book.toSearchBook() }, it.total, it.next, it.nextToken)
        }

    /**
     * Sends status 2. Unlike searchHotBook, sectionFilter here follows the section argument and
     * falls back to the gender only when it is null.
     */
    fun searchCompletingBook(offset: Int, section: Int? = null) =
        store.network.api.api.searchMulti(
            SearchModel(
                offset = offset,
                section = section ?: store.cache.getGender(),
                status = 2,
                sectionFilter = intArrayOf(section ?: store.cache.getGender())
            )
        ).compose(ExceptionTransform()).map {
            app.model.Pagination(it.data.map { book -> book.toSearchBook() }, it.total, it.next, it.nextToken)
        }


    /**
     * Sends the gender section only on the first call; later calls send a null section.
     */
    fun searchFilter(offset: Int, keyword: String, isFirst: Boolean, type: String? = null) =
        store.network.api.api.getSearchFilters(
            SearchModel(
                offset = offset,
                keyword = keyword,
                section = if (isFirst) store.cache.getGender() else null,
                sectionFilter = intArrayOf(1, 2)
            )
        ).compose(ExceptionTransform()).map {
            // The identity map returns the filter response unchanged.
            it
        }

    /**
     * Sends free = 1, and both section and sectionFilter follow the same argument-or-gender
     * fallback.
     */
    fun searchFreeBook(offset: Int, section: Int? = null) =
        store.network.api.api.searchMulti(
            SearchModel(
                offset = offset,
                section = section ?: store.cache.getGender(),
                free = 1,
                sectionFilter = intArrayOf(section ?: store.cache.getGender())
            )
        ).compose(ExceptionTransform()).map {
            app.model.Pagination(it.data.map { book -> book.toSearchBook() }, it.total, it.next, it.nextToken)
        }

    /**
     * Caps the page at 10 books in the caller's section and returns Book items without paging
     * fields.
     */
    fun searchFreeBookLimit(section: Int, offset: Int) =
        store.network.api.api.searchMulti(
            SearchModel(
                offset = offset,
                limit = 10,
                section = section,
                free = 1,
                sectionFilter = intArrayOf(section)
            )
        ).compose(ExceptionTransform()).map {
            it.data.map { book -> book.toBook() }
        }
}

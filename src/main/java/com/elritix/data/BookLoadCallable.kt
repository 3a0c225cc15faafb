/*
 * Loads a book's chapter catalog when kind is 0, or the book's details for any other kind,
 * returning an Rx Single. Each path serves a fresh local copy when allowed, else requests the
 * network, writes the reply back to local storage and falls back to the local copy on failure.
 */
package com.elritix.data

import com.evbetor.app.ad.AdUtils
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import java.util.concurrent.Callable
import kotlin.reflect.v_2
import lf.Single

class BookLoadCallable(
    @JvmField val source: Any,
    @JvmField val bookId: Int,
    @JvmField val kind: Int,
    @JvmField val forceRefresh: Boolean,
) : Callable<Any> {
    override fun call(): Any = when (kind) {
        0 -> {
            val repo = source as BookDataRepository
            val cached = repo.store.cache
                .getCachedCatalog(bookId)
                .orEmpty()
            // An empty cached list counts as no cache, so it always triggers a request.
            if (!forceRefresh && cached.isNotEmpty()) {
                Single.just(cached.map { v_2.X(it, bookId) })
            } else {
                // On failure the chapters read before the request are emitted, which is an empty
                // list when nothing was cached.
                val remote = repo.store.network.client.api
                    .getSimpleChapters(bookId, 0, 0, 0, null, null)
                (AdUtils.composeSingle(remote, remote) as Single<SimpleBookCatalogModel>)
                    .doOnSuccess { catalog -> repo.store.cache.cacheCatalog(bookId, catalog.chapters) }
                    .map { catalog -> catalog.chapters.map { v_2.X(it, bookId) } }
                    // Fall back to the cached chapters when the request fails
                    .onErrorReturnItem(cached.map { v_2.X(it, bookId) })
            }
        }

        else -> {
            val s = source as BookShelfDataRepository
            val bookDao = (s.coreStore.database.provider.db as AppDatabase).bookDao()
            val local = bookDao.findById(bookId)
            // The stored book is used while it is younger than 30 minutes
            if (local != null &&
                System.currentTimeMillis() - local.bookUpdateTime * 1000L <= 1800000L &&
                !forceRefresh &&
                !local.bookUpdateState
            ) {
                // bookUpdateTime is in seconds; with bookUpdateTime 1000 the stored book is used
                // until the clock reaches 2,800,000 ms.
                Single.just(local).map { entity -> entity.toDomain() }
            } else {
                val remote = s.coreStore.network.client.api.getBookDetail(bookId, null)
                (AdUtils.composeSingle(remote, remote) as Single<BookModel>)
                    .map { model ->
                        val entity = model.toEntity()
                        (s.coreStore.database.provider.db as AppDatabase).bookDao().replace(entity)
                        entity
                    }
                    .onErrorResumeNext { error: Throwable ->
                        if (local != null) {
                            // A failed request falls back to the stored book whatever its age;
                            // without one, the error is passed on.
                            Single.just(local)
                        } else {
                            Single.error(error)
                        }
                    }
                    .map { entity -> entity.toDomain() }
            }
        }
    }
}

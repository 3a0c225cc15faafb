/*
 * Fetches splash, bookshelf, genre, topic, recommendation and ranking data from the network
 * service and maps each response with mapper extensions. Most queries pass through
 * ExceptionTransform before mapping. The two Completable methods write results into the store and
 * drop the value. Several calls use store.cache.section() when no section or channel is given.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class RecommendDataRepository(val store: AppStore) {
    /**
     * Requests splash data with argument 1 and saves it on success. No ExceptionTransform is
     * applied, so errors reach the subscriber unchanged.
     */
    fun fetchSplashRecommend(): Completable {
        return store.network.client.service.value
            .getSplash(1)
            .doOnSuccess { store.saveSplash(it) }
            .ignoreElement()
    }

    /**
     * The filters run in order. An empty response is dropped before mapping, and the mapped shelf
     * is saved only while store.isBookshelfEmpty() holds, so an existing shelf is kept. If either
     * filter rejects, nothing is saved and the chain still completes.
     */
    fun initBookshelf(): Completable {
        return store.network
            .fetchByType("init_bookshelf", store.cache.section())
            .filter { it.isNotEmpty() }
            .map { it.initBookshelfMapper() }
            .filter { store.isBookshelfEmpty() }
            .doOnSuccess { store.saveBookshelf(it) }
            .ignoreElement()
    }

    /**
     * A null channel falls back to the cached section. BUFFER holds every emission from
     * NewGenreOnSubscribe until the subscriber requests it.
     */
    fun getNewGenre(channel: Int?) =
        Flowable
                .create(
                        NewGenreOnSubscribe(this, channel ?: store.cache.section()),
                        BackpressureStrategy.BUFFER
                ).map { it.newGenreMapper() }

    fun getBookTopicList(sex: Int) =
        store.network.client.service.value.getTopicBookDetails(sex)
                .compose(ExceptionTransform())
                .map { it.bookTopicListMapper() }

    /**
     * gender!! throws NullPointerException as soon as this is called with null, before any request
     * is built.
     */
    fun getBookStoreMore(id: String, gender: Int?) =
        store.network.client.service.value.getMoreRecommendations(id, gender!!)
                .compose(ExceptionTransform())
                .map { it.bookStoreMoreMapper() }

    fun getRecommend() =
        store.network.client.service.value.getRecommendationsBySection("lottery", store.cache.section())
                .compose(ExceptionTransform())
                .map { it.recommendMapper() }

    fun getBookTopic(page: Int, order: Int?) =
        store.network.client.service.value.getTopicBookList(3, order, page, 15)
                .compose(ExceptionTransform())
                .map { it.bookTopicMapper() }

    // The section falls back to the cached one when none is given
    fun getGenreList(
        classType: String,
        targetClassId: String,
        page: Int,
        section: Int?,
        order: Int?,
        status: Int?
    ) =
        store.network.client.service.value
                .getBookList(classType, targetClassId, page, 15, section ?: store.cache.section(), status, order)
                .compose(ExceptionTransform())
                .map { it.genreListMapper() }

    fun getBookDetailBookTopic(gender: Int, type: Int?) =
        store.network.client.service.value.getRelevantTopics(gender, type!!)
                .compose(ExceptionTransform())
                .map { it.bookDetailBookTopicMapper() }

    /**
     * endPageBooksMapper runs before ExceptionTransform, so the transform sees the mapped type.
     * endPageBooksTransformer then maps its output.
     */
    fun getEndPageBooks(id: Int, num: Int) =
        store.network.client.service.value.getEndPageBooks("book_end", id, num)
                .map { it.endPageBooksMapper() }
                .compose(ExceptionTransform())
                .map { it.endPageBooksTransformer() }

    fun getBookHotList(gender: Int) =
        store.network.client.service.value.getHotBookList(gender)
                .compose(ExceptionTransform())
                .map { it.bookHotListMapper() }
}

/*
 * Starts MMKV when built and hands out key-value stores: either the default store or one per book,
 * opened by the ID book:<bookId>:chapter. MMKV must be initialized before a store is opened, so a
 * CacheClient has to be constructed before any companion function runs. The Moshi serializer is
 * built on the first getSerializer call and reused after that.
 */
package com.elritix.data.cache

import com.evbetor.app.EvbetorApp
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV

class CacheClient(context: EvbetorApp) {

    init {
        MMKV.initialize(context)
    }

    companion object {
        fun openChapterStore(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter")


        fun defaultStore(): MMKV = MMKV.defaultMMKV()

        fun defaultMmkv(): MMKV = defaultStore()

        fun getCache(): MMKV = defaultStore()

        fun chapterMmkv(bookId: Int): MMKV = openChapterStore(bookId)

        fun mmkvForBook(bookId: Int): MMKV = openChapterStore(bookId)

    }

    private val adapter = lazy {
        adapterInitializer()
    }

    private val adapterRequest = lazy {
        adapterRequestInitializer()
    }


    private val serializer = lazy {
        serializerInitializer(this)
    }



    fun getSerializer(): Moshi = serializer.value as Moshi

    fun moshi(): Moshi = getSerializer()
}

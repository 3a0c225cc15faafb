package com.elritix.data

import cloud.CloudBookModel
import com.elritix.data.cache.CacheClient

internal class PushCloudBookShelfAllWithResponseLambda2_1(private val repository: BookShelfDataRepository):Function1<okhttp3.d0_2, List<CloudBookModel>> {
    override fun invoke(it: okhttp3.d0_2): List<CloudBookModel> {
        val cache = repository.coreStore.cache
        val json = it.d()
        val moshi = (cache.client as CacheClient).getSerializer()
        // The type from i_2.o selects the list adapter. A null parse result becomes an empty list,
        // never null.
        val type = com.facebook.appevents.i_2.o(List::class.java, CloudBookModel::class.java)
        return moshi.adapter<List<CloudBookModel>>(type)
            .fromJson(json) ?: emptyList()

    }
}

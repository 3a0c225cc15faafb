package com.elritix.data

import com.elritix.data.network.model.CloudBookShelfModel as CloudBookModel
import com.elritix.data.cache.CacheClient

internal class PushCloudBookShelfAllWithResponseLambda2_1(private val repository: BookShelfDataRepository):Function1<okhttp3.ResponseBody, List<CloudBookModel>> {
    override fun invoke(it: okhttp3.ResponseBody): List<CloudBookModel> {
        val cache = repository.coreStore.cache
        val json = it.string()
        val moshi = (cache.client as CacheClient).getSerializer()
        // The List<CloudBookModel> type selects the list adapter. A null parse result becomes an empty list,
        // never null.
        val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, CloudBookModel::class.java)
        return moshi.adapter<List<CloudBookModel>>(type)
            .fromJson(json) ?: emptyList()

    }
}

package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter

internal class PullCloudBookShelfAllWithResponseLambda1(private val repository: BookShelfDataRepository) : Function1<okhttp3.ResponseBody, CloudBookDataModel?> {
    override fun invoke(it: okhttp3.ResponseBody): CloudBookDataModel? {
        val cache = repository.coreStore.cache
        // The text from it.string() is parsed with the cache client's serializer. A null parse result
        // is passed on as null.
        val json = it.string()
        return CloudBookDataModelJsonAdapter((cache.client as CacheClient).getSerializer())
            .fromJson(json)
    }
}

/*
 * Pushes the shelf list and returns the server's shelf models. It builds the same JSON body as the
 * migration push, but with 0 in place of 1 in the second slot. It then maps the response body
 * through PushCloudBookShelfAllWithResponseLambda2_1, which parses it with the cache serializer
 * and gives an empty list for a null parse.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookShelfModel as CloudBookModel
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import request.RequestBookShelfListModel

internal class PushCloudBookShelfAllWithResponseLambda2(private val repository:BookShelfDataRepository,private val isFirst:Boolean):Function1<Pair<Int,List<RequestBookShelfListModel>>, io.reactivex.SingleSource<List<CloudBookModel>>> {
    override fun invoke(p1: Pair<Int, List<RequestBookShelfListModel>>): io.reactivex.SingleSource<List<CloudBookModel>> {
        val network = repository.coreStore.network
        val model = BookShelfSyncListModel(isFirst, 0, 2, p1.second)
        val adapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        val moshi = Moshi.Builder().add(RequestBookShelfListModel::class.java, adapter).build()
        val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = network.client.api.pushBookshelf(body)
        val onResponse = PushCloudBookShelfAllWithResponseLambda2_1(repository)
        // The map runs only on a successful response. A network error skips it and fails the
        // Single.
        return request.map { response -> onResponse(response) }

    }
}

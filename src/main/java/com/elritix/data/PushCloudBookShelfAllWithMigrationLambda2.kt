/*
 * Pushes the shelf list to the server as JSON. The pair's second element is wrapped in a sync
 * model with the constructor flag and the fixed values 1 and 2. That model is serialized by a
 * Moshi instance with the request-list adapter registered and sent as a UTF-8 JSON body.
 */
package com.elritix.data

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import request.RequestBookShelfListModel

internal class PushCloudBookShelfAllWithMigrationLambda2(private val repository: BookShelfDataRepository,private val isFirst:Boolean) :Function1<Pair<Int,List<RequestBookShelfListModel>>, io.reactivex.CompletableSource> {
    override fun invoke(p1: Pair<Int, List<RequestBookShelfListModel>>): io.reactivex.CompletableSource {
        val network = repository.coreStore.network
        val model = BookShelfSyncListModel(isFirst, 1, 2, p1.second)
        val adapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        // Registering this adapter makes the outer adapter use it for each
        // RequestBookShelfListModel element.
        val moshi = Moshi.Builder().add(RequestBookShelfListModel::class.java, adapter).build()
        val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = network.client.api.pushBookshelf(body)
        // Only completion or error of the push is kept, and the response body is dropped.
        return io.reactivex.Completable.fromSingle(request)

    }
}

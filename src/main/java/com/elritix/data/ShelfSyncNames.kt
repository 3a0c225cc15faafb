package com.elritix.data

import com.elritix.data.database.LocalProvider
import com.elritix.data.network.RemoteProvider
import com.elritix.data.network.model.CloudShelfModel
import com.squareup.moshi.Types
import io.reactivex.Completable
import okhttp3.ResponseBody

// The cloud shelf pull of the shelf repository: the server's shelf list (v1/bookshelf.pull answers
// with it) read into CloudShelfModels and stored.

/** The shelf the server answered with. */
fun RemoteProvider.parseCloudBookShelf(body: ResponseBody): List<CloudShelfModel> {
    val type = Types.newParameterizedType(List::class.java, CloudShelfModel::class.java)
    return api.serializer.adapter<List<CloudShelfModel>>(type).fromJson(body.string()) ?: emptyList()
}

/** Stores the server's shelf as the user's shelf. */
@Suppress("UNUSED_PARAMETER")
fun LocalProvider.replaceCloudBookShelf(uid: Int, books: List<CloudShelfModel>): Completable =
    Completable.fromAction { saveCloudShelf(books) }

/** The server's shelf (mode 2: the whole shelf). */
fun com.elritix.data.network.ApiService.pullCloudBookShelf(mode: Int) = pullBookshelf(mode)

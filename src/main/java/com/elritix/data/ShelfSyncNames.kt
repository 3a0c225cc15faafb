package com.elritix.data

import app.model2.BookShelfItem
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.RemoteProvider
import com.elritix.data.network.model.CloudShelfModel
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

// The cloud shelf steps of the shelf repository: the server's shelf list (v1/bookshelf.pull and
// v1/bookshelf.sync answer with it) read into CloudShelfModels, and the user's shelf pushed.

/** The shelf the server answered with. */
fun RemoteProvider.parseCloudBookShelf(body: ResponseBody): List<CloudShelfModel> {
    val type = Types.newParameterizedType(List::class.java, CloudShelfModel::class.java)
    return api.serializer.adapter<List<CloudShelfModel>>(type).fromJson(body.string()) ?: emptyList()
}

/** Pushes the shelf items (book_id, order, order_file, top, status) and reads back the server's shelf. */
@Suppress("UNUSED_PARAMETER")
fun RemoteProvider.pushCloudBookShelfAll(books: List<Map<String, Any>>, isMigration: Boolean): Single<List<CloudShelfModel>> {
    val type = Types.newParameterizedType(List::class.java, Map::class.java)
    val json = api.serializer.adapter<List<Map<String, Any>>>(type).toJson(books)
    return api.api.pushBookshelf(json.toRequestBody("application/json".toMediaType())).map { parseCloudBookShelf(it) }
}

/** The user's shelf books as push items; folders and empty rows (book id 0) are left out. */
fun List<BookShelfItem>.toPushList(): List<Map<String, Any>> = filter { it.bookId > 0 }.map {
    mapOf("book_id" to it.bookId, "order" to it.order, "order_file" to it.orderFile, "top" to it.top, "status" to 1)
}

/** Stores the server's shelf as the user's shelf. */
@Suppress("UNUSED_PARAMETER")
fun LocalProvider.replaceCloudBookShelf(uid: Int, books: List<CloudShelfModel>): Completable =
    Completable.fromAction { saveCloudShelf(books) }

fun LocalProvider.saveCloudBookShelf(uid: Int, result: List<CloudShelfModel>): Completable =
    replaceCloudBookShelf(uid, result)

/** The server's shelf (mode 2: the whole shelf). */
fun com.elritix.data.network.ApiService.pullCloudBookShelf(mode: Int) = pullBookshelf(mode)

/*
 * Writes the shelf models returned by a push into the current user's local shelf. It completes
 * once syncBookShelf succeeds, and the Boolean it returns is dropped.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookShelfModel as CloudBookModel
import app.util3.AppUtils

internal class  PushCloudBookShelfAllWithResponseLambda3 (private val repository: BookShelfDataRepository):Function1<List<CloudBookModel>, io.reactivex.CompletableSource> {
    override fun invoke(it: List<CloudBookModel>): io.reactivex.CompletableSource {
        val synced = repository.coreStore.database.syncBookShelf(AppUtils.toCloudShelfItems(it), repository.coreStore.getBalance())
        return io.reactivex.Completable.fromSingle(synced);
    }
}

package com.elritix.data

import com.elritix.data.network.model.CloudBookShelfModel as CloudBookModel
import app.util3.AppUtils

internal class  PushCloudBookShelfAllWithResponseLambda3 (private val repository: BookShelfDataRepository):Function1<List<CloudBookModel>, lf.d_2> {
    override fun invoke(it: List<CloudBookModel>): lf.d_2 {
        // The list returned by the server is written back through syncBookShelf for the same user
        // key.
        val synced = repository.coreStore.database.syncBookShelf(AppUtils.toCloudShelfItems(it), repository.coreStore.getBalance())
        return io.reactivex.internal.operators.completable.c_2(synced, 3);
    }
}

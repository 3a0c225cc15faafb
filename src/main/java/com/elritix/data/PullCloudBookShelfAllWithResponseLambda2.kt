/*
 * Stores the cloud shelf locally, choosing the path by the model's migration flag. The flag is
 * first saved per user, for example under "uer_is_migration:42" for id 42. The books then go
 * either to getFavoriteBooksForUser, whose folders lead to a migration push, or to syncBookShelf,
 * whose Boolean decides whether a full push follows.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import app.util3.AppUtils

internal   class PullCloudBookShelfAllWithResponseLambda2(private val repository: BookShelfDataRepository):Function1<CloudBookDataModel, io.reactivex.CompletableSource > {
    override fun invoke(it: CloudBookDataModel): io.reactivex.CompletableSource {
        val books = it.books
        return if (it.isMigration) {

            // This must be written before the save, because
            // PullCloudBookShelfAllWithResponseLambda2_1 reads the flag back and uses it as the
            // push's isFirst value.
            repository.coreStore.cache.putCacheBoolean("uer_is_migration:" + repository.coreStore.getBalance(), true)
            val saved = repository.coreStore.database.getFavoriteBooksForUser(AppUtils.toCloudShelfItems(books), repository.coreStore.getBalance())
            val next = PullCloudBookShelfAllWithResponseLambda2_1(repository)
            saved.flatMapCompletable { folders -> next(folders) }

        } else {
            repository.coreStore.cache.putCacheBoolean("uer_is_migration:" + repository.coreStore.getBalance(), false)
            val synced = repository.coreStore.database.syncBookShelf(AppUtils.toCloudShelfItems(books), repository.coreStore.getBalance())
            val next = PullCloudBookShelfAllWithResponseLambda2_2(repository)
            synced.flatMapCompletable { needPush -> next(needPush) }

        }

    }

}

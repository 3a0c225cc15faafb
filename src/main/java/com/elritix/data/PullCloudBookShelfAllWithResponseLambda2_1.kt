/*
 * Pushes the whole local shelf after a migration. It reads back the saved migration flag, builds
 * sync models from the user's shelf rows, and pushes only when the pair's first value is at most
 * 100.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import app.model2.BookShelfItem

internal  class PullCloudBookShelfAllWithResponseLambda2_1(private val repository:BookShelfDataRepository):Function1<List<BookShelfItem>, io.reactivex.CompletableSource > {
    override fun invoke(it: List<BookShelfItem>): io.reactivex.CompletableSource {
        val store = repository.coreStore
        val isMigration =
            store.cache.getCacheBoolean("uer_is_migration:" + store.getBalance(), false)

        val userId = store.getBalance()
        // The shelf is read when invoke runs, not when the Single is subscribed. The incoming
        // folder list is not used.
        val syncList = io.reactivex.Single.just(with(kotlin.reflect.v_2) { (store.database.provider.db as AppDatabase).bookShelfDao().getBookShelf(userId).toShelfSyncModels() })
        // Only push when the local list is small enough
        val pending = syncList.filter { pair -> PushCloudBookShelfAllWithMigrationLambda1(pair) }
        val push = PushCloudBookShelfAllWithMigrationLambda2(repository, isMigration)
        // If the filter drops the pair, the Maybe is empty and completes with no request.
        return pending.flatMapCompletable { pair -> push(pair) }
    }
}

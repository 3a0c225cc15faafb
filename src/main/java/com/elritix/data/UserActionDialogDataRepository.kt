/*
 * Serves data for user action popups: two methods fetch popup lists and per-position details from
 * the network through AdUtils.composeSingle, one watches a Room table of show times as a Flowable,
 * and one deletes show time rows. getUserActionDialogPageShowTime calls
 * getUserActionDialogPageData when the table has no row for the position.
 */
package com.elritix.data

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import com.google.android.gms.ads.nonagon.signalgeneration.RoomQueryCallable
import com.evbetor.app.ad.AdUtils
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.UserActionDialogDataModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import lf.Flowable
import lf.Single
import io.reactivex.schedulers.Schedulers

class UserActionDialogDataRepository(@JvmField val store: BookShelfSession) {
    fun getUserActionDialogData(): Single<*> {
        val remote = store.network.client.api.getAllPopups()
        return (AdUtils.composeSingle(remote, remote) as Single<UserActionDialogDataModel>)
            .map { model -> UserActionDialogDataMapper(model) }
    }

    fun getUserActionDialogPageData(popPosition: String): Single<*> {
        val remote = store.network.client.api.getPopupReportDetails(popPosition)
        // Only the values are mapped; the position keys pass through unchanged.
        return (AdUtils.composeSingle(remote, remote) as Single<Map<String, UserActionPopActionDetailModel>>)
            .map { details -> details.mapValues { kotlin.reflect.v_2.x0(it.value) } }
    }

    fun getUserActionDialogPageShowTime(popPosition: Int): Flowable<*> {
        val dao = (store.database.provider.db as AppDatabase).userActionDao()
        val query = androidx.room.a0_2.c(1, "select * from user_action_show_time where id=?")
        query.H(1, popPosition.toLong())
        val tables = arrayOf("user_action_show_time")
        val callable = RoomQueryCallable(dao.database as AppDatabase_Impl, 12, query, false)
        // createFlowable re-runs the callable whenever user_action_show_time changes, so
        // subscribers get fresh rows after each write to that table.
        return RxRoom.createFlowable(dao.database as AppDatabase_Impl, tables, callable)
            .flatMap { showTimes ->
                if (showTimes.isEmpty()) {
                    // The details reply is dropped and the empty row list is emitted once the
                    // request succeeds; a failed request ends the stream with its error.
                    getUserActionDialogPageData("$popPosition").toFlowable().map { showTimes }
                } else {
                    Flowable.just(showTimes)
                }
            }
            .map { showTimes -> showTimes.toUserActionShowTime() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * isAll true clears every show time row; false removes only rows older than the cutoff.
     */
    fun deleteShowTimes(isAll: Boolean) {
        val appDatabase = store.database.provider.db as AppDatabase
        if (isAll) {
            val dao = appDatabase.userActionDao()
            val db = dao.database as AppDatabase_Impl
            db.b()
            val deleteAll = dao.deleteAllStatement
            val statement = deleteAll.a()
            // Runs the prepared delete inside a transaction
            try {
                db.c()
                try {
                    statement.t()
                    db.p()
                } finally {
                    db.k()
                }
            } finally {
                // The statement is handed back to its holder even when executing it throws.
                deleteAll.release(statement)
            }
        } else {
            val dao = appDatabase.userActionDao()
            // With time 3,000,000 seconds the cutoff is 3,000,000 - 2,592,000 = 408,000, bound as
            // the statement's first argument.
            val time = System.currentTimeMillis() / 1000
            // Records older than 30 days are removed
            val expireBefore = time.toInt() - 3600 * 24 * 30
            val db = dao.database as AppDatabase_Impl
            db.b()
            val deleteOld = dao.deleteOldStatement
            val statement = deleteOld.a()
            statement.bindLong(1, expireBefore.toLong())
            try {
                db.c()
                try {
                    statement.t()
                    db.p()
                } finally {
                    db.k()
                }
            } finally {
                deleteOld.release(statement)
            }
        }
    }
}

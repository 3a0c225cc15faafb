package com.elritix.data

import app.model.PopupAct
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.db
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PopupActModel
import com.squareup.moshi.Types

// The steps of PopupActRepository's streams.

/** Keeps the fetched popup acts as the user's cached list (read back by ActDataRepository.getPopupActAt). */
internal fun popupActsSaver(repository: PopupActRepository): (PopupActListModel) -> Unit = { acts ->
    val cache = repository.store.cache
    val type = Types.newParameterizedType(List::class.java, PopupActModel::class.java)
    val json = (cache.storage as CacheClient).moshi().adapter<List<PopupActModel>>(type).toJson(acts.list)
    cache.putCacheString("popup_act:user:${repository.store.userId()}", json)
    // The rows rxPopupActs reads (and follows) by position: the fetched list replaces the stored one.
    val db = (repository.store.database.source.db as com.elritix.data.database.AppDatabase).popupActDao().db
    db.runInTransaction {
        db.openHelper.writableDatabase.execSQL("delete from PopupActEntity")
        acts.list.forEach {
            db.openHelper.writableDatabase.execSQL(
                "insert or replace into PopupActEntity (id, popPosition, title, `desc`, image, url, startTime, endTime, icon, cancelRectF, confirmRectF, displayTime) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(it.id, it.popPosition, it.title, it.desc, it.image, it.url, it.startTime, it.endTime, it.icon,
                    it.cancelRect.joinToString(","), it.confirmRect.joinToString(","), it.displayTime)
            )
        }
    }
}

/** A popup act as the popups show it, with its close and confirm areas. */
internal fun PopupActModel.toPopupAct() = PopupAct(
    id, title, desc, image, url, startTime, endTime, popPosition, icon, cancelRect.toFloatArray(), confirmRect.toFloatArray(), displayTime.toLong()
)

internal val popupActsMapper: (PopupActListModel) -> List<PopupAct> = { acts -> acts.list.map { it.toPopupAct() } }

/** Stored popup act rows as popup acts. */
internal val popupActRowsMapper: (List<*>) -> List<PopupAct> = { rows -> rows.filterIsInstance<PopupAct>() }

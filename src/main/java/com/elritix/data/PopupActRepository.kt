/*
 * Fetches popup activities from the API and observes the stored ones for each popup position
 * through Room. Unlike the ads config chain, the save step here receives the raw response, and
 * mapping with kind 18 comes after it.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.db
import com.elritix.data.network.ApiService
import domain.ActRepository

class PopupActRepository(val store: BookShelfSession) : ActRepository {

    fun fetchPopupActs(): io.reactivex.internal.operators.single.f {
        val request = (store.network.client.api.value as ApiService).getPopupList()
        val saveAction = popupActsSaver(this)
        val saved = io.reactivex.internal.operators.single.e_2(request, RxCallbackAdapter(17, saveAction), 1)
        val mapAction = popupActsMapper
        return io.reactivex.internal.operators.single.f(saved, RxCallbackAdapter(18, mapAction), 2)
    }

    /**
     * Emits a new list whenever popupactentity changes. The position fills the single placeholder
     * at index 1, so 3 matches popPosition=3.
     */
    fun rxPopupActs(position: Int): io.reactivex.internal.operators.flowable.t0_2 {
        val dao = (store.database.source.db as AppDatabase).popupActDao()
        val query = androidx.room.a0_2.c(1, "select * from popupactentity where popPosition=?")
        query.H(1, position.toLong())
        val tables = arrayOf("popupactentity")
        val callable = com.google.android.gms.ads.nonagon.signalgeneration.RoomQueryCallable(dao.db as AppDatabase_Impl, 10, query, false)
        val flowable = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
        val mapAction = popupActRowsMapper
        return io.reactivex.internal.operators.flowable.t0_2(flowable, RxCallbackAdapter(19, mapAction), 1)
    }
}

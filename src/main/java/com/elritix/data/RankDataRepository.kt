/*
 * Gives ranking screens their book lists, ranking tabs and topic lists. Book lists and topics are
 * single API requests through store.network, with the response mapped to domain types. Tabs come
 * from a Flowable built on RankingTabWithCache, which runs on the io scheduler.
 */
package com.elritix.data

import com.evbetor.app.ad.AdUtils
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.YlTopic1Model
import io.reactivex.BackpressureStrategy
import java.util.concurrent.TimeUnit

class RankDataRepository(val store: AppStore) {

    init {
        TimeUnit.HOURS.toMillis(6L)
    }


    fun listRankingBook(
        rankId: String,
        type: Int?,
        gender: Int,
        page: Int
    ): io.reactivex.internal.operators.single.f {
        // type is nullable but forced with !!, so a null type throws NullPointerException before
        // any request is made. The page size is fixed at 20.
        val rankingBooks = store.network.remote.api.value.getRankingBookList(type!!, rankId, gender, 20, page)
        val single = AdUtils.composeSingle(rankingBooks, rankingBooks) as io.reactivex.Single<*>
        val mapper = FunctionBridge(28) { model: RankingBookListModel -> model.toDomain() }
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }

    fun listRankingTabWithCache(type: Int?): io.reactivex.internal.operators.flowable.t0_2 {
        // BUFFER keeps every item emitted by RankingTabWithCache until downstream requests it, and
        // subscribeOn moves the source work onto the io scheduler.
        val tabs = io.reactivex.Flowable.create(RankingTabWithCache(type, this), BackpressureStrategy.BUFFER)
            .subscribeOn(uf.RxSchedulers.io)
        // Each emitted tab list model is turned into a list of domain tabs.
        val mapper = FunctionBridge(29) { models: RankingTabListModel -> models.tabs.map { it.toDomain() } }
        return io.reactivex.internal.operators.flowable.t0_2(tabs, mapper, 1)
    }


    fun listRankingTypeTopics(gender: Int, type: Int): io.reactivex.internal.operators.single.f {
        val topics = store.network.remote.api.value.getTopicList(gender, type)
        val single = AdUtils.composeSingle(topics, topics) as io.reactivex.Single<*>
        // The whole topic list is wrapped in one RankDataRepositoryYLlistRankingTypeTopic1 rather
        // than being mapped item by item.
        val mapper = FunctionAdapter(2) { models: List<YlTopic1Model> -> RankDataRepositoryYLlistRankingTypeTopic1(models) }
        return io.reactivex.internal.operators.single.f(single, mapper, 2)
    }
}

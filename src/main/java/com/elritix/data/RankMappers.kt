package com.elritix.data

import app.model.RankingBookList
import app.model.YlTopic
import app.util4.DispatchAdapter
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import com.elritix.data.network.model.RankingTabModel
import com.elritix.data.network.model.YlTopic1Model
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import kotlin.reflect.v_2

// The ranking repository's answers as the ranking screens take them.

/** A ranking tab with its rankings; the server gives no data type for a ranking, so it is 0. */
fun RankingTabModel.toDomain() = RankingTab(
    iconUrl, iconUrlActive, list.map { RankingSelect(0, it.rankId.toIntOrNull() ?: 0, it.rankName) }, rankTypeId, rankTypeTitle
)

fun RankingBookListModel.toDomain() = RankingBookList(ArrayList<Any>(list.map { v_2.p0(it) }), title)

fun YlTopic1Model.toDomain() = YlTopic(id, topic_name, short_name, intro, short_intro, add_time, section_id, topic_cover)

/** Keeps a tab's ranking list per language, with its save time (read back by RankingTabWithCache). */
fun DispatchAdapter.saveRankingTab(tabId: Int, list: RankingTabListModel) {
    val lang = getString("system:lang")
    val key = lang + ":rank_tab:" + tabId
    putCacheString(key, RankingTabListModelJsonAdapter((client as CacheClient).moshi()).toJson(list))
    putCacheLong(System.currentTimeMillis(), "$lang:$key:time")
}

/** The adapter the ranking source wraps its steps in. */
typealias RankRxFunctionAdapter<T, R> = RxFunctionAdapter<T, R>

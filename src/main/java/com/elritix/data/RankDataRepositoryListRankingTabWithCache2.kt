package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import model.RankingTabList

internal object RankDataRepositoryListRankingTabWithCache2 :
        (RankingTabListModel) -> RankingTabList {
    override fun invoke(it: RankingTabListModel): RankingTabList {
        // Copies each tab and its selects field by field, keeping order; empty tabs give an empty
        // RankingTabList.
        return RankingTabList(ArrayList<Any>(it.tabs.map { tab -> tab.toDomain() }))
    }
}

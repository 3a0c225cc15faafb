package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import model.RankingTabList

internal object RankDataRepositoryListRankingTabWithCache2 :
        (RankingTabListModel) -> RankingTabList {
    override fun invoke(it: RankingTabListModel): RankingTabList {
        // Copies each tab and its selects field by field, keeping order; empty tabs give an empty
        // RankingTabList.
        return RankingTabList(it.tabs.map { tab ->
            RankingTab(
                    tab.id,
                    tab.name,
                    tab.selects.map { s ->
                        RankingSelect(s.id, s.name, s.type)
                    },
                    tab.order,
                    tab.type)
        })
    }
}

/*
 * Forwards a loaded tab list to the view model's rankingTypeListSubject, cast to a list of
 * RankingTab.
 */
package com.torletor.app.ui.ranking

import app.model.RankingTabList
import com.elritix.domain.model.RankingTab

internal class RankingTypeListConsumer(
    private val viewModel: RankingViewModel
) : (RankingTabList) -> Unit {
    override fun invoke(tabList: RankingTabList) {

        viewModel.rankingTypeListSubject.onNext(tabList.list as List<RankingTab>)
    }
}

/*
 * Builds a DailyRewards from a DailyRewardsModel by copying only its reward and premiumName
 * values.
 */
package com.elritix.data

import model.DailyRewards
import com.elritix.data.network.model.DailyRewardsModel

object DailyRewardsMapper : (DailyRewardsModel) -> DailyRewards {
    override fun invoke(it: DailyRewardsModel): DailyRewards {
        return DailyRewards(
            reward = it.reward,
            premiumName = it.premiumName
        )
    }
}

/*
 * Builds a VipDailyRewards from its network model with positional arguments, so reward,
 * premiumName, hasReceived and desc must stay in constructor order.
 */
package com.elritix.data

import model.VipDailyRewards
import com.elritix.data.network.model.VipDailyRewardsModel

object VipDailyRewardsMapper : (VipDailyRewardsModel) -> VipDailyRewards {
    override fun invoke(it: VipDailyRewardsModel): VipDailyRewards {
        return VipDailyRewards(
            it.reward,
            it.premiumName,
            it.hasReceived,
            it.desc
        )
    }
}

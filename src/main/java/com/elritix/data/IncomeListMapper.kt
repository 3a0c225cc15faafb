/*
 * Converts network wallet-detail models into WalletDetail objects field by field, keeping list
 * order and size, with the same field copying as CoinListMapper.
 */
package com.elritix.data

import model.WalletDetail
import com.elritix.data.network.model.WalletDetailsModel

object IncomeListMapper : (List<WalletDetailsModel>) -> List<WalletDetail> {
    override fun invoke(it: List<WalletDetailsModel>): List<WalletDetail> {
        return it.map {
            WalletDetail(
                id = it.id,
                userId = it.userId,
                goldNum = it.goldNum,
                cashNum = it.cashNum,
                clientTime = it.clientTime,
                timeline = it.timeline,
                targetId = it.targetId,
                title = it.title
            )
        }
    }
}

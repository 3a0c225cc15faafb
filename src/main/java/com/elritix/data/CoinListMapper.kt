/*
 * Converts a list of network wallet-detail models into WalletDetail objects, one for each element
 * in the same order, copying the eight fields by name. An empty list yields an empty list.
 */
package com.elritix.data

import model.WalletDetail
import com.elritix.data.network.model.WalletDetailsModel

object CoinListMapper : (List<WalletDetailsModel>) -> List<WalletDetail> {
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

/*
 * Converts network reward records into RewardLog objects one to one, keeping list order.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardDetailModel
import app.model.RewardLog

internal object ListRewardLogMapper : (List<RewardDetailModel>) -> List<RewardLog> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardLog> = list.map {
        val id = it.id
        val coin = it.costCoin
        val premium = it.costPremium
        // Reward records carry no chapter, so every RewardLog gets chapter id 0.
        val chapterId = 0
        val bookId = it.bookId
        val name = it.bookName
        val time = it.costTime
        RewardLog(id, bookId, chapterId, coin, premium, name, time, it.prizeDesc)
    }
}

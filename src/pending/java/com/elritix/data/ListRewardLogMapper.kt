package com.elritix.data

import com.elritix.data.network.model.RewardDetailModel
import app.model.RewardLog

internal object ListRewardLogMapper : (List<RewardDetailModel>) -> List<RewardLog> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardLog> = list.map {
        val id = it.id
        val coin = it.coin
        val premium = it.premium
        val chapterId = it.chapterId
        val bookId = it.bookId
        val name = it.name
        val time = it.time
        // Arguments are positional. bookId and chapterId precede coin and premium.
        RewardLog(id, bookId, chapterId, coin, premium, name, time)
    }
}

/*
 * Converts network cost-detail models into CostDetail objects one to one, keeping list order.
 */
package com.elritix.data

import com.elritix.data.network.model.CostDetailModel
import app.model.CostDetail

internal object ListCostBookDetailMapper : (List<CostDetailModel>) -> List<CostDetail> {
    override fun invoke(list: List<CostDetailModel>): List<CostDetail> = list.map {
        val id = it.id
        // Only a batch value of exactly 1 marks a batch purchase, and 0, 2 or any other value
        // gives false.
        val isBatch = it.batch == 1
        val premium = it.premium
        val costTime = it.costTime
        val bookId = it.bookId
        val chapterId = it.chapterId
        val coin = it.coin
        val discountCoin = it.discountCoin
        val chapterTitle = it.chapterTitle
        CostDetail(id, bookId, chapterId, coin, premium, costTime, discountCoin, chapterTitle, isBatch)
    }
}

/*
 * Converts network cost-book models into CostBook objects one to one, in order, copying fields and
 * wrapping the cover only when one is present.
 */
package com.elritix.data

import com.elritix.data.network.model.CostBookModel
import app.model.CostBook
import kotlin.reflect.v_2

internal object ListCostBooksMapper : (List<CostBookModel>) -> List<CostBook> {
    override fun invoke(list: List<CostBookModel>): List<CostBook> = list.map {
        val coin = it.coin
        // A null cover gives a null BookCover; otherwise the vert of v_2.f0's result becomes the
        // BookCover.
        val bookCover = it.cover?.let { cover -> app.model.BookCover(v_2.f0(cover).vert) }
        val isDiscount = it.isDiscount
        val entireSubscription = it.entireSubscription
        val premium = it.premium
        val costNum = it.costNum
        val bookId = it.bookId
        val bookName = it.bookName
        val authorName = it.authorName
        val costTime = it.costTime
        val vipBookLabel = it.vipBookLabel
        // The constructor takes its arguments in a different order from the reads above, so any
        // change here must follow the CostBook parameter order.
        CostBook(
            coin,
            premium,
            costNum,
            bookId,
            bookName,
            authorName,
            isDiscount,
            bookCover,
            entireSubscription,
            costTime,
            vipBookLabel
        )
    }
}

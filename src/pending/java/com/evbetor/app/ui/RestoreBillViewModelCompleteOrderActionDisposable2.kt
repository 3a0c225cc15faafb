package com.evbetor.app.ui

import com.evbetor.app.ui.payment.billing.CompleteOrder
import io.reactivex.internal.operators.single.e_2
import result.BookListResult

private class RestoreBillViewModelCompleteOrderActionDisposable2(outer: RestoreBillViewModel) : (CompleteOrder) -> BookListResult {
    private val outer: RestoreBillViewModel? = outer

    override fun invoke(order: CompleteOrder): BookListResult {
        val result: BookListResult
        // The channel is matched ignoring case. Every other channel goes through
        // completeGooglePlay.
        if (order.channel.equals("huawei", ignoreCase = true)) {
            result = e_2(
                    outer!!.repo!!.completeHuaWei(order.packageName, order.sku, order.purchaseToken, order.orderId, null, order.channel),
                    ({ it.setNote(order.channel) }),
                    1
            )
        } else {
            result = e_2(
                    outer!!.repo!!.completeGooglePlay(order.packageName, order.sku, order.purchaseToken, order.orderId, null),
                    ({ it.setNote(order.channel) }),
                    1
            )
        }
        return result
    }
}

/*
 * Chooses the repository call that completes a purchase by channel. "huawei", matched ignoring
 * case, goes to completeHuaWei, and anything else goes to completeGooglePlay. Both paths pair the
 * call with a Consumer that writes the order's channel into a PaymentResult's note, the key
 * RestoreBillViewModelCompleteOrderActionDisposable3 looks up.
 */
package com.evbetor.app.ui

import com.evbetor.app.ui.payment.billing.CompleteOrder
import io.reactivex.internal.operators.single.e_2
import app.model.PaymentResult
import io.reactivex.functions.Consumer

class RestoreBillViewModelCompleteOrderActionDisposable2(outer: RestoreBillViewModel) : (CompleteOrder) -> e_2 {
    private val outer: RestoreBillViewModel? = outer

    override fun invoke(order: CompleteOrder): e_2 {
        val result: e_2
        if (order.channel.equals("huawei", ignoreCase = true)) {
            result = e_2(
                    outer!!.repo!!.completeHuaWei(order.packageName, order.sku, order.purchaseToken, order.orderId, null, order.channel),
                    Consumer<PaymentResult> { it.note = order.channel },
                    1
            )
        } else {
            result = e_2(
                    outer!!.repo!!.completeGooglePlay(order.packageName, order.sku, order.purchaseToken, order.orderId, null),
                    Consumer<PaymentResult> { it.note = order.channel },
                    1
            )
        }
        return result
    }
}

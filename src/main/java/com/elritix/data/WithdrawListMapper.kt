/*
 * Converts each exchange cash log model into an ExchangeCashLog, keeping list order, with the same
 * ten positional fields as the detail mapper; reordering these arguments would swap values between
 * parameters of matching types.
 */
package com.elritix.data

import model.ExchangeCashLog
import com.elritix.data.network.model.ExchangeCashLogModel

object WithdrawListMapper : (List<ExchangeCashLogModel>) -> List<ExchangeCashLog> {
    override fun invoke(it: List<ExchangeCashLogModel>): List<ExchangeCashLog> {
        return it.map {
            ExchangeCashLog(
                it.id,
                it.userId,
                it.channel,
                it.cash,
                it.timeline,
                it.completeTime,
                it.status,
                it.statusText,
                it.typeText,
                it.channelText
            )
        }
    }
}

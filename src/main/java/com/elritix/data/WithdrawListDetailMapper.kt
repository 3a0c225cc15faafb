/*
 * Copies an ExchangeCashLogDetailModel into an ExchangeCashLogDetail using ten positional
 * arguments, so the sequence from id through channelText must match the constructor's parameter
 * order or values land in the wrong fields.
 */
package com.elritix.data

import model.ExchangeCashLogDetail
import com.elritix.data.network.model.ExchangeCashLogDetailModel

object WithdrawListDetailMapper : (ExchangeCashLogDetailModel) -> ExchangeCashLogDetail {
    override fun invoke(it: ExchangeCashLogDetailModel): ExchangeCashLogDetail {
        return ExchangeCashLogDetail(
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

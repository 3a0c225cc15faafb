/*
 * Converts network purchase-detail models into PurchaseDetail objects one to one, in order,
 * renaming fields along the way.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseDetailModel
import app.model.PurchaseDetail

internal object ListPurchaseDetailMapper : (List<PurchaseDetailModel>) -> List<PurchaseDetail> {
    override fun invoke(list: List<PurchaseDetailModel>): List<PurchaseDetail> = list.map {
        val orderFeeFiat = it.orderFee
        val timeStamp = it.orderModify
        val productName = it.productName
        val vc = it.orderCoin
        val payVc = it.orderPremium
        val abbreviation = it.channelName
        val fiatAbbreviation = it.currencyCode
        // Arguments go in the constructor's order: fee, coin, premium, modify time, product name,
        // channel name and currency code, which differs from the order they are read.
        PurchaseDetail(
            orderFeeFiat,
            vc,
            payVc,
            timeStamp,
            productName,
            abbreviation,
            fiatAbbreviation
        )
    }
}

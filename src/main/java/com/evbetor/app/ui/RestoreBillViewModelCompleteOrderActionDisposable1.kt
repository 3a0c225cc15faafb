/*
 * Fills in the order id of a completed purchase. It reads the id column of payment_order for the
 * row with the same skuId and channel, then returns a new CompleteOrder that carries that id, with
 * the package name, sku, purchase token and channel copied over.
 */
package com.evbetor.app.ui

import android.database.Cursor
import androidx.credentials.v_2
import com.elritix.data.database.AppDatabase
import com.evbetor.app.ui.payment.billing.CompleteOrder

class RestoreBillViewModelCompleteOrderActionDisposable1(outer: RestoreBillViewModel) : (CompleteOrder) -> CompleteOrder {
    private val outer: RestoreBillViewModel? = outer

    override fun invoke(order: CompleteOrder): CompleteOrder {
        val packageName = order.packageName
        // Throws if the view model or its repo is null.
        val repo = outer!!.repo!!
        val skuId = order.sku
        val channel = order.channel
        val dao = (v_2.store.database.databaseManager.roomDatabase as AppDatabase).bookWhiteListDao()
        val query = androidx.room.a0_2.c(2, "select id from payment_order where skuId=? and channel=?")
        query.q(1, skuId)
        query.q(2, channel)
        val roomDatabase = dao.db
        roomDatabase.b()
        val cursor: Cursor = com.facebook.appevents.l_2.s(roomDatabase, query, false)
        // Only the first matching row is used, and with no row the id is null. The cursor is
        // closed and d() is called in finally, even if reading throws.
        val orderId = try {
            if (cursor.moveToFirst()) {
                cursor.getString(0)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.d()
        }
        val purchaseToken = order.purchaseToken
        return CompleteOrder(packageName, skuId, purchaseToken, orderId, channel)
    }
}

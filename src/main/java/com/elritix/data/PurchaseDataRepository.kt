/*
 * Builds the purchase flows on top of one BookShelfSession. Product, channel, discount and
 * product-info requests go through its network client and are mapped into app-side results. Order
 * creation and store-purchase verification also write the server's order into the session database
 * before mapping. The local payment_order table is read and written directly through the payment
 * order DAO with hand-bound queries, so listOrders and removeOrder share its column names and the
 * "googleplay" channel value. Most request methods chain the network call, an error-handling step
 * and a mapping step, and refreshCompleteOrder picks the verification flow by channel.
 */
package com.elritix.data

import android.database.Cursor
import com.evbetor.app.ad.RxTransforms
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.db
import com.elritix.data.database.insert
import com.elritix.data.database.updateTokenStatement
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.CompleteOrderModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.transform.ErrorTransformer
import io.reactivex.BackpressureStrategy
import app.model.PaymentOrder
import java.util.concurrent.TimeUnit

class PurchaseDataRepository(
    val store: BookShelfSession
) {

    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    val cacheDurationMillis = TimeUnit.MINUTES.toMillis(30)

    init {
        TimeUnit.SECONDS.toMillis(10)
    }

    fun getProductList(channel: String, source: String): io.reactivex.internal.operators.single.f {
        val response = store.network.getProductList(channel, source)
        // Unlike the other single-response requests here, which call handleSingleErrors with the
        // response passed twice, this one goes through RxTransforms.handleErrors.
        val checked = RxTransforms.handleErrors(response) as lf.y_2<*>
        // A null data field reaches ProductListMapper as an empty list, so the mapper never
        // receives null.
        return io.reactivex.internal.operators.single.f(
            checked,
            RxFunctionAdapter(27) { response: PurchaseWithBannerModel ->
                ProductListMapper(response.data.orEmpty())
            },
            2
        )
    }

    fun getPaymentChannels(mark: String, ignoreCache: Boolean): io.reactivex.internal.operators.flowable.t0_2 {
        // mark and ignoreCache go to CachedFlowableSource together with this repository. With
        // BackpressureStrategy.LATEST, only the newest undelivered model is kept when the
        // subscriber falls behind.
        val source = io.reactivex.Flowable.create(CachedFlowableSource(this, 2, mark, ignoreCache), BackpressureStrategy.LATEST)
            .subscribeOn(uf.RxSchedulers.io)
        // Each entry of channelList is converted on its own, so the result list has the same
        // length and order as channelList.
        return io.reactivex.internal.operators.flowable.t0_2(
            source,
            RxFunctionAdapter(18) { channels: PaymentChannelsModel -> channels.channelList.map { kotlin.reflect.v_2.l0(it) } },
            1
        )
    }

    fun getPaymentChannelsPayList(type: Int): io.reactivex.internal.operators.single.f {
        val network = store.network
        // type is sent as decimal text (for example, 3 becomes "3"), and source is always
        // "dialog".
        val params = mapOf(
            "not_in_channel" to type.toString(),
            "source" to "dialog"
        )
        val response: lf.y_2<PaymentChannelsPayListModel> =
            (network.client.apiService.value as ApiService).getChannelPayList(params)
        val checked = RxTransforms.handleSingleErrors(response, response) as lf.y_2<*>
        return io.reactivex.internal.operators.single.f(
            checked,
            RxFunctionAdapter(16) { resp: PaymentChannelsPayListModel ->
                PaymentChannelsPayListMapper(resp)
            },
            2
        )
    }

    /**
     * The channel and currency are always "googleplay" and "USD".
     * The discount card goes through DiscountProductMapper.
     */
    fun getDiscountProduct(): io.reactivex.internal.operators.single.f {
        val network = store.network
        val response: lf.y_2<DiscountProductModel> =
            (network.client.apiService.value as ApiService).getProductDiscount("googleplay", "USD")
        val checked = RxTransforms.handleSingleErrors(response, response) as lf.y_2<*>
        return io.reactivex.internal.operators.single.f(
            checked,
            RxFunctionAdapter(15) { resp: DiscountProductModel ->
                DiscountProductMapper(resp)
            },
            2
        )
    }

    /**
     * Verifies a Google Play purchase through PurchaseVerifyCallable, writes the server's order
     * into the database, and then maps it to a CompleteOrder that carries only id, status and
     * statusDesc.
     */
    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        price: String?,
        currencyCode: String?
    ): io.reactivex.Single<Any> {
        val orderVerify = PurchaseVerifyCallable(this, packageName, sku, purchaseToken, price, currencyCode)
        val verified = io.reactivex.internal.operators.single.b_2(orderVerify, 1)
        // A null purchaseToken from the server is stored as "". Because listOrders only reads rows
        // whose purchaseToken is not empty, such an order is not listed. goodsTag records the sku
        // passed in, not a value from the server.
        val saved = io.reactivex.internal.operators.single.e_2(
            verified,
            RxFunctionAdapter(25) { completeOrder: CompleteOrderModel ->
                store.database.updatePaymentOrder(
                    id = completeOrder.id,
                    status = completeOrder.status,
                    statusDesc = completeOrder.statusDesc,
                    purchaseToken = completeOrder.purchaseToken ?: "",
                    goodsTag = sku
                )
            },
            1
        )
        val result = ErrorTransformer<Any>().b(saved) as lf.y_2<*>
        // This chain ends with subscribeOn(uf.RxSchedulers.io); completeHuaWei returns its chain
        // without that call.
        return io.reactivex.internal.operators.single.f(
            result,
            RxFunctionAdapter(26) { completeOrder: CompleteOrderModel ->
                CompleteOrder(completeOrder.id, completeOrder.status, completeOrder.statusDesc)
            },
            2
        ).subscribeOn(uf.RxSchedulers.io)
    }

    /**
     * The product goes through ProductInfoMapper.
     */
    fun getProductInfo(skuId: String, channel: String): io.reactivex.internal.operators.single.f {
        val network = store.network
        // skuId is sent as product_id and channel as channel_code.
        val params = mapOf(
            "product_id" to skuId,
            "channel_code" to channel
        )
        val response: lf.y_2<PurchaseProductModel> =
            (network.client.apiService.value as ApiService).getPurchaseProductInfo(params)
        val checked = RxTransforms.handleSingleErrors(response, response) as lf.y_2<*>
        return io.reactivex.internal.operators.single.f(
            checked,
            RxFunctionAdapter(17) { product: PurchaseProductModel ->
                ProductInfoMapper(product)
            },
            2
        )
    }

    /**
     * Sends the order request with the section read from the cache as the user id. It stores the
     * returned order together with the requested skuId and price, then turns the order's status
     * into a CreateOrderResult.
     */
    fun createOrder(
        skuId: String,
        channel: String,
        price: Int,
        currencyCode: String?,
        paymentType: String,
        countryCode: String,
        source: Int?
    ): io.reactivex.internal.operators.single.f {
        val store = this.store
        // The section is read once, when createOrder is called, and that value goes into the
        // request.
        val userId = store.cache.section()
        val network = store.network
        val response: lf.y_2<PaymentOrderModel> = (network.client.apiService.value as ApiService)
            .createOrder(skuId, channel, price, currencyCode, userId, paymentType, countryCode, source)
        // The save lambda is attached upstream of the status mapping below, so in this chain it
        // comes before the status is checked.
        val saved = io.reactivex.internal.operators.single.e_2(
            response,
            RxFunctionAdapter(23) { order: PaymentOrderModel ->
                this.store.database.savePaymentOrder(order, skuId, price)
            },
            1
        )
        val result = ErrorTransformer<Any>().b(saved) as lf.y_2<*>
        return io.reactivex.internal.operators.single.f(
            result,
            RxFunctionAdapter(24) { order: PaymentOrderModel ->
                when (order.status) {
                    // Status 0 yields a result holding only the order id, and 1 a result holding
                    // only paypalUrl. Any other status, for example 2, fails the Single with
                    // IllegalStateException("status:2").
                    0 -> CreateOrderResult(null, order.id)
                    // The page the payment is confirmed on is the challenge.
                    1 -> CreateOrderResult(order.paypalUrl, null)
                    else -> throw IllegalStateException("status:${order.status}")
                }
            },
            2
        )
    }

    // Stored orders that still carry a purchase token, newest first.
    fun listOrders(): ArrayList<PaymentOrder> {
        val dao = (store.database.provider.database as AppDatabase).paymentOrderDao()
        // The query has no bind arguments, hence the 0. Rows are read into PaymentOrderEntity by
        // looking up column indices by name. The finally block closes the cursor and calls
        // query.d() even if a read throws.
        val query = androidx.room.a0_2.c(
            0,
            "select * from payment_order where purchaseToken <> '' order by createTime desc"
        )
        val db: androidx.room.v_2 = dao.db as AppDatabase_Impl
        db.b()
        val cursor: Cursor = com.facebook.appevents.l_2.s(db, query, false)
        val entities = try {
            val skuIdIndex = com.facebook.appevents.i_2.i(cursor, "skuId")
            val idIndex = com.facebook.appevents.i_2.i(cursor, "id")
            val coinIndex = com.facebook.appevents.i_2.i(cursor, "coin")
            val premiumIndex = com.facebook.appevents.i_2.i(cursor, "premium")
            val priceIndex = com.facebook.appevents.i_2.i(cursor, "price")
            val createTimeIndex = com.facebook.appevents.i_2.i(cursor, "createTime")
            val statusIndex = com.facebook.appevents.i_2.i(cursor, "status")
            val statusDescIndex = com.facebook.appevents.i_2.i(cursor, "statusDesc")
            val expiryTimeIndex = com.facebook.appevents.i_2.i(cursor, "expiryTime")
            val channelIndex = com.facebook.appevents.i_2.i(cursor, "channel")
            val orderTypeIndex = com.facebook.appevents.i_2.i(cursor, "orderType")
            val purchaseTokenIndex = com.facebook.appevents.i_2.i(cursor, "purchaseToken")
            // The capacity is sized from cursor.count. With no matching rows the loop never runs
            // and the method returns an empty list.
            val list = ArrayList<app.model2.PaymentOrderEntity>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    app.model2.PaymentOrderEntity(
                        cursor.getString(skuIdIndex),
                        cursor.getString(idIndex),
                        cursor.getInt(coinIndex),
                        cursor.getInt(premiumIndex),
                        cursor.getDouble(priceIndex),
                        cursor.getInt(createTimeIndex),
                        cursor.getInt(statusIndex),
                        cursor.getString(statusDescIndex),
                        cursor.getInt(expiryTimeIndex),
                        cursor.getString(channelIndex),
                        cursor.getInt(orderTypeIndex),
                        cursor.getString(purchaseTokenIndex)
                    )
                )
            }
            list
        } finally {
            cursor.close()
            query.d()
        }
        // PaymentOrder is built with "" as its last argument and the row's purchaseToken is
        // assigned afterwards, so each returned order carries its stored token.
        return entities.mapTo(ArrayList(entities.size)) { m ->
            val order = PaymentOrder(
                m.coin,
                m.premium,
                m.price,
                m.createTime,
                m.id,
                m.status,
                m.skuId,
                m.expiryTime,
                m.statusDesc,
                m.channel,
                ""
            )
            order.purchaseToken = m.purchaseToken
            order
        }
    }

    // Inserts a Google Play order row for the sku, or updates the purchase token of the existing one.
    fun removeOrder(skuId: String, purchaseToken: String) {
        val database = store.database
        val dao = (database.provider.database as AppDatabase).paymentOrderDao()
        // There are two placeholders: the sku is bound to 1 and the channel to 2, always
        // "googleplay", so rows for the same sku on other channels are not matched.
        val query = androidx.room.a0_2.c(2, "select * from payment_order where skuId=? and channel=?")
        query.q(1, skuId)
        query.q(2, "googleplay")
        val db: androidx.room.v_2 = dao.db as AppDatabase_Impl
        db.b()
        val cursor: Cursor = com.facebook.appevents.l_2.s(db, query, false)
        val exitsItem = try {
            val skuIdIndex = com.facebook.appevents.i_2.i(cursor, "skuId")
            val idIndex = com.facebook.appevents.i_2.i(cursor, "id")
            val coinIndex = com.facebook.appevents.i_2.i(cursor, "coin")
            val premiumIndex = com.facebook.appevents.i_2.i(cursor, "premium")
            val priceIndex = com.facebook.appevents.i_2.i(cursor, "price")
            val createTimeIndex = com.facebook.appevents.i_2.i(cursor, "createTime")
            val statusIndex = com.facebook.appevents.i_2.i(cursor, "status")
            val statusDescIndex = com.facebook.appevents.i_2.i(cursor, "statusDesc")
            val expiryTimeIndex = com.facebook.appevents.i_2.i(cursor, "expiryTime")
            val channelIndex = com.facebook.appevents.i_2.i(cursor, "channel")
            val orderTypeIndex = com.facebook.appevents.i_2.i(cursor, "orderType")
            val purchaseTokenIndex = com.facebook.appevents.i_2.i(cursor, "purchaseToken")
            // Only the first matching row is read; an empty result leaves exitsItem null.
            if (cursor.moveToFirst()) {
                app.model2.PaymentOrderEntity(
                    cursor.getString(skuIdIndex),
                    cursor.getString(idIndex),
                    cursor.getInt(coinIndex),
                    cursor.getInt(premiumIndex),
                    cursor.getDouble(priceIndex),
                    cursor.getInt(createTimeIndex),
                    cursor.getInt(statusIndex),
                    cursor.getString(statusDescIndex),
                    cursor.getInt(expiryTimeIndex),
                    cursor.getString(channelIndex),
                    cursor.getInt(orderTypeIndex),
                    cursor.getString(purchaseTokenIndex)
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            query.d()
        }
        // With no row, a new entity holding just skuId, channel and purchaseToken is inserted, and
        // its other fields take the entity's defaults.
        if (exitsItem == null) {
            dao.insert(
                app.model2.PaymentOrderEntity(
                    skuId = skuId,
                    channel = "googleplay",
                    purchaseToken = purchaseToken
                )
            )
        } else {
            db.b()
            // The compiled statement gets purchaseToken at 1, skuId at 2 and "googleplay" at 3.
            // p() is reached only when t() returns normally, and statement.d(compiled) in the
            // outer finally runs even if execution throws.
            val statement: androidx.room.g0_2 = dao.updateTokenStatement as app.util4.PurchaseTokenUpdateStatement
            val compiled = statement.a()
            compiled.q(1, purchaseToken)
            compiled.q(2, skuId)
            compiled.q(3, "googleplay")
            try {
                db.c()
                try {
                    compiled.t()
                    db.p()
                } finally {
                    db.k()
                }
            } finally {
                statement.d(compiled)
            }
        }
    }

    /**
     * Same flow as completeGooglePlay, except that verification goes through
     * HuaweiPurchaseVerifyCallable with subChannel. subChannel is also written as paySubChannel
     * when the order is saved, and a null purchaseToken is likewise stored as "".
     */
    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        price: String?,
        currencyCode: String?,
        subChannel: String?
    ): io.reactivex.internal.operators.single.f {
        val orderVerify = HuaweiPurchaseVerifyCallable(
            this,
            packageName,
            sku,
            purchaseToken,
            price,
            currencyCode,
            subChannel
        )
        val verified = io.reactivex.internal.operators.single.b_2(orderVerify, 1)
        val saved = io.reactivex.internal.operators.single.e_2(
            verified,
            RxFunctionAdapter(21) { completeOrder: CompleteOrderModel ->
                store.database.updatePaymentOrder(
                    id = completeOrder.id,
                    status = completeOrder.status,
                    statusDesc = completeOrder.statusDesc,
                    purchaseToken = completeOrder.purchaseToken ?: "",
                    goodsTag = sku,
                    paySubChannel = subChannel
                )
            },
            1
        )
        val result = ErrorTransformer<Any>().b(saved) as lf.y_2<*>
        return io.reactivex.internal.operators.single.f(
            result,
            RxFunctionAdapter(22) { completeOrder: CompleteOrderModel ->
                CompleteOrder(completeOrder.id, completeOrder.status, completeOrder.statusDesc)
            },
            2
        )
    }

    /**
     * Verifies a finished store purchase with the server (the payment screen's completed orders):
     * Huawei purchases go through completeHuaWei, every other channel through Google Play. The
     * platform ("app") is not sent.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun refreshCompleteOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        platform: String,
        channel: String,
        orderId: String?
    ): io.reactivex.Observable<Any> {
        // The channel string itself is passed as subChannel, so a Huawei order is saved with
        // paySubChannel "huawei". currencyCode is null in both branches.
        val completed = if (channel == "huawei") {
            completeHuaWei(packageName, sku, purchaseToken, orderId, null, channel)
        } else {
            completeGooglePlay(packageName, sku, purchaseToken, orderId, null)
        }
        // The cast lets both branch results become one Observable that emits the mapped
        // CompleteOrder or the error.
        return (completed as io.reactivex.Single<Any>).toObservable()
    }
}

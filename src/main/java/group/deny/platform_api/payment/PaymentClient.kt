package group.deny.platform_api.payment

import android.content.Intent
import group.deny.platform_api.payment.model.PaymentProduct
import io.reactivex.Observable

/**
 * One store's billing client; purchase outcomes reach the PaymentListener it was built with.
 */
interface PaymentClient {

    fun getDelegateName(): String

    fun detach()

    fun observerConnection(): Observable<Boolean>

    fun connect()

    fun getProducts(productIds: List<String>): Observable<List<PaymentProduct>>

    fun purchase(skuId: String, quantity: Int, orderId: String)

    fun consume(purchaseToken: String, skuId: String)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

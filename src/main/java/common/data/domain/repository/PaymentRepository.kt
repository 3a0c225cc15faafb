package common.data.domain.repository

import app.model.PurchaseProduct
import com.core.domain.model.OrderInfo
import com.elritix.data.CreateOrderResult
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.deleteBillingPurchase
import com.elritix.data.localProvider
import io.reactivex.Single
import java.util.Locale

/**
 * The top-up page's products and orders, over the purchase repository. Orders carry the book the
 * page was opened from (setBookId), none when it is -1.
 */
class PaymentRepository(val purchases: PurchaseDataRepository) {

    var bookId: Int = -1
        private set

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    /** The server's products for the channel. */
    fun getPurchaseProducts(channel: String): Single<List<PurchaseProduct>> =
        purchases.getProductList(channel, "app").map { result -> (result as List<*>).filterIsInstance<PurchaseProduct>() }

    /** Creates an order of quantity (the order type sent) for the product; the sku to buy is the product id. */
    fun createOrder(productId: String, channel: String, quantity: Int): Single<OrderInfo> =
        purchases.createOrder(productId, channel, quantity, bookId.takeIf { it > 0 }?.toString(), "", Locale.getDefault().country, null)
            .map { result -> OrderInfo((result as CreateOrderResult).orderId ?: "", productId, productId, channel) }

    /** Drops the stored order of a purchase that did not go through. */
    fun consumePurchase(skuId: String) {
        purchases.store.localProvider.deleteBillingPurchase(skuId, "googleplay")
    }
}

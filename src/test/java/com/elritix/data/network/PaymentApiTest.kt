/*
 * Covers products, orders, Play purchase completion, purchase records, coupons and the discount
 * card through the inherited api and a RemoteProvider on the same client. playToken computes the
 * token a valid purchase must carry for an order, so the tests can send both valid and forged
 * tokens. Each refusal is checked by its code, and each success by the coin or premium balance.
 */
package com.elritix.data.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.MessageDigest

/** Balance, products, orders, purchase verification, records, coupons and the discount card against the stand-in. */
class PaymentApiTest : StandInTest() {

    /** The token the stand-in's Play side gives for an order (stubs/server/Api.java purchaseToken). */
    private fun playToken(orderId: String, productId: String): String {
        // Hashes the fixed prefix, order id and product id joined by '|' with SHA-256. The digest
        // is written as two lowercase hex digits per byte, and the first 40 characters are kept
        // after a "play-" prefix.
        val digest = MessageDigest.getInstance("SHA-256").digest("stand-in-play|$orderId|$productId".toByteArray())
        return "play-" + digest.joinToString("") { "%02x".format(it) }.substring(0, 40)
    }

    @Test
    fun productsOrderAndVerifiedPurchase() {
        signIn()
        val remote = RemoteProvider(client)
        val products = remote.getProductList("googleplay", "pay").blockingGet().data!!
        assertTrue(products.any { it.id == "coins_100" && it.coinNum == "100" })
        val order = api.createOrder("coins_100", "googleplay", 1, null, 1, "google", "US", null).blockingGet()
        assertEquals("coins_100", order.skuId)
        val forged = remote.completeGooglePlayOrder("com.mirotro.academy", "coins_100", "play-forged", order.id, 1, null)
        // A forged token is refused with 3014 and credits nothing, so the coin balance stays 0.
        assertTrue(refusal(forged).contains("3014"))
        assertEquals(0, api.getBalance().blockingGet().coin)
        val token = playToken(order.id, "coins_100")
        remote.completeGooglePlayOrder("com.mirotro.academy", "coins_100", token, order.id, 1, null).blockingGet()
        // The token computed for this order credits 100 coins and adds one purchase record of 100.
        assertEquals(100, api.getBalance().blockingGet().coin)
        assertEquals(100, api.getPurchaseDetails(0, 20).blockingGet().single().orderCoin)
        // Submitting the same order and token again is refused with 3013.
        assertTrue(refusal(api.submitGooglePurchase(mapOf("order_id" to order.id, "product_id" to "coins_100", "purchase_token" to token))).contains("3013"))
        // A restore carries no order id: the Play token names the order.
        val second = api.createOrder("coins_100", "googleplay", 1, null, 1, "google", "US", null).blockingGet()
        // With no order id, a forged token is refused with 3010. A token computed for the second
        // order completes it, and coins go from 100 to 200.
        assertTrue(refusal(remote.completeGooglePlayOrder("com.mirotro.academy", "coins_100", "play-forged", null, 1, null)).contains("3010"))
        remote.completeGooglePlayOrder("com.mirotro.academy", "coins_100", playToken(second.id, "coins_100"), null, 1, null).blockingGet()
        assertEquals(200, api.getBalance().blockingGet().coin)
    }

    @Test
    fun couponsAndDiscount() {
        signIn()
        val coupon = api.getBenefitsCards(1, 0, 10).blockingGet().data.single()
        assertEquals(20, coupon.rewardValue)
        api.usePrize(coupon.prizeId).blockingGet()
        // Using the 20-coin coupon adds its rewardValue to premium, 0 + 20 = 20. Afterwards type 2
        // lists one card and the premium list has one entry.
        assertEquals(20, api.getBalance().blockingGet().premium)
        assertEquals(1, api.getBenefitsCards(2, 0, 10).blockingGet().data.size)
        assertEquals(1, api.getPremiumList(0, 10).blockingGet().size)
        val discount = api.getSimpleDiscountInfo().blockingGet()
        assertEquals(20, discount.discount)
        // The discount card shows a discount of 20 and bought 0, and the detail call for
        // googleplay reports the same 20.
        assertEquals(0, discount.bought)
        assertEquals(20, api.getDiscountDetail(1, "googleplay").blockingGet().discount)
    }
}

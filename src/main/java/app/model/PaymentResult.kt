/*
 * Carries a payment's code, message, purchase token, SKU and follow-up dialog data; note lives in
 * the class body, so equals, hashCode, copy and toString ignore it.
 */
package app.model

data class PaymentResult(
    val code: Int,
    val message: String,
    val data: DialogRecommend,
    val purchaseToken: String,
    val skuId: String
) {


    // 备注
    var note: String = ""
}

package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The result of a completed purchase. purchaseToken and skuId are not in the server's answer;
 * the app fills them from the purchase it sent.
 */
data class PaymentResultModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "desc")
    val message: String = "",
    @Json(name = "data")
    val data: DialogRecommendModel = DialogRecommendModel(),
    @Json(name = "purchase_token")
    val purchaseToken: String = "",
    @Json(name = "sku_id")
    val skuId: String = ""
)

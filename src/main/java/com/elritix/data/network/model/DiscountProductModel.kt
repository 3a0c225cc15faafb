package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The discount card on sale (v1/product.discount2).
 */
data class DiscountProductModel(
    @Json(name = "sku_id")
    val skuId: String = "",
    @Json(name = "currency_code")
    val currencyCode: String = "",
    @Json(name = "coin_name")
    val coinName: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "average_reduction")
    val averageReduction: String = "",
    @Json(name = "rule_desc")
    val ruleDesc: String = "",
    @Json(name = "discount_rank")
    val discountRank: List<DiscountRankModel> = emptyList(),
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "privileges")
    val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "images")
    val images: List<String> = emptyList()
)

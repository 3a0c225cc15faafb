package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The reward tasks (v1/welfare.daily_new_reuse).
 */
data class BenefitsModel(
    @Json(name = "welfare_list")
    val welfareList: List<BenefitsListModel> = emptyList(),
    @Json(name = "once_list")
    val onceList: List<BenefitsListModel> = emptyList(),
    @Json(name = "reuse_list")
    val reuseList: List<BenefitsListModel> = emptyList(),
    @Json(name = "banner")
    val banner: LinkBannerModel? = null
)

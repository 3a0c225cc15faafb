package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One sign-in service and whether it is linked.
 */
data class AccountListModel(
    @Json(name = "sns_platform")
    val snsPlatform: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "is_bind")
    val isBind: Boolean = false
)

/*
 * Holds recharge entries from the JSON key data and a privilege_info block, each with a default
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(
    @Json(name = "data") val rechargeList: List<UserVIPRechargeModel> = listOf(),
    @Json(name = "privilege_info") val privilegeInfo: PrivilegeInfoModel = PrivilegeInfoModel()
)

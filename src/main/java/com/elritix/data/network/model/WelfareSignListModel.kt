/*
 * Describes a sign-in list entry read from JSON; absent keys fall back to signedDay 1 and to zero,
 * empty or false otherwise, and the JSON key isActivity fills inActivity.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignListModel(
    @Json(name = "signed_day") val signedDay: Int = 1,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "status") val status: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "final_premium") val finalPremium: Int = 0,
    @Json(name = "isActivity") val inActivity: Boolean = false,
    @Json(name = "date") val date: String = ""
)

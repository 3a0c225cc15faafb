package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Settings of the web pages (v1/mn/getInfo).
 */
data class H5ConfigsModel(
    @Json(name = "md5")
    val md5: String = "",
    @Json(name = "interval_time")
    val intervalTime: Int = 0,
    @Json(name = "cycle_time")
    val cycleTime: Int = 0,
    @Json(name = "block_network_image")
    val blockNetworkImage: Boolean = false
)

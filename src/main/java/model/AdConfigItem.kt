package model

/** One ad slot of the ads config (AdsConfig.ads): its id, the network's ad id, refresh time, shown or not, and type. */
data class AdConfigItem(
    val id: String,
    val adId: String,
    val refreshTime: Int,
    val display: Boolean,
    val type: Int
)

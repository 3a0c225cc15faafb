package model

import app.model.ChapterSubscribeInfo

/** One chapter's price as the subscribe dialog shows it (from v1/chapter.subscribe_tips). */
data class BuyInfo(
    val title: String,
    val summary: String,
    val price: Int,
    val originalPrice: Int,
    val type: Int,
    /** Book-dedicated premium the user can spend on this chapter. */
    val premium: Int
) {
    constructor(info: ChapterSubscribeInfo) :
        this(info.title, info.content, info.realPrice, info.originPrice, info.type, info.dedicatedPremium)
}

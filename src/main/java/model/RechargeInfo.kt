package model

import app.model.DialogRecommend

/**
 * What RechargeSuccessDialog shows after a top-up: the description (desc.text may hold link
 * markup), then either a banner or a list of books. Built from the payment result's DialogRecommend.
 */
class RechargeInfo(
    @JvmField val desc: Desc?,
    @JvmField val banner: BannerInfo?,
    @JvmField val bookList: BookListInfo?
) {
    class Desc(@JvmField val text: String)

    constructor(recommend: DialogRecommend) : this(
        recommend.result?.let { Desc(it.desc) },
        recommend.banner?.let { BannerInfo(it.url, it.title, it.imageUrl) },
        recommend.recommends?.let { BookListInfo(it.name, it.books.filterIsInstance<Book>()) }
    )
}

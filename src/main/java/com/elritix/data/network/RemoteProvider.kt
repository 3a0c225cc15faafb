/*
 * Wraps the Retrofit ApiService with request-building and response-shaping steps. It assembles the
 * form maps for purchase confirmation, picks a currency for product lists, and decodes chapter
 * content through ChapterCodec before passing models on. Most methods return the service's Single
 * unchanged or with one map step, so threading comes from the IO scheduler set in ApiClient. The
 * nested Function1 classes are mapping steps for map or flatMap chains; the purchase ones discard
 * the server body and emit the purchase token instead.
 */
package com.elritix.data.network

import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BookListModel
import com.elritix.data.network.model.ChapterContentModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.ShelfSaveModel
import com.elritix.data.network.request.BookBatchModel
import he.ChapterCodec
import io.reactivex.Single
import io.reactivex.SingleSource
import java.io.IOException

class RemoteProvider(val api: ApiClient) {
    /**
     * Rebuilds the chapter with its content replaced by the codec's output for this book and the
     * chapter's own id. The output is turned into a String using the platform default charset.
     */
    class GetChapter1(private val bookId: Int) :
        Function1<ChapterDetailModel, ChapterDetailModel> {
        public override fun invoke(chapter: ChapterDetailModel): ChapterDetailModel {
            return chapter.copy(content = String(ChapterCodec.decode(bookId, chapter.id, chapter.content)))
        }
    }
    fun getChapterNew(bookId: Int, chapterId: Int, preview: Boolean): Single<ChapterDetailNewModel> {
        // The preview flag is sent as 1 or 0. Only the nested chapter is decoded, and the outer
        // model is copied around it, so its other fields pass through untouched.
        return api.api.getChapterDetail(bookId,chapterId,if(preview) 1 else 0).map {
            val chapter = it.chapter
            val model = chapter.copy(content = String(ChapterCodec.decode(bookId, chapter.id, chapter.content)))
            it.copy(chapter = model)
        }
    }

    fun fetchBookBatch(bookIds: IntArray): Single<BookListModel> {
        return api.api.getBooksBatch(BookBatchModel(bookIds))
    }

    fun getProductList(channel: String, source: String): Single<PurchaseWithBannerModel> {
        // Only the exact strings alipay and weixin select CNY; any other channel, such as google,
        // is priced in USD.
        val currency = if (channel=="alipay"||channel=="weixin"){
            "CNY"
        }else{
            "USD"
        }
        return api.api.getPurchaseList(mapOf(
            Pair("channel_code",channel),
            Pair("currency",currency),
            Pair("source",source)
        )).map(GetProductList1)
    }

    fun loadFolder(folderId: Int,bookId:Int,fileType:Int,position:Float,offset:Float,folderName:String):Single<ShelfSaveModel> {
        return api.api.saveBookshelfItem(folderId,bookId,fileType,position,offset,folderName)
    }

    fun fetchByType(type: String, page:Int): Single<BookListModel> {
        // Unwraps the response's data field so callers get the BookListModel directly.
        return api.api.getRecommendationsBySection(type,page).map { it.data }
    }

    /**
     * 华为消耗型商品支付结果通知
     */
    fun completeHuaWeiOrder(
        section: Int,
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        bookId: String?,
        chanel:String?
    ): Single<String> {
        // A null orderId is sent as an empty order_id field, while a null channel or bookId leaves
        // its key out of the map entirely.
        val data = mutableMapOf(
            Pair("package_name", packageName),
            Pair("product_id", sku),
            Pair("purchase_token", purchaseToken),
            Pair("order_id", orderId ?: ""),
            Pair("section", section.toString())
        )
        if (chanel != null) {
            data["channel_code"] = chanel
        }
        bookId?.let { data["book_id"] = it }

        // The server's RechargeSuccessModel is dropped, and the Single emits the purchaseToken
        // passed in, tying the result to the purchase rather than to the server reply.
        return api.api.submitHuaweiPurchase(
            data

        ).map(CompleteHuaWeiOrder3(purchaseToken,sku))
    }

    /**
     * Google 消耗型商品支付结果通知
     */
    fun completeGooglePlayOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ): Single<String> {
        // Same fields as the Huawei call but with no channel_code key; book_id is still added only
        // when bookId is non-null.
        val data = mutableMapOf(
            Pair("package_name", packageName),
            Pair("product_id", sku),
            Pair("purchase_token", purchaseToken),
            Pair("order_id", orderId ?: ""),
            Pair("section", section.toString())
        )
        bookId?.let { data["book_id"] = it }
        return api.api.submitGooglePurchase(
            data
        ).map(CompleteGooglePlayOrder2(purchaseToken,sku))
    }

    fun fetchSettings(): Single<BalanceModel> {
        return api.api.getBalance()
    }

    fun setToken(token: String) {
        api.setToken(
            token
        )
    }

    class CompleteGooglePlay1(private val purchaseToken:String):Function1<MessageModel,String>{
        override fun invoke(message: MessageModel): String {
            return purchaseToken
        }
    }

    class CompleteGooglePlayOrder2(private val purchaseToken:String,private val sku:String): Function1<RechargeSuccessModel,String>{
        override fun invoke(result: RechargeSuccessModel): String {
            return purchaseToken
        }
    }

    class CompleteHuaWeiOrder3(private val purchaseToken:String,private val sku:String): Function1<RechargeSuccessModel,String>{
        override fun invoke(result: RechargeSuccessModel): String {
            return purchaseToken
        }
    }

    /**
     * Identity mapping: the product list passes through unchanged.
     */
    object GetProductList1: Function1<PurchaseWithBannerModel,PurchaseWithBannerModel>{
        override fun invoke(purchase: PurchaseWithBannerModel): PurchaseWithBannerModel {
            return purchase
        }
    }

    /**
     * Returns the decoded bytes without converting them to a String, leaving charset handling to
     * the caller.
     */
    class GetChapterContent2(private val bookId: Int,private val chapterId: Int):
        Function1<ChapterContentModel,ByteArray> {

        public override fun invoke(chapter: ChapterContentModel): ByteArray {
            return ChapterCodec.decode(bookId, chapterId, chapter.content)
        }
    }


    object GetChapterContent1:
        Function1<ChapterContentModel,SingleSource<ChapterContentModel>> {

        public override fun invoke(content: ChapterContentModel): SingleSource<ChapterContentModel> {
            // isBlank also treats whitespace-only content as empty. Used in flatMap, this turns
            // the stream into an IOException error instead of emitting the model.
            return if (content.content.isBlank()) {
                Single.error<ChapterContentModel>(IOException())
            } else {
                Single.just<ChapterContentModel>(content)
            }
        }
    }

}

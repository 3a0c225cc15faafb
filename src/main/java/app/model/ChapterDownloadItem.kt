/*
 * Immutable per-chapter record of chapter identity, count and pricing figures.
 */
package app.model

/**
 * Every value is stored as given: realPrice is not derived from originPrice and discount here, and
 * the Float discount must be converted before any arithmetic with the Int prices.
 */
data class ChapterDownloadItem(val chapterNum:Int,
                               val chapterTitle:String,
                               val chapterCodeDesc:String,
                               val count:Int,
                               val discount:Float, //折扣点
                               val discountRelief:String, //折扣减免          --多少减免
                               val ifDiscountPrice:Int,
                               val originPrice:Int, //原价
                               val realPrice:Int,//实价
                               val discountReliefZH:String, //减免的中文显示
                               val chapterId:Int)

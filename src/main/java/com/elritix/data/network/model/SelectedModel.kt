package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * api段落端内容
 */
@JsonClass(generateAdapter = true)
data class SelectedModel(
    //跳转类型
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: Int = 0,
    //栏目描述
    @Json(name = "desc")
    val desc: String = "",
    //栏目名称
    @Json(name = "title")
    val title: String = "",
    //段落类型
    @Json(name = "section_type")
    val sectionType: Int = 1,
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "width")
    val width: Int = 1,
    @Json(name = "height")
    val height: Int = 1,
    //跳转排行名
    @Json(name = "subclass_name")
    val subclassName: String = "",
    //广告类型
    @Json(name = "ad_type")
    val adType: String = "",
    //广告链接
    @Json(name = "ad_link")
    val adLink: String = "",
    //阅读数
    @Json(name = "read_num")
    val readNum: Int = 1,
    //点赞数
    @Json(name = "like")
    val like: Int = 29250,
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    //书籍总字数
    @Json(name = "book_words")
    val bookWords: Int = 0,
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "trace_id")
    val traceId: String = ""
)

/*
 * Holds a DNS response read from JSON: status code, the TC, RD, RA, AD and CD flags, question and
 * answer record lists, and a comment, each defaulted when its key is missing.
 */
package com.elritix.data.httpdns.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GoogleDnsModel(
    @Json(name = "Status")
    val status: Int = 0,
    @Json(name = "TC")
    val tc: Boolean = false,

    @Json(name = "RD")
    val rd: Boolean = false,
    @Json(name = "RA")
    val ra: Boolean = false,
    @Json(name = "AD")
    val ad: Boolean = false,
    @Json(name = "CD")
    val cd: Boolean = false,
    @Json(name = "Question")
    val question: List<AnswerModel> = emptyList(),
    @Json(name = "Answer")
    val answer: List<AnswerModel> = emptyList(),
    @Json(name = "Comment")
    val comment: String = ""
)

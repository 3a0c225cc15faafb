/*
 * Holds one share URL string, empty by default, serialized through Moshi via @JsonClass.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareTokenInfoModel(


        /**
         * 分享链接
         */
        val url:String = ""


)

/*
 * Holds one ad placement's settings for a user and page, keyed by id; lastShowTime is its only
 * mutable field.
 */
package app.model2

import androidx.room.PrimaryKey

data class AdsConfigEntity(
    @PrimaryKey
    val id: String,
    val userId: Int,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    var lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int
)

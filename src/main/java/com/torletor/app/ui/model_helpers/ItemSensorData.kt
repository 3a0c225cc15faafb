/*
 * Identifies a book by id and its position in its group and page, with optional recommendation and
 * ranking fields.
 */
package com.torletor.app.ui.model_helpers

data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,

    val recommendIndex: Int? = null,
    val recommendId: String? = null,

    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null,
)

/*
 * Serializable tab holding two icon URLs, its RankingSelect list, a type id and a title.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingTab(
    val iconUrl: String,
    val iconUrlActive: String,
    val rankingSelectList: List<RankingSelect>,
    val rankTypeId: Int,
    val rankTypeTitle: String
) : Serializable

/*
 * Serializable value pairing a data type, a rank id and a rank title.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingSelect(
    val dataType: Int,
    val rankId: Int,
    val rankTitle: String
) : Serializable

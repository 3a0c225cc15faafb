/*
 * Maps each RankNameModel to a RankName built from its type and name, keeping list order, so an
 * empty list maps to an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import model.RankName

internal object RankDataRepositoryListRankingType1 :
        (List<RankNameModel>) -> List<RankName> {
    override fun invoke(it: List<RankNameModel>): List<RankName> {
        return it.map { model ->
            RankName(model.type, model.name)
        }
    }
}

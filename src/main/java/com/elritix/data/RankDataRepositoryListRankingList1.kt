/*
 * Maps each RankBookModel through v_2.p0 into a RankBook list of the same order and size, so an
 * empty input yields an empty output.
 */
package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import kotlin.reflect.v_2
import model.RankBook

internal object RankDataRepositoryListRankingList1 :
        (List<RankBookModel>) -> List<RankBook> {
    override fun invoke(it: List<RankBookModel>): List<RankBook> {
        return it.map { model ->
            v_2.p0(model)
        }
    }
}

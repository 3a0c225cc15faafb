/*
 * Builds a RankingBookList from a RankingBookListModel by mapping each entry of list through
 * v_2.p0 into a new ArrayList, in order, and copying the title unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingBookListModel
import kotlin.reflect.v_2
import model.RankingBookList

internal object RankDataRepositoryListRankingBook1 :
        (RankingBookListModel) -> RankingBookList {
    override fun invoke(it: RankingBookListModel): RankingBookList {
        return RankingBookList(
                ArrayList<Any>(it.list.map { rankBookModel ->
                    v_2.p0(rankBookModel)
                }),
                it.title)
    }
}

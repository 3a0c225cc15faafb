/*
 * Converts each StoreRecommendModel in order by passing it to v_2.v0, giving a list of
 * StoreRecommend of equal length.
 */
package com.elritix.data

import model.StoreRecommend
import com.elritix.data.network.model.StoreRecommendModel
import kotlin.reflect.v_2

object UserVipRecommendsMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(it: List<StoreRecommendModel>): List<StoreRecommend> {
        return it.map {
            v_2.v0(it)
        }
    }
}

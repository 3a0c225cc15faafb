/*
 * Maps each PremiumModel to a PremiumDetail through v_2.n0, keeping list order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.PremiumModel
import app.model.PremiumDetail
import kotlin.reflect.v_2

internal object ListPremiumLogMapper : (List<PremiumModel>) -> List<PremiumDetail> {
    override fun invoke(list: List<PremiumModel>): List<PremiumDetail> = list.map {
        v_2.n0(it)
    }
}

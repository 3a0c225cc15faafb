/*
 * Maps keyed action detail models to ActionDetail values through v_2.x0, keeping every key and
 * returning a mutable copy, so empty input gives an empty map.
 */
package com.elritix.data

import com.elritix.data.network.model.UserActionPopActionDetailModel
import kotlin.reflect.v_2
import app.model.ActionDetail

internal object UserActionDialogPageDataMapper :
    Function1<Map<String, UserActionPopActionDetailModel>, Map<String, ActionDetail>> {
    override fun invoke(data: Map<String, UserActionPopActionDetailModel>): Map<String, ActionDetail> = data.mapValues {
        v_2.x0(it.value)
    }.toMutableMap()

}

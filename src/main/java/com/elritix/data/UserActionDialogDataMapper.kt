/*
 * Converts a UserActionDialogDataModel into a CacheHolder, keeping the expire time and rebuilding
 * each pop under its original key.
 */
package com.elritix.data

import com.elritix.data.network.model.UserActionDialogDataModel
import kotlin.reflect.v_2
import app.model.CacheHolder
import model.UserActionPop

internal object UserActionDialogDataMapper :
    Function1<UserActionDialogDataModel, CacheHolder> {
    override fun invoke(dialogData: UserActionDialogDataModel) = CacheHolder(
        expireTime = dialogData.expireTime,
        pops = dialogData.pops
            .mapValues {
                UserActionPop(
                    runtime = it.value.runtime,
                    actions = it.value.actions.mapValues { v ->
                        v_2.x0(v.value)
                    }.toMutableMap()
                )
            }.toMutableMap()
    )
}

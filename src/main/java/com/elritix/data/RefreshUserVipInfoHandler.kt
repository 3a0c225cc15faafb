/*
 * Declares a consumer of VIPInfoModel values that returns nothing and is constructed with a
 * VipDataRepository and a String key.
 */
package com.elritix.data

import com.elritix.data.network.model.VIPInfoModel

class RefreshUserVipInfoHandler(
    private val repository: VipDataRepository,
    private val key: String
) : (VIPInfoModel) -> Unit {

    override fun invoke(it: VIPInfoModel) {
        throw NullPointerException()
    }
}

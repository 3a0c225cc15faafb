/*
 * Returns only the recharge entries of a UserVIPInfoDetailModel, each converted in order through
 * mapUserVipRecharge from the v_2 scope; privilegeInfo is not read.
 */
package com.elritix.data

import model.UserVIPRecharge
import com.elritix.data.network.model.UserVIPInfoDetailModel
import kotlin.reflect.v_2

object UserVipProductsMapper : (UserVIPInfoDetailModel) -> List<UserVIPRecharge> {
    override fun invoke(it: UserVIPInfoDetailModel): List<UserVIPRecharge> {
        return it.rechargeList.map {
            with(v_2) { it.mapUserVipRecharge }
        }
    }
}

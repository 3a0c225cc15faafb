/*
 * Copies a UserVipOwnerModel into a UserVipOwner field by field, with one conversion: the numeric
 * autoRenewing flag becomes a Boolean.
 */
package com.elritix.data

import model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel

object UserVipOwnerMapper : (UserVipOwnerModel) -> UserVipOwner {
    override fun invoke(it: UserVipOwnerModel): UserVipOwner {
        // autoRenewing is true only when the model value equals 1, so 1 gives true while 0, 2 or
        // any other value gives false.
        return UserVipOwner(
            desc = it.desc,
            opening = it.opening,
            expiryTime = it.expiryTime,
            switch = it.switch,
            autoRenewing = it.autoRenewing == 1,
            skuId = it.skuId,
            purchaseToken = it.purchaseToken,
            platform = it.platform,
            memberH5 = it.memberH5,
            memberPrivilegeH5 = it.memberPrivilegeH5,
            memberDesc = it.memberDesc,
            vipType = it.vipType,
            discount = it.discount,
            isHasActive = it.isHasActive,
            subscript = it.subscript
        )
    }
}

/*
 * Maps a VIPInfoModel to VipInfo by copying six fields by name: the open flag, description, expiry
 * time and three member-page fields.
 */
package com.elritix.data

import app.model.VipInfo
import com.elritix.data.network.model.VIPInfoModel

object VipInfoMapper : (VIPInfoModel) -> VipInfo {
    override fun invoke(it: VIPInfoModel): VipInfo {
        return VipInfo(
            isOpen = it.isOpen,
            desc = it.desc,
            expiryTime = it.expiryTime,
            memberH5 = it.memberH5,
            memberDesc = it.memberDesc,
            memberPrivilegeH5 = it.memberPrivilegeH5
        )
    }
}

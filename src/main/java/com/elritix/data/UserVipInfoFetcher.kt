/*
 * Declares a no-argument supplier of VipInfo that holds a VipDataRepository.
 */
package com.elritix.data

import app.model.VipInfo

class UserVipInfoFetcher(private val repository: VipDataRepository) : () -> VipInfo {
    override fun invoke(): VipInfo {
        throw NullPointerException()
    }
}

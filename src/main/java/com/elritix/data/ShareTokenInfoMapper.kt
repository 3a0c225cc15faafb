/*
 * Maps a network ShareTokenInfoModel to a ShareTokenInfo that carries only its url, copied
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import model.ShareTokenInfo

internal object ShareTokenInfoMapper : Function1<ShareTokenInfoModel, ShareTokenInfo> {
    override fun invoke(tokenInfo: ShareTokenInfoModel): ShareTokenInfo = with(tokenInfo) {
        ShareTokenInfo(url = url)
    }
}

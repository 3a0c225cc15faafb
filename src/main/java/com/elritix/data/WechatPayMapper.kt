/*
 * Returns a WechatPay built by its no-argument constructor for any input model.
 */
package com.elritix.data

import com.elritix.data.network.model.WechatPayModel
import model.WechatPay

internal object WechatPayMapper : (WechatPayModel) -> WechatPay by { model ->
    model.detail?.let { }
    WechatPay()
}

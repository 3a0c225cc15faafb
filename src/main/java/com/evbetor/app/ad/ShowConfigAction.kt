/*
 * On each tick, reports true to the callback and then calls hideConfig.
 */
package com.evbetor.app.ad

object ShowConfigAction : (Long) -> Unit {
    override fun invoke(tick: Long) {
        H5ConfigManager.callback?.invoke(true)
        H5ConfigManager.hideConfig()
    }
}

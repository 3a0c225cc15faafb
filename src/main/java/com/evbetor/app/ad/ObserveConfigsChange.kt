/*
 * Replaces the in-memory page-config list with each emitted list. It then rebuilds configCache
 * from the stored MD5, the per-user interval, cycle and block-image values from the key-value
 * cache, and an empty list. Finally it restores the saved config index, copies the interval into
 * selectedDelay and calls checkConfigValid.
 */
package com.evbetor.app.ad

import app.model.H5PageConfig
import app.model.H5ResourceConfig

internal object ObserveConfigsChange : (List<H5PageConfig>) -> Unit {
    override fun invoke(dataConfig: List<H5PageConfig>) {
        H5ConfigManager.configList.clear()
        H5ConfigManager.configList.addAll(dataConfig)
        // A missing MD5 becomes an empty string.
        val md5 = H5ConfigManager.cacheManager.getH5ConfigMd5() ?: ""
        val store = androidx.credentials.v_2.store.cache
        val userId = androidx.credentials.v_2.H()
        val intervalTime =
            store.getInt(0, "h5_config_interval_time:" + userId)
        val cycleTime =
            store.getInt(0, "h5_config_cycle_time:" + userId)
        val blockImage = store.getBoolean("h5_config_block_image:" + userId, false)
        H5ConfigManager.configCache = H5ResourceConfig(
            md5 = md5,
            intervalTime = intervalTime,
            cycleTime = cycleTime,
            blockNetworkImage = blockImage,
            list = emptyList<Any>()
        )
        H5ConfigManager.configIndex = store.getInt(0, "h5_config_index")
        // HideConfigAction reads this interval as its show delay in seconds.
        H5ConfigManager.selectedDelay = H5ConfigManager.configCache!!.intervalTime
        H5ConfigManager.checkConfigValid()
    }
}

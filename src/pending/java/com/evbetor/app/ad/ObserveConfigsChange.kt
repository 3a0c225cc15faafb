package com.evbetor.app.ad

import app.model.H5PageConfig
import app.model.H5ResourceConfig

internal object ObserveConfigsChange : (List<H5PageConfig>) -> Unit {
    override fun invoke(dataConfig: List<H5PageConfig>) {
        // The list is replaced wholesale, so pages missing from this emission are dropped.
        H5ConfigManager.configList.clear()
        H5ConfigManager.configList.addAll(dataConfig)
        val md5 = H5ConfigManager.cacheManager.h5ConfigMd5()
        val store = H5ConfigManager.cacheManager.store
        // These settings are stored per user; an unset key reads as 0 or false.
        val intervalTime =
            store.preferences.getIntValue(0, "h5_config_interval_time:" + store.userId())
        val cycleTime =
            store.preferences.getIntValue(0, "h5_config_cycle_time:" + store.userId())
        val blockImage = store.preferences.getBooleanValue("h5_config_block_image:" + store.userId(), false)
        H5ConfigManager.configCache = H5ResourceConfig(
            md5 = md5,
            intervalTime = intervalTime,
            cycleTime = cycleTime,
            blockImage = blockImage,
            pages = emptyList()
        )
        // Unlike the settings above, the index key is shared by all users.
        H5ConfigManager.configIndex = H5ConfigManager.cacheManager.store.preferences.getIntValue(0, "h5_config_index")
        H5ConfigManager.selectedDelay = H5ConfigManager.configCache!!.intervalTime
        H5ConfigManager.checkConfigValid()
    }
}

package com.elritix.data

import app.model.ActionResult
import app.model.AdsContainer
import app.model.H5ResourceConfig
import com.elritix.data.network.model.AdConfigModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.H5ConfigsModel
import kotlin.reflect.v_2

// The steps of AdsConfigRepository's requests.

internal val adsConfigMapper: (AdsConfigsModel) -> AdsContainer = { with(v_2) { it.mapAdsConfigs } }

/**
 * Keeps the user's ad placements in ads_config, one row per page key: the placement id, its ad id
 * as platform, title, reward, display count, refresh interval, daily limit, bill number and type.
 */
internal fun adsConfigSaver(repository: AdsConfigRepository): (AdsContainer) -> Unit = { container ->
    val uid = repository.store.userId()
    val db = repository.store.database.databaseManager.roomDatabase.openHelper.writableDatabase
    container.ads.forEach { (page, value) ->
        val ad = value as AdConfigModel
        db.execSQL(
            "insert or replace into ads_config (id, userId, platform, page, pageTitle, `desc`, reward, showNum, `interval`, " +
                "lastShowTime, totalNum, versionId, pageId) values (?, ?, ?, ?, ?, '', ?, ?, ?, 0, ?, ?, ?)",
            arrayOf<Any>(ad.id, uid, ad.adId, page.toString(), ad.title, ad.reward, ad.display, ad.refreshTime, ad.daily, ad.billNo, ad.type)
        )
    }
}

/** A failed ads config request leaves the stored placements as they are. */
@Suppress("UNUSED_PARAMETER")
internal fun adsConfigErrorAction(repository: AdsConfigRepository): (Throwable) -> Unit = { it.printStackTrace() }

/** Stored rows as they are read (ads_config and h5_config rows). */
internal val storedRowsMapper: (List<*>) -> List<*> = { rows -> rows }

/**
 * ads_config rows as the ad placements the screens read: the page, refresh interval, display
 * count as status, last show time, title, the bill number and type the reward request sends
 * (stored under versionId and pageId) and the ad unit id (stored as platform).
 */
internal val adsConfigRowsMapper: (List<*>) -> List<*> = { rows ->
    rows.map {
        val row = it as app.model2.AdsConfigEntity
        model.AdModel(row.page, row.interval, row.showNum, row.lastShowTime, row.pageTitle, row.versionId, row.pageId, row.platform)
    }
}

internal val h5ResourceMapper: (H5ConfigsModel) -> H5ResourceConfig =
    { H5ResourceConfig(it.md5, it.intervalTime, it.cycleTime, it.blockNetworkImage, emptyList<Any>()) }

/** Keeps the H5 resource md5 for the user (read back by getH5ConfigMd5). */
internal fun h5ResourceSaver(repository: AdsConfigRepository): (H5ResourceConfig) -> Unit = { config ->
    repository.store.cache.putCacheString("h5_config_md5:" + repository.store.getBalance(), config.md5)
}

/** A rewarded video's result: the reward as status, success (and code 0, no error) for code 200. */
internal val rewardMapper: (AdRewardModel) -> ActionResult =
    { ActionResult(if (it.code == 200) 0 else it.code, it.reward, it.desc, it.msg, it.advertisPage, it.code == 200) }

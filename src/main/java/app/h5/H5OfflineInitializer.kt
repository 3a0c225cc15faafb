/*
 * Copies settings supplied by the host app into the shared AppInfo object for the offline H5 layer
 * to read. Every lateinit property, and app when the no-argument constructor is used, must be set
 * before configure runs; otherwise reading the first unset one throws
 * UninitializedPropertyAccessException. The secondary constructor also presets platform to "1".
 */
package app.h5

import android.app.Application
import android.content.pm.PackageManager
import h5offline.AppInfo

class H5OfflineInitializer() {

    lateinit var app: Application
    lateinit var domainWhiteList: Set<String>
    lateinit var baseUrl: String
    lateinit var userAgent: String
    lateinit var platform: String
    lateinit var deviceId: String
    lateinit var lang: String
    lateinit var timezone: String
    lateinit var operator: String

    constructor(app: Application) : this() {
        this.app = app
        platform = "1"
    }

    fun configure() {
        try {
            // A NameNotFoundException is only printed, so AppInfo.versionName keeps its previous
            // value and the remaining fields are still copied.
            val info = app.packageManager.getPackageInfo(
                app.packageName,
                PackageManager.GET_META_DATA
            )
            AppInfo.versionName = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        AppInfo.app = app
        // The offline cache goes in an "h5_offline" subfolder of the app cache directory.
        AppInfo.cacheDir =
            app.cacheDir.absolutePath + "/h5_offline"
        AppInfo.baseUrl = baseUrl
        // The whitelist is added to, not replaced, so calling configure again keeps earlier
        // domains.
        AppInfo.domainWhiteList.addAll(domainWhiteList)
        AppInfo.userAgent = userAgent
        AppInfo.deviceId = deviceId
        AppInfo.lang = lang
        AppInfo.timezone = timezone
        AppInfo.operator = operator
        AppInfo.platform = platform
    }
}

package h5offline

import android.app.Application

/**
 * The H5 offline package settings, filled by H5OfflineInitializer.configure: where packages are
 * cached, which hosts are served from them, and the headers the package requests send.
 */
object AppInfo {
    @JvmField
    var app: Application? = null

    @JvmField
    var versionName: String? = null

    @JvmField
    var cacheDir: String = ""

    @JvmField
    var baseUrl: String = ""

    @JvmField
    val domainWhiteList: MutableSet<String> = LinkedHashSet()

    @JvmField
    var userAgent: String = ""

    @JvmField
    var deviceId: String = ""

    @JvmField
    var lang: String = ""

    @JvmField
    var timezone: String = ""

    @JvmField
    var operator: String = ""

    @JvmField
    var platform: String = ""

    /** The hosts whose resources are served from the offline packages. */
    val hosts: Set<String>
        get() = domainWhiteList

    /** The request header values under the names the package client sends them. */
    val UA: String
        get() = userAgent

    val APP_VERSION: String
        get() = versionName ?: ""

    val APP_FC: String
        get() = platform

    val DEVICE_ID: String
        get() = deviceId

    val LANG: String
        get() = lang

    val TIMEZONE: String
        get() = timezone

    val OPERATOR_INFO: String
        get() = operator

    @JvmStatic
    fun getOfflineDir(): String = cacheDir
}

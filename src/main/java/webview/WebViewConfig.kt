package webview

import android.app.Application
import android.net.Uri
import android.webkit.CookieManager

/**
 * What the app's web pages get to know about the client: setup writes each value, URL-encoded, as a
 * cookie on every domain (a leading dot covers its subdomains), for baseUrl as well.
 */
class WebViewConfig(val application: Application) {
    var baseUrl: String = ""
    var channel: String = ""
    var deviceId: String = ""
    var domains: Set<String> = emptySet()
    var language: String = ""
    var operator: String = ""
    var timeZone: String = ""
    var ua: String = ""

    fun setup() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val values = linkedMapOf(
            "channel" to channel,
            "device_id" to deviceId,
            "lang" to language,
            "operator" to operator,
            "time_zone" to timeZone,
            "ua" to ua
        )
        for (domain in domains) {
            val url = "https://" + domain.trimStart('.')
            for ((name, value) in values) {
                cookieManager.setCookie(url, "$name=${Uri.encode(value)}; domain=$domain; path=/")
            }
        }
        if (baseUrl.isNotEmpty()) {
            for ((name, value) in values) {
                cookieManager.setCookie(baseUrl, "$name=${Uri.encode(value)}; path=/")
            }
        }
        cookieManager.flush()
    }
}

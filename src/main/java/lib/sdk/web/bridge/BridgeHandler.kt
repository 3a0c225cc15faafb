package lib.sdk.web.bridge

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * What a web page may ask of the app. The page's script reaches it as window.AndroidProxy
 * ([Proxy], installed by WebBridgeDelegate.setBridge); calls that act run on the main thread.
 */
abstract class BridgeHandler {
    abstract fun logEvent(eventName: String, params: Bundle)
    abstract fun purchase(skuId: String, functionId: String)
    abstract fun getUserId(): Int
    abstract fun getInstallId(): String
    abstract fun showToast(data: String?)
    abstract fun openLink(uri: String)
    abstract fun login()
    abstract fun canOpenLink(uri: String): Boolean
    abstract fun getToken(): String

    /** The script-facing side; params of logEvent come as a JSON object of strings. */
    class Proxy(private val handler: BridgeHandler) {
        private val main = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun logEvent(eventName: String, params: String?) {
            val bundle = Bundle()
            val json = if (params.isNullOrEmpty()) JSONObject() else JSONObject(params)
            json.keys().forEach { bundle.putString(it, json.optString(it)) }
            main.post { handler.logEvent(eventName, bundle) }
        }

        @JavascriptInterface
        fun purchase(skuId: String, functionId: String?) {
            main.post { handler.purchase(skuId, functionId.orEmpty()) }
        }

        @JavascriptInterface
        fun getUserId(): Int = handler.getUserId()

        @JavascriptInterface
        fun getInstallId(): String = handler.getInstallId()

        @JavascriptInterface
        fun showToast(data: String?) {
            main.post { handler.showToast(data) }
        }

        @JavascriptInterface
        fun openLink(uri: String) {
            main.post { handler.openLink(uri) }
        }

        @JavascriptInterface
        fun login() {
            main.post { handler.login() }
        }

        @JavascriptInterface
        fun canOpenLink(uri: String): Boolean = handler.canOpenLink(uri)

        @JavascriptInterface
        fun getToken(): String = handler.getToken()
    }
}

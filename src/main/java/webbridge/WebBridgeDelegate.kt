package webbridge

import android.webkit.WebView
import android.webkit.WebViewClient
import lib.sdk.web.bridge.BridgeHandler
import org.json.JSONObject
import s7.WebViewBridge
import java.lang.ref.WeakReference

/**
 * The app's side of the web page bridge: calls the page's script. Holds the WebView weakly so a
 * page kept by a pending call does not keep the view alive.
 */
class WebBridgeDelegate(webView: WebView) {

    @JvmField
    val webView = WeakReference(webView)

    /** Hands a menu action and its parameters to the page's window.dispatch, if the page has one. */
    fun dispatch(action: String, param: JSONObject) {
        val script = "javascript:window.dispatch&&window.dispatch(${JSONObject.quote(action)},$param)"
        webView.get()?.evaluateJavascript(script, null)
    }

    /** Answers the page request [requestId] with [data] through the page's window.callback. */
    fun invokeCallback(requestId: String, data: JSONObject) {
        val script = "javascript:window.callback&&window.callback(${JSONObject.quote(requestId)},$data)"
        webView.get()?.evaluateJavascript(script, null)
    }

    /** Lets the page run script, which the bridge needs. */
    fun setup() {
        webView.get()?.settings?.javaScriptEnabled = true
    }

    /** Gives the page's script the handler as window.AndroidProxy. */
    fun setBridge(handler: BridgeHandler) {
        webView.get()?.addJavascriptInterface(BridgeHandler.Proxy(handler), "AndroidProxy")
    }

    /** Tells each loaded page the bridge's scheme and host (its registerHandler handler). */
    abstract class BridgeWebViewClient : WebViewClient() {
        abstract fun getHost(): String
        abstract fun getScheme(): String

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val info = JSONObject().put("scheme", getScheme()).put("host", getHost()).put("platform", "Android")
            WebViewBridge.callHandler(view, "registerHandler", info.toString())
        }
    }
}

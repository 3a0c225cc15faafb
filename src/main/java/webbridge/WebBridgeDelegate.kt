package webbridge

import android.webkit.WebView
import org.json.JSONObject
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
}

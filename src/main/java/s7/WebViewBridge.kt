package s7

import android.webkit.WebView
import org.json.JSONObject

/** Native-to-page calls of the web bridge: runs a handler the page registered under a name. */
object WebViewBridge {
    @JvmStatic
    fun callHandler(view: WebView, handlerName: String, data: String) {
        val message = JSONObject().put("handlerName", handlerName).put("data", data)
        view.evaluateJavascript(
            "javascript:window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative(${JSONObject.quote(message.toString())})",
            null
        )
    }
}

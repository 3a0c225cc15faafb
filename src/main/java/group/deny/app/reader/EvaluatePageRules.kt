/*
 * Waits 500 ms, then runs each rule script in the WebView, if there is one.
 */
package group.deny.app.reader

import android.webkit.WebView
import app.model.H5PageConfig
import kotlinx.coroutines.delay

suspend fun evaluatePageRules(config: H5PageConfig, view: WebView?) {
    delay(500)
    config.rules.forEach { script ->
        view?.evaluateJavascript(script as String, null)
    }
}

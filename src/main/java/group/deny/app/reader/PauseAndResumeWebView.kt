/*
 * After five seconds, pauses the WebView and resumes it half a second later, skipping steps once
 * destroyed.
 */
package group.deny.app.reader

import kotlinx.coroutines.delay

suspend fun pauseAndResumeWebView(activity: ReaderActivity) {
    delay(5000)
    if (!activity.isDestroyed) {
        activity.webView?.onPause()
    }
    delay(500)
    if (!activity.isDestroyed) {
        activity.webView?.onResume()
    }
}

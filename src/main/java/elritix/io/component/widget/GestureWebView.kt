/*
 * A WebView that passes each touch to a GestureDetector first and falls back to the default
 * WebView handling only when the detector does not consume it. Its settings enable JavaScript and
 * DOM storage, block file access, content access and new windows, and let media play without a
 * user gesture.
 */
package elritix.io.component.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

import gesture.WidgetGestureListener

import widgets.WidgetChromeClient

class GestureWebView(context: Context) : WebView(context) {

    val gestureDetector =
        GestureDetector(context, WidgetGestureListener(this, 2))
    var lastTouchTime = 0L
    val tapSlop = 100

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    init {
        setFocusable(false)
        settings.setAllowFileAccess(false)
        settings.setAllowContentAccess(false)
        settings.setJavaScriptCanOpenWindowsAutomatically(false)
        settings.setSupportMultipleWindows(false)
        settings.setMediaPlaybackRequiresUserGesture(false)
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)

        setWebChromeClient(WidgetChromeClient())
    }
}

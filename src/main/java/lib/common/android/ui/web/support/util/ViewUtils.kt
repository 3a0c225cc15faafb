package lib.common.android.ui.web.support.util

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import app.deeplink.DeepLinkRouter

/** Web page helpers of the activity pages. */
object ViewUtils {
    /** Turns on what the pages' scripts need: JavaScript and DOM storage. */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    /** The app's name as the launcher shows it. */
    @JvmStatic
    fun getApplicationName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** Opens a link of an H5 page: in the app when it routes there, else in the same web view. */
    @JvmStatic
    fun handleUrl(view: WebView, url: String) {
        if (!DeepLinkRouter.openWithDefaultSource(view.context, url, "h5")) {
            view.loadUrl(url)
        }
    }

    @JvmStatic
    fun loadWebUrl(webView: WebView, url: String) {
        webView.loadUrl(url)
    }
}

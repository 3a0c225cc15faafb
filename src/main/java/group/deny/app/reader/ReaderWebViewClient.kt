package group.deny.app.reader

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The reader's ad page: links open in the browser when the ad config says so, else in place. */
class ReaderWebViewClient(val activity: ReaderActivity, val openExternal: Boolean) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!openExternal) return false
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())))
        return true
    }
}

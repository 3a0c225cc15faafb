/*
 * Feeds web view events back into the owning fragment. Load progress drives the progress bar, and
 * page titles set the toolbar and are posted to the view model's errorData. File chooser requests
 * are started as an activity for result.
 */
package com.evbetor.app.ui.common

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class ExternalWebChromeClient(val fragment: ExternalWebFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        fragment.binding?.let {
            // At 100 the bar keeps its last value, because onPageFinished in the view client hides
            // it instead.
            if (newProgress == 100) {
                return
            }
            fragment.binding!!.progressBar.progress = newProgress
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // Titles matching the web URL pattern are skipped, so the toolbar never shows a bare
        // address.
        if (fragment.activity != null && !Patterns.WEB_URL.matcher(title).matches()) {
            fragment.binding!!.toolbar.title = title
            fragment.viewModel.errorData.postValue(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // The callback is kept on the fragment so that its result handler can answer the page when
        // the chooser returns with request code 1001.
        fragment.filePathCallback = filePathCallback
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.putExtra("data", true)
        i.type = "*/*"
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        fragment.startActivityForResult(
            Intent.createChooser(i, ""),
            1001,
        )
        return true
    }

}

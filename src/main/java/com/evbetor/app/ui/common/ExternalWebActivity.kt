/*
 * Hosts an ExternalWebFragment over the whole content area, set up either from a deep-link Uri or
 * from plain intent extras. When the intent carries data, url and source come from its query
 * parameters; otherwise they come from the "url" and "source" string extras, each defaulting to
 * empty. The fragment is added under a fixed tag only on first creation, so a recreated activity
 * keeps the restored one. Activity results are forwarded to the fragment through that same tag.
 */
package com.evbetor.app.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var url = intent.data.let {
            if (it == null) intent.getStringExtra("url") else it.getQueryParameter("url")
        } ?: ""
        // Reads titlebar from the target url itself, not from the deep link. For example, a url
        // ending in ?titlebar=hide hides the title bar, and any other value or no value shows it.
        val webUrl = Uri.parse(url).getQueryParameter("titlebar")
        if (savedInstanceState == null) supportFragmentManager.commit {
            val showTitleBar = webUrl != "hide"
            val source = intent.data.let {
                if (it == null) intent.getStringExtra("source") else it.getQueryParameter("source")
            } ?: ""
            add(android.R.id.content, ExternalWebFragment().apply {
                arguments = bundleOf(
                    Pair("url", url),
                    Pair("source_book_id", source),
                    Pair("show_title_bar", showTitleBar),
                    Pair("from_feed_back", false),
                    Pair("permit_theme_light", true),
                )
            }, "ExternalWebFragment")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment is found under the tag, or it is not an ExternalWebFragment, the result
        // is not forwarded.
        when (val fragment = supportFragmentManager.findFragmentByTag("ExternalWebFragment")) {
            is ExternalWebFragment -> {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

/*
 * Drives the fragment's web view. Page start, finish and error events switch the progress bar and
 * status views. Requests for matching resources on configured hosts are answered from local files
 * or a bundled asset. Http links stay in the fragment, while other schemes go to external apps.
 * After each page finishes, a JSON object of app and device details is sent to the page through a
 * bridge call.
 */
package com.evbetor.app.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.credentials.v_2
import com.facebook.appevents.l_2
import com.google.android.gms.measurement.internal.SignInNavigation
import com.evbetor.app.data.PreferenceManager
import app.webbridge.ResourceRules
import h5offline.AppInfo
import vd.LocalResourceMap
import s7.WebViewBridge
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.TimeZone

class ExternalWebViewClient(val fragment: ExternalWebFragment) : WebViewClient() {

    /**
     * Device info is sent on every finished page, so each newly loaded document receives it.
     */
    override fun onPageFinished(view: WebView, url: String) {
        injectDeviceInfo(view, url)
        fragment.binding?.let {
            fragment.binding!!.progressBar.visibility = View.GONE
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (fragment.binding == null) {
            return
        }
        // A new load resets the status view to content, which clears an earlier error screen
        // before the bar restarts at 0.
        fragment.statusHelper?.showContent()
        fragment.binding!!.progressBar.visibility = View.VISIBLE
        fragment.binding!!.progressBar.progress = 0
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        // The isAdded and binding checks keep this from touching views after the fragment is
        // detached or its view is gone.
        if (fragment.isAdded && fragment.binding != null) {
            fragment.binding!!.progressBar.visibility = View.GONE
            fragment.statusHelper?.showError()
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        return shouldInterceptRequest(view, request.url.toString())
    }

    // Serves local copies of web resources requested from the configured hosts
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {

        val startTime = System.currentTimeMillis()
        if (url.startsWith("http://") || url.startsWith("https://")) {
            val uri = Uri.parse(url)
            val host = uri.host
            // Only hosts ending with a configured suffix are handled here, compared
            // case-sensitively. For example, with the suffix example.com, cdn.example.com matches,
            // and any other host falls through to the network.
            if (host == null || !AppInfo.hosts.any { host.endsWith(it, false) }) {
                return super.shouldInterceptRequest(view, url)
            }
            // The last path segment must contain one of the resource patterns and be non-empty;
            // otherwise the request passes through unchanged.
            val resourceName: String? =
                Uri.parse(url)
                    .lastPathSegment
                    ?.takeIf {
                        ResourceRules.patterns.any { r ->
                            it.contains(r)
                        }
                    }
                    ?.takeIf {
                        it.isNotEmpty()
                    }
                    ?: return super.shouldInterceptRequest(view, url)

            // This single name is always served from the app's assets, before the local map is
            // consulted.
            if ("interactor_proxy.js" == resourceName) {
                val dataStream = try {
                    view.context.assets.open("interactor_proxy.js")
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                return WebResourceResponse("text/javascript", "UTF-8", dataStream)
            }

            if (LocalResourceMap.files.isEmpty()) {
                return super.shouldInterceptRequest(view, url)
            }
            // The extension is the text after the last dot. For example, app.min.js splits into
            // app, min and js, which gives js.
            val split = resourceName!!.split("\\.".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            val fileExt = split[split.size - 1]
            // The file path is looked up under a key derived from the resource name with l_2.p. A
            // missing entry or a missing file falls back to the network.
            val resId = LocalResourceMap.files[l_2.p(resourceName)] ?: return super.shouldInterceptRequest(view, url)

            val jsFile = File(resId)
            if (!jsFile.exists()) {
                return super.shouldInterceptRequest(view, url)
            } else {
                val endTime = System.currentTimeMillis()
                var dataStream: InputStream? = null
                try {
                    dataStream = FileInputStream(jsFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // Only js, css and html get a local response, each with its MIME type and UTF-8.
                // Any other extension closes the opened stream and defers to the default handling.
                return when (fileExt) {
                    "js" -> {
                        return WebResourceResponse("text/javascript", "UTF-8", dataStream)
                    }

                    "css" -> {
                        return WebResourceResponse("text/css", "UTF-8", dataStream)
                    }

                    "html" -> {
                        jsFile.name
                        return WebResourceResponse("text/html", "UTF-8", dataStream)
                    }

                    else -> {
                        dataStream?.close()
                        super.shouldInterceptRequest(view, url)
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return shouldOverrideUrlLoading(view, request.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // When permitThemeLight is set, every link is loaded in the fragment only if v_2.H() is
        // positive; otherwise SignInNavigation.j is called with the context.
        if (fragment.permitThemeLight) {
            val action: () -> Unit = {
                fragment.loadUrl(url)
            }
            if (v_2.H() > 0) {
                action()
            } else {
                SignInNavigation.j(fragment.requireContext())
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {  //如果是http或者https开头就正常加载
            // Web links load in the same fragment instead of through the web view's own
            // navigation.
            fragment.loadUrl(url)
        } else { //其他协议或者明确知道是外部程序的，需要跳转外部程序，如phone号，email，下载等等
            val parsedUri = Uri.parse(url)
            // Hierarchical URIs get a lang query parameter from the stored language, with zh-TW
            // passed as the default. Opaque URIs such as mailto: or tel: have no query part and
            // are sent unchanged.
            val uri = if (parsedUri.isOpaque) parsedUri else parsedUri.buildUpon().appendQueryParameter("lang", PreferenceManager.getLanguage("zh-TW")).build()
            // When no app can handle the intent, startActivity throws, and the exception is logged
            // so the page stays open.
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = uri
                fragment.requireContext().startActivity(intent)
            } catch (e: Exception) {

                e.printStackTrace()
            }
        }
        // Returning true in every branch means the web view never navigates on its own.
        return true
    }

    /**
     * This runs from onPageFinished, so it also performs the base class's page-finished handling.
     */
    fun injectDeviceInfo(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val appName = fragment.appName
        val system = Build.VERSION.RELEASE
        val id = TimeZone.getDefault().id
        val deviceInfo =
            StringBuilder()
        val context: Context = view.context
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The operator field is the SIM operator code and the network country ISO, joined by a
        // semicolon.
        deviceInfo.append(telephonyManager.simOperator).append(";").append(telephonyManager.networkCountryIso)
        val deviceModel = Build.BRAND + " " + Build.MODEL
        val json = JSONObject()
        // If a JSONException occurs, it is logged and whatever fields were already put are still
        // sent.
        try {
            json.put("version", "3.6.1")
            json.put("scheme", "ylsyapp")
            json.put("platform", "Android")
            json.put("system", system)
            json.put("app_name", appName)
            json.put("fc", "1")
            json.put("timezone", id)
            json.put("operator", deviceInfo.toString())
            json.put("device_model", deviceModel)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The JSON is passed as a string argument to the page's registerHandler handler through
        // the bridge.
        WebViewBridge.callHandler(view, "registerHandler", json.toString())
    }
}

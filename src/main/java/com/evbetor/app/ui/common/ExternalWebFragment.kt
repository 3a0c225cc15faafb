/*
 * Shows a web page in a WebView inside a fragment and ties it to app features. onCreate reads the
 * URL and display flags from the arguments and installs back handling. onViewCreated builds the
 * bridge delegate, registers three local broadcast receivers, configures the WebView and status
 * layout, and then calls loadUrl. Pages on the H5 base host or its subdomains get JavaScript, the
 * AndroidProxy bridge, extra query parameters and headers, while other pages load plainly. Menu
 * choices and activity results act on the same WebView, and the receivers are unregistered in
 * onDestroyView.
 */
package com.evbetor.app.ui.common

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.credentials.v_2
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.util.AndroidBugFixer
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils
import com.mirotro.academy.R
import app.ui.binding.WebPageBinding
import app.util4.TaggedHolder
import webbridge.WebBridgeDelegate
import app.webbridge.WebJsBridge
import config.InstallIdStore
import util.StringUtils
import constants.AppConstants
import java.io.FileOutputStream
import org.json.JSONObject

class ExternalWebFragment : BaseBindingVbFragment<WebPageBinding>(), ScreenAutoTracker {

    lateinit var mUrl: String
    lateinit var sourceBookId: String
    var showTitleBar: Boolean = false
    var permitThemeLight: Boolean = false

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    lateinit var mDelegate: WebBridgeDelegate

    lateinit var mBugFixed: AndroidBugFixer

    val viewModel by activityViewModels<CommonViewModel>()

    var statusHelper: StateHelper? = null

    /**
     * Read lazily from the arguments and false when absent; it picks help_center over h5 as the
     * tracked screen name and title.
     */
    val fromFeedBack: Boolean by lazy {
        arguments?.getBoolean(ARG_FROM_FEEDBACK) ?: false
    }

    /**
     * Each receiver holds this fragment and an int kind; onViewCreated registers them for the
     * refresh, login and purchase-success actions.
     */
    val refreshReceiver = ExternalWebReceiver(this, 2)

    val loginReceiver = ExternalWebReceiver(this, 0)

    val purchaseReceiver = ExternalWebReceiver(this, 1)

    lateinit var appName: String

    var photoFile: String? = null

    /** A purchase's sku to the id of the page request waiting for its result. */
    val extraHeaders = HashMap<String, String>()
    /**
     * A second name for extraHeaders, so both names read and write one map.
     */
    val skuCallbacks: MutableMap<String, String> get() = extraHeaders

    override fun getScreenUrl(): String = if (fromFeedBack) "help_center" else "h5"

    override fun getTrackProperties(): JSONObject? = JSONObject().apply {
        put("\$title", if (fromFeedBack) "help_center" else "h5")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The page reloads only when request 100 returns RESULT_OK; a cancelled result leaves
            // the page unchanged.
            requestCode == 100 && resultCode == Activity.RESULT_OK -> {
                binding!!.webView.reload()
            }

            // The result is forwarded to the child tagged PaymentDialogFragment, and it is dropped
            // if no such child exists.
            requestCode == PAYMENT_REQUEST -> {
                childFragmentManager::findFragmentByTag
                    .invoke("PaymentDialogFragment")
                    ?.onActivityResult(requestCode, resultCode, data)
            }

            // For example, a picker returning two images in clip data with no data string yields
            // an array of two URIs; a null intent yields null, which WebView treats as a cancelled
            // choice.
            requestCode == FILE_REQUEST -> {
                // A single picked file wins over the clip data list
                val result =
                    data?.dataString?.let { arrayOf(Uri.parse(it)) }
                        ?: data?.clipData?.let { clipData ->
                            Array(clipData.itemCount) {
                                clipData.getItemAt(it).uri
                            }
                        }
                filePathCallback?.onReceiveValue(result)
                // WebView expects each chooser callback to be answered once, so it is cleared
                // after use.
                filePathCallback = null
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): WebPageBinding =
        WebPageBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))

    override fun getPageName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the layout extend under a transparent status bar.
        activity?.let {
            @Suppress("DEPRECATION")
            it.window.decorView.systemUiVisibility =
                it.window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            @Suppress("DEPRECATION")
            it.window.statusBarColor = Color.TRANSPARENT
        }
        arguments?.let {
            // An empty URL parses to no host, so loadUrl returns without loading anything.
            mUrl = it.getString(BOOK_INFO_URL, "")
            sourceBookId = it.getString(SOURCE_BOOK_ID, "0")
            System.out.javaClass
            showTitleBar = it.getBoolean(SHOW_TITLE_BAR)
            permitThemeLight = it.getBoolean(ARG_PERMIT_THEME_LIGHT)
        }

        activity?.let {
            // While the WebView has history, back steps through it. Otherwise this callback
            // disables itself and re-dispatches, so the next handler or the activity default runs
            // instead of this callback again.
            it.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding!!.webView.canGoBack()) {
                        binding!!.webView.goBack()
                    } else {
                        isEnabled = false
                        this@ExternalWebFragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            })
        }

        appName = StringUtils.toMsgUpdate(
            AppInfoUtils.getAppName(requireContext().applicationContext).toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created first because the H5 branch below reaches the WebView through the delegate.
        mDelegate = WebBridgeDelegate(binding!!.webView)

        // Registered here and unregistered in onDestroyView, so the receivers live as long as the
        // view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(purchaseReceiver, IntentFilter("elritix.intent.action.H5_PURCHASE_SUCCESS"))

        mBugFixed = AndroidBugFixer(requireActivity())

        // Only an H5 host gets JavaScript, DOM storage, the custom user agent and the AndroidProxy
        // bridge; other hosts keep the WebView defaults.
        val host = Uri.parse(mUrl).host
        if (host != null && isH5Host(host)) {
            mDelegate.webView.get()?.let {
                it.settings.setJavaScriptEnabled(true)
            }
            binding!!.webView.apply {
                settings.apply {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    setDisplayZoomControls(false)
                    builtInZoomControls = false
                    domStorageEnabled = true
                    userAgentString = "ylydnovelapp/Android"
                    setSupportZoom(false)
                }
                // Some older platform WebViews register these interfaces by default, and removing
                // them keeps them out of page script.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
                // The bridge receives the fragment wrapped in a TaggedHolder, which is set on it
                // before it is added as AndroidProxy.
                val self = TaggedHolder(this@ExternalWebFragment, 27)
                mDelegate.webView.get()?.run {
                    val webJsBridge = WebJsBridge(context)
                    webJsBridge.fragmentRef = self
                    addJavascriptInterface(webJsBridge, "AndroidProxy")
                }
            }
        }

        // The helper follows the view lifecycle, and the retry button in its error state is wired
        // to ExternalWebClickListener kind 0.
        val helper = StateHelper(binding!!.statusLayout)
        helper.attach(viewLifecycleOwner)
        val retryListener = ExternalWebClickListener(this, 0)
        val retryView = helper.layout?.getStateView(
            NewStatusLayout.State.ERROR,
            R.id.state_error_retry
        ) as TextView?
        retryView?.setOnClickListener(retryListener)
        statusHelper = helper

        binding!!.topPanel.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        binding!!.toolbar.inflateMenu(R.menu.web_menu)
        binding!!.toolbar.setOnMenuItemClickListener(ExternalWebMenuListener(this))
        binding!!.toolbar.setNavigationOnClickListener(ExternalWebClickListener(this, 1))
        CookieManager.getInstance().setAcceptCookie(true)
        // Cookies are accepted for this WebView, but third-party cookies are not.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding!!.webView, false)
        binding!!.webView.webViewClient = ExternalWebViewClient(this)
        binding!!.webView.webChromeClient = ExternalWebChromeClient(this)
        binding!!.refreshLayout.isEnabled = false
        binding!!.refreshLayout.setOnRefreshListener(ExternalWebMenuListener(this))
        // Called last so the clients, settings and bridge are in place before the first load.
        loadUrl(mUrl)
    }

    fun loadUrl(url: String) {
        val host = Uri.parse(url).host ?: return

        if (isH5Host(host)) {
            val newUrl = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("user_id", v_2.H().toString())
                .appendQueryParameter("lang", PreferenceManager.getLanguage("zh-TW"))
                .build()
            binding!!.webView.also {
                // The channel and version headers are sent only with H5 loads.
                val headers = ArrayMap<String, String>(0)
                headers["X-App-Channel"] = InstallIdStore.CHANNEL
                headers["X-App-Version"] = InstallIdStore.VERSION_NAME
                // The analytics hook is handed the same URL and headers before the WebView loads
                // them.
                JSHookAop.loadUrl(it, newUrl.toString(), headers)
                it.loadUrl(newUrl.toString(), headers)
            }
        } else {
            binding!!.webView.also {
                JSHookAop.loadUrl(it, url)
                it.loadUrl(url)
            }
        }
    }

    private fun isH5Host(host: String): Boolean {
        // With a base of h5.test, both h5.test and m.h5.test match, but evilh5.test does not,
        // because a subdomain match needs the leading dot. An empty base matches no host.
        val base = AppConstants.H5_BASE_HOST.trimStart('.')
        if (base.isEmpty()) return false
        return host.equals(base, ignoreCase = true) ||
            host.endsWith(".$base", ignoreCase = true)
    }

    fun createMenuDialog(): MenuDialog {
        val menuDialog = MenuDialog()
        // A selected item's action string is dispatched to the page with an empty JSON parameter,
        // and the dialog closes whether or not the item had an action.
        menuDialog.onItemSelected = {
            it.getString("action")?.let { action ->
                val param = JSONObject()
                mDelegate.dispatch(action, param)
            }
            menuDialog.dismiss()
        }
        menuDialog.onCancel = { action ->
            when (action) {
                Action.REFRESH -> {
                    // The progress bar is reset and shown so the reload's progress starts from
                    // zero.
                    binding!!.progressBar.progress = 0
                    binding!!.progressBar.visibility = View.VISIBLE
                    binding!!.webView.reload()
                }

                Action.BACK -> {
                    binding!!.webView.goBack()
                }

                Action.FORWARD -> {
                    binding!!.webView.goForward()
                }

                Action.REPORT -> {
                    // Captures the visible WebView through its drawing cache and writes it as a
                    // JPEG at quality 70 to one fixed file in the cache directory, so each report
                    // overwrites the previous snapshot.
                    binding!!.webView.isDrawingCacheEnabled = true
                    val bitmap = binding!!.webView.drawingCache
                    try {
                        val path =
                            requireActivity().cacheDir.toString() + "/webview_snapshot.jpg"
                        val fos = FileOutputStream(path)
                        fos.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                        }
                        bitmap.recycle()
                        // Set only once the write succeeded, so the dialog never gets a missing
                        // or stale file.
                        photoFile = path
                    } catch (e: Exception) {
                        Log.w("ExternalWebFragment", "Snapshot write failed", e)
                        photoFile = null
                    } finally {
                        bitmap.recycle()
                        binding!!.webView.isDrawingCacheEnabled = false
                        binding!!.webView.destroyDrawingCache()
                    }

                    // The report dialog gets the current URL and the snapshot path, which is null
                    // if the write failed; photoFile is cleared afterwards so a later report never
                    // reuses it.
                    val currentUrl = binding!!.webView.url
                    val filePath = photoFile
                    val dialog = WebReportDialog().apply {
                        arguments = bundleOf(
                            "web_url" to currentUrl,
                            "photo_file" to filePath,
                        )
                    }
                    dialog.show(childFragmentManager, null)
                    photoFile = null
                }

                else -> {}
            }
        }
        return menuDialog
    }

    override fun onDestroyView() {
        // Drops the fixer's view references so it keeps nothing from the destroyed view.
        mBugFixed.rootView = null
        mBugFixed.listener = null
        mBugFixed.observer = null

        // The WebView is destroyed before super.onDestroyView runs.
        binding!!.webView.destroy()

        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
    }

    override fun onPause() {
        super.onPause()
        // A ViewTreeObserver throws when it is used after it stops being alive, so the listener is
        // removed only from a live observer.
        if (mBugFixed.observer?.isAlive == true) {
            mBugFixed.observer?.removeOnGlobalLayoutListener(mBugFixed.callback)
        }
        binding!!.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Take a fresh observer from the root view when the old one is missing or dead
        if (mBugFixed.observer?.isAlive != true) {
            mBugFixed.observer = mBugFixed.rootView?.viewTreeObserver
        }
        // Added again on each resume, matching its removal in onPause.
        mBugFixed.observer?.addOnGlobalLayoutListener(mBugFixed.callback)
        binding!!.webView.onResume()
    }

    private companion object {
        private const val BOOK_INFO_URL = "url"
        private const val SOURCE_BOOK_ID = "source_book_id"
        private const val SHOW_TITLE_BAR = "show_title_bar"
        private const val ARG_PERMIT_THEME_LIGHT = "permit_theme_light"

        private const val ARG_FROM_FEEDBACK = "from_feed_back"
        /**
         * Request codes checked in onActivityResult, alongside the literal 100 that triggers a
         * reload.
         */
        private const val PAYMENT_REQUEST = 2020
        private const val FILE_REQUEST = 1001
    }
}

/*
 * Hosts a WebView for one URL given in the arguments. It adds a lang query parameter, and for
 * pages on the H5 base host or its subdomains it also adds a user_id parameter and a script
 * bridge. onCreateView inflates the views, subscribes to the view model's events and registers
 * local receivers for login and purchase success. onViewCreated then sets up cookies, both WebView
 * clients and pull-to-refresh, and loads the page. Purchases started from the page wait in
 * mPendingSkus until a success broadcast triggers the page callback, and a login result reloads
 * the page.
 */
package com.evbetor.app.ui.common.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.util.AndroidBug5497Workaround
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.mirotro.academy.R

import ext.io.text.core.stream.utils.StreamUtils
import lib.app.main.config.app.AppConfig
import lib.app.main.config.app.Constant
import lib.app.main.core.AppUtils
import lib.app.main.link.LinkRouter
import lib.app.main.ui.web.PurchaseCallback
import lib.app.main.ui.web.model.WebViewModel
import lib.app.main.ui.web.model.WebViewModelConsumer
import lib.common.android.ui.web.support.util.ViewUtils
import com.elritix.analytics.event.Analytics
import lib.sdk.web.bridge.BridgeHandler
import webbridge.WebBridgeDelegate

import java.io.IOException
import java.util.LinkedHashMap

import org.json.JSONObject

class ActWebFragment : Fragment() {
    private lateinit var mWebView: WebView
    private lateinit var mRefreshLayout: ScrollChildSwipeRefreshLayout
    private lateinit var mProgressBar: ProgressBar

    /**
     * Created in onCreateView around mWebView; used for bridge setup and to run the script
     * callback after a purchase succeeds.
     */
    private lateinit var mDelegate: WebBridgeDelegate
    /**
     * Set only when arguments exist. onViewCreated reads it unconditionally, so the fragment must
     * be built with a url argument, as newInstance does.
     */
    private lateinit var mUrl: String

    private val mViewModel: WebViewModel by lazy {
        WebViewModel(
            AppUtils.provideUserRepository()
        )
    }
    private var mProgressAnimator: ObjectAnimator? = null
    private var mPurchaseListener: PurchaseCallback? = null

    /**
     * Maps a SKU to the page callback id waiting for its purchase result. It is filled by
     * WebBridge.purchase and drained by purchaseReceiver.
     */
    private val mPendingSkus: MutableMap<String, String> = linkedMapOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity becomes the purchase handler only if it implements PurchaseCallback;
        // otherwise bridge purchase requests are recorded but not forwarded.
        if (context is PurchaseCallback) {
            mPurchaseListener = context as PurchaseCallback?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //parse arguments
        val bundle = arguments
        if (bundle != null) {
            mUrl = bundle.getString("url", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.web_frag, container, false)
        mBugFixed = AndroidBug5497Workaround(requireActivity())

        mWebView = rootView.findViewById(R.id.web_view)
        mRefreshLayout = rootView.findViewById(R.id.web_refresh_layout)
        mProgressBar = rootView.findViewById(R.id.web_progress)
        // Every view-model event passes through WebViewModelConsumer. The subscription is kept in
        // the view model's disposables, which onDestroyView disposes.
        val disposable = mViewModel.events.hide().doOnNext(
            WebViewModelConsumer(
                mViewModel
            )
        ).subscribe()
        mViewModel.addDisposable(disposable)

        mDelegate = WebBridgeDelegate(mWebView)

        // Both receivers are registered here and unregistered in onDestroyView, so they only fire
        // while the view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            purchaseReceiver,
            IntentFilter("elritix.intent.action.H5_PURCHASE_SUCCESS")
        )
        return rootView
    }

    override fun onDestroyView() {
        // Cancel any running progress animation so it stops driving the ProgressBar of a destroyed
        // view.
        if (mProgressAnimator != null) {
            mProgressAnimator!!.cancel()
            mProgressAnimator = null
        }
        // Drop the workaround's activity, view and layout references so they are not held after
        // the view goes away.
        mBugFixed.activity = null
        mBugFixed.contentView = null
        mBugFixed.layoutParams = null
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
        mViewModel.disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        mBugFixed.pause()
    }

    override fun onResume() {
        super.onResume()
        mBugFixed.resume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the one login() uses; a successful login reloads the page so it
        // reflects the signed-in state.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mWebView.reload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the refresh layout check whether the WebView can scroll up before starting a
        // pull-to-refresh.
        mRefreshLayout.setScollUpChild(mWebView)
        mBugFixed = AndroidBug5497Workaround(requireActivity())
        // append the app language unless the url already has one
        run {
            val uri = Uri.parse(mUrl)
            try {
                if (uri.getQueryParameter("lang") == null) {
                    mUrl =
                        uri.buildUpon().appendQueryParameter("lang", AppUtils.store.getLanguage())
                            .toString()
                }
            } catch (ignored: Exception) {
            }
        }
        val host = Uri.parse(mUrl).host
        // The bridge and WebView setup apply only when the fragment's own URL is on the H5 host.
        if (host != null && isH5Host(host)) {// 只对H5_HOST特殊处理
            mDelegate.setup()
            ViewUtils.setupWebView(mWebView)
            mDelegate.setBridge(WebBridge())
        }
        val cookieManager = CookieManager
                .getInstance()
        cookieManager.setAcceptCookie(true) //允许 Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) cookieManager.setAcceptThirdPartyCookies(
            mWebView,
            false
        ) //禁止第三方Cookie
        mWebView.webViewClient = object : WebBridgeDelegate.BridgeWebViewClient() {
            override fun getHost(): String {
                return ViewUtils.getApplicationName(requireContext())
            }

            override fun getScheme(): String = "ylsyapp"
            // The decision uses the host of mUrl, not the clicked url. On an H5 page every link
            // goes to ViewUtils.handleUrl; otherwise the link loads in the same WebView. Returning
            // true in every path means the WebView never handles navigation itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    val host = Uri.parse(mUrl).host
                    if (host != null) {
                        if (isH5Host(host)) {
                            ViewUtils.handleUrl(view, url)
                            return true
                        }
                        view.loadUrl(url)
                    }
                } catch (e: IOException) {
                    return true
                }
                return true
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                shouldOverrideUrlLoading(view, url)
                return true
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Callbacks can arrive after the fragment is detached, when requireContext would
                // throw.
                if (!isAdded) return
                // Codes -8 through -2 show the bundled nonetwork.html page. Any other code shows
                // loadfailed.html. Both are loaded with the asset folder as base URL so relative
                // asset links resolve.
                when (errorCode) {
                    -8, -7, -6, -5, -4, -3, -2 -> try {
                        val html: CharSequence = StreamUtils.readText(requireContext().assets.open("nonetwork.html"))!!
                        view.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "utf-8", null)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    else -> try {
                        val html: CharSequence = StreamUtils.readText(requireContext().assets.open("loadfailed.html"))!!
                        view.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "UTF-8", null)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!isAdded) return
                super.onPageFinished(view, url)
                // Finishes the bar to 100 from wherever it is, then hides it once the animation
                // ends.
                animateProgress(mProgressBar.progress, 100, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mProgressBar.visibility = View.GONE
                    }
                })
            }

        }
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                animateProgress(mProgressBar.progress, newProgress, null)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                val activity = activity
                // A title that matches the web URL pattern is ignored, so the activity title is
                // never replaced by an address.
                if (activity != null && !Patterns.WEB_URL.matcher(title)
                        .matches()
                ) activity.title = title
            }
        }
        mRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The bar is reset and shown here because onPageFinished hides it. The spinner is
                // cleared at once, and the progress bar shows the reload instead.
                mProgressBar.progress = 0
                mProgressBar.visibility = View.VISIBLE
                loadUrl()
                mRefreshLayout.isRefreshing = false
            }
        })
        loadUrl()
    }

    private lateinit var mBugFixed: AndroidBug5497Workaround

    /**
     * Matches the base host or any subdomain, ignoring case. With a base of example.com,
     * m.example.com and EXAMPLE.com match, but badexample.com does not, because the suffix must
     * start with a dot.
     */
    private fun isH5Host(host: String): Boolean {
        val base = Constant.H5_BASE_HOST
        return host.equals(base, ignoreCase = true) || host.endsWith(".$base", ignoreCase = true)
    }

    /**
     * One animator is reused. A running animation is cancelled and restarted from the bar's
     * current value, so progress 40 then 70 animates 40→70 over 200 ms instead of jumping. Old
     * listeners are removed, so only the latest caller's listener can hide the bar.
     */
    private fun animateProgress(fromValue: Int, toValue: Int, listener: Animator.AnimatorListener?) {
        if (mProgressAnimator != null) {
            mProgressAnimator!!.cancel()
            mProgressAnimator!!.setIntValues(fromValue, toValue)
        } else {
            mProgressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", fromValue, toValue)
            mProgressAnimator!!.duration = 200
            mProgressAnimator!!.interpolator = AccelerateDecelerateInterpolator()
        }
        mProgressAnimator!!.removeAllListeners()
        if (listener != null) {
            mProgressAnimator!!.addListener(listener)
        }
        mProgressAnimator!!.start()
    }

    /**
     * Does nothing if mUrl has no host. The user_id is added to a copy, so mUrl stays free of it
     * and repeated loads do not stack the parameter. For example, user 42 loads ...&user_id=42.
     */
    private fun loadUrl() {
        val url = mUrl
        val uri = Uri.parse(url)
        val host = uri.host
        if (host != null) {
            if (isH5Host(host)) {// 只对 H5_HOST 特殊处理
                val user = mViewModel.userRepository.getUser()
                if (user != null) {
                    val tmp = Uri.parse(mUrl).buildUpon().appendQueryParameter("user_id", user.id.toString()).build()
                    ViewUtils.loadWebUrl(mWebView, tmp.toString())
                } else {
                    ViewUtils.loadWebUrl(mWebView, mUrl)
                }
            } else {
                mWebView!!.loadUrl(mUrl)
            }
        }
    }

    inner class WebBridge : BridgeHandler() {
        /**
         * Each bundle value becomes its string form, for example the int 3 becomes "3", and a null
         * value becomes an empty string. Keys keep their bundle iteration order.
         */
        override fun logEvent(eventName: String, params: Bundle) {
            val p = LinkedHashMap<String, String>()
            for (key in params.keySet()) {
                val value = params[key]
                p[key] = value?.toString() ?: ""
            }
            Analytics.logEvent(eventName, AppUtils.getAnalyticsId(), p)
        }

        override fun purchase(skuId: String, functionId: String) {
            // An empty functionId means the page wants no result, so nothing is recorded and no
            // callback will fire. A second purchase of the same SKU replaces the earlier callback
            // id.
            if (functionId.isNotEmpty()) {
                mPendingSkus[skuId] = functionId
            }
            if (mPurchaseListener != null) {
                mPurchaseListener?.requestPurchase(skuId)
            }
        }

        override fun getUserId(): Int {
            val user = mViewModel.userRepository.getUser()
            // -1 tells the page that no user is signed in.
            return user?.id ?: -1
        }

        override fun getInstallId(): String {
            return AppConfig.getInstallId(requireContext())
        }

        override fun showToast(data: String?) {
            if (data != null) {
                Toast.makeText(requireContext(), data, Toast.LENGTH_SHORT).show()
            }
        }

        override fun openLink(uri: String) {
            LinkRouter().open(requireContext(), uri)
        }

        override fun login() {
            // Launched from the fragment so the result comes back to onActivityResult with request
            // code 100.
            startActivityForResult(
                Intent(context, LoginActivity::class.java),
                100
            )
        }

        override fun canOpenLink(uri: String): Boolean {
            return LinkRouter.canHandle(uri)
        }

        override fun getToken(): String {
            return AppUtils.getToken()
        }
    }

    private val loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A login broadcast reloads the page, which now picks up the user_id parameter on H5
        // hosts.
        override fun onReceive(context: Context, intent: Intent?) {
            loadUrl()
        }
    }
    private val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val sku = intent.getStringExtra("sku")
                if (sku != null) {
                    // Only SKUs bought through the bridge with a callback id are answered. The
                    // page callback receives {"sku": sku}, and the entry is then removed, so a
                    // repeated broadcast for the same SKU does nothing.
                    val data = mPendingSkus[sku]
                    if (data != null) {
                        mDelegate.invokeCallback(data, JSONObject(mapOf(Pair("sku", sku))))
                        mPendingSkus.remove(sku)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): ActWebFragment {
            val fragment = ActWebFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}

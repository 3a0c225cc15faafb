/*
 * Runs the home screen: a bottom navigation with three tabs whose fragments share one container,
 * plus the launch work around them. onCreate wires things in order: it binds the layout and builds
 * MainViewModel, then sets the navigation listeners before handleLaunchIntent picks a tab. It then
 * subscribes to the view models' Rx subjects (version checks, bookshelf clicks, notification
 * counts, bookshelf update counts) into the shared disposables, which onDestroy disposes. Deep
 * links arrive through the intent's data or extras, the "splash_act" extra and the application's
 * deferredDeepLink LiveData, and each opens LoginActivity when DeepLinkRouter does not route it.
 * Restored purchases become orders on RestoreBillViewModel, and back presses pass through a popup,
 * bookshelf management mode and an exit dialog.
 */
package com.evbetor.app.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.credentials.v_2
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import badge.LauncherBadge
import app.ui.binding.MainHomeBinding
import com.google.android.gms.measurement.internal.SignInNavigation
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.HeaderValues
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.BaseActivity
import com.evbetor.app.EvbetorApp
import com.evbetor.app.data.AppPreferences
import com.evbetor.app.event.MainHomeEvent
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory as ViewModelProviderFactory
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.coupon.ExitDialog
import com.evbetor.app.ui.payment.billing.CompleteOrder as Bill
import com.evbetor.app.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import com.torletor.app.ads.LiveTriggerManager
import com.torletor.app.ui.accountcernter.AccountCenterFragment
import com.torletor.app.ui.bookshelf.BookShelfFragment
import com.torletor.app.ui.bookshelf.BookshelfViewModel as BookShelfManagerViewModel
import com.torletor.app.ui.bookstores.HomeFragment
import com.torletor.app.ui.welfare.WelfareActivity
import app.deeplink.DeepLinkRouter
import group.deny.app.analytics.CnAnalytics
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.disposables.CompositeDisposable
import model.AppVersion
import org.json.JSONObject
import paymentfactory.PaymentClients
import platform.PlatformConfig
import app.billing.ConsumeResult
import app.billing.PurchaseResult
import group.deny.platform_api.payment.model.PurchaseInfo as RestoreSku
import sc.Success
import scheduler.UiScheduler
import screen.WindowHelper
import webview.WebViewConfig

@SensorsDataIgnoreTrackAppViewScreen
class MainActivity : BaseActivity(), PaymentListener, com.evbetor.app.ICommentBaseActivity {

    /** The tabs (store, bookshelf) schedule their page-enter popups here; a tab's comment tag is the extra page. */
    override fun setCommentTag(tag: String) { extraPage = tag }

    /** The language helper the views were inflated with, and the locale MainHomeObserver sets. */
    val localeHelper: androidx.room.LanguageHelper
        get() = getViewFactory()
    var locale: java.util.Locale = java.util.Locale.TAIWAN

    lateinit var mViewBinding: MainHomeBinding
    lateinit var mViewModel: MainViewModel
    /**
     * Guards the Firebase branch of the deferred-link observer, so its channel recording, tracking
     * and routing run once per activity instance; a new instance starts from false again.
     */
    var firebaseDeeplinkHandled = false

    /**
     * Set to true only by handleLaunchIntent when the link or extra names "boutique", and never
     * reset here; showFragment copies it into the arguments of a newly created HomeFragment.
     */
    var boutiqueTab = false

    val tabExtraKey = "tab"

    /**
     * tabTags and tabMenuIds are parallel arrays, so one index names both a tab's fragment tag and
     * its menu item; index 1 (store) is the default tab, and the badge indices 0 and 2 used in
     * onCreate follow the same order.
     */
    val tabTags = arrayOf("bookshelf", "store", "user")
    val tabMenuIds = arrayOf(R.id.main_nav_bookshelf, R.id.main_nav_store, R.id.main_nav_user)

    /**
     * Created on first use; onCreate touches it when subscribing to clickSubject, and
     * onBackPressed reads and resets its sortMode.
     */
    val mBookShelfManagerViewModel by lazy {
        ViewModelProvider(this, ViewModelProviderFactory(3)).get(BookShelfManagerViewModel::class.java)
    }

    val platforms by lazy { PlatformConfig.PLATFORMS.toList() }

    /**
     * Building this view model first creates the payment clients for the configured platforms,
     * with this activity passed as both arguments, and adds each one as an observer of this
     * activity's lifecycle; restoreBills in onCreate is its first use.
     */
    val mRestoreBillViewModel by lazy {
        val clients = PaymentClients.create(this, this, platforms)
        for (client in clients.values) {
            lifecycle.addObserver(client)
        }
        ViewModelProvider(this, ViewModelFactory(clients)).get(RestoreBillViewModel::class.java)
    }

    /**
     * Registered as a lifecycle observer in onCreate and removed in onDestroy; both update dialogs
     * call startUpdate on it.
     */
    val lifecycleObserver = UpdateHelper(this)

    val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /** Shows the tab of the selected bottom-navigation item. */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Finds the tab by the item's position in tabMenuIds; an id not in the array returns false
        // without touching the fragments.
        val index = tabMenuIds.indexOf(item.itemId)
        if (index < 0) return false
        showFragment(tabTags[index])
        return true
    }

    /**
     * Reuses the fragment the manager already holds under this tag, or else creates one, and
     * replaces the container with it under the same tag so later lookups find it. "store" matches
     * case-insensitively, while "user" and "bookshelf" must match exactly: "Store" builds a
     * HomeFragment, but "User" throws IllegalArgumentException.
     */
    fun showFragment(tag: String) {
        supportFragmentManager.commit {
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                replace(R.id.main_home_container, fragment, tag)
            } else {
                val newFragment = when {
                    "user" == tag -> AccountCenterFragment()
                    "bookshelf" == tag -> BookShelfFragment()
                    "store".equals(tag, ignoreCase = true) -> HomeFragment().apply {
                        // boutiqueTab is read when the fragment is created, so a store fragment
                        // reused from the manager keeps the flag it was built with.
                        arguments = Bundle().apply { putBoolean("boutique", boutiqueTab) }
                    }

                    else -> throw IllegalArgumentException("there is no fragment for tag:$tag")
                }
                replace(R.id.main_home_container, newFragment, tag)
            }
        }
    }

    private fun handleLaunchIntent() {
        val data = intent.data
        // The URI's last path segment wins over the "tab" extra. A link ending in /user selects
        // index 2, while /boutique sets boutiqueTab but matches no tag and keeps the default store
        // index 1.
        val tag = if (data != null) data.lastPathSegment else intent.getStringExtra(tabExtraKey)
        var tabIndex = 1
        tag?.let {
            if (it == "boutique") {
                boutiqueTab = true
            }
            tabTags.forEachIndexed { index, s ->
                if (s == it) {
                    tabIndex = index
                    // return@forEachIndexed ends only this lambda call and the loop goes on; the
                    // tags are distinct, so the match found stays.
                    return@forEachIndexed
                }
            }
        }
        // Selecting the item goes through the listeners. That is why onCreate registers them
        // before calling this.
        // The item already selected (the bookshelf, first, on a fresh start) only reselects, which shows nothing.
        if (mViewBinding.homeNavigation.selectedItemId == tabMenuIds[tabIndex]) showFragment(tabTags[tabIndex])
        mViewBinding.homeNavigation.selectedItemId = tabMenuIds[tabIndex]
        // A non-empty "deeplink" extra is routed with source "push" after the activity's intent is
        // swapped for an empty one, so later reads of the intent no longer see this extra or the
        // tab data.
        val deeplink = intent.getStringExtra("deeplink")
        if (!deeplink.isNullOrEmpty()) {
            intent = Intent()
            DeepLinkRouter().route(this, deeplink, "push")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = MainHomeBinding.bind(layoutInflater.inflate(R.layout.activity_main, null, false))
        setContentView(mViewBinding.b())

        // A null tint list lets the menu icons draw in their own colors rather than the navigation
        // view's tint.
        mViewBinding.homeNavigation.itemIconTintList = null

        v_2.b0()
        v_2.c0()
        mViewModel = MainViewModel(v_2.o0(), v_2.r0())
        mViewModel.requestUserInfo()

        WindowHelper.setup(window)

        mViewBinding.homeNavigation.setOnItemSelectedListener(MainNavigationListener(this))
        mViewBinding.homeNavigation.setOnItemReselectedListener(MainNavigationListener(this))

        handleLaunchIntent()

        // Collected into disposables last, after the other three subscriptions.
        val d0 = mViewModel.versionSubject.hide()
            .observeOn(UiScheduler.get())
            .doOnNext { result ->
                if (result.state == Success) {
                    val version = result.data as AppVersion?
                    if (version != null) {
                        val versionCode = AppUtils.getVersionCode(this)
                        // A dialog shows only for a successful, non-null result whose versionCode
                        // is above the installed one or whose promptAlways is 1. updateType 0 gets
                        // the dismissible dialog and any other value the forced one; for example,
                        // installed 120 and remote 121 with updateType 2 gives the forced dialog.
                        if (version.versionCode > versionCode || version.promptAlways == 1) {
                            if (version.updateType == 0) {
                                showNewVersionDialog(version)
                            } else {
                                showNewVersionForcedDialog(version)
                            }
                        }
                    }
                }
            }
            .subscribe()

        // Bookshelf click codes drive the navigation: 5 shows the bar, 6 hides it, 7 selects the
        // store tab through the listeners, and any other value is ignored.
        val homeNavigation = mBookShelfManagerViewModel.clickSubject.hide()
            .observeOn(UiScheduler.get())
            .doOnNext {
                when (it) {
                    5 -> mViewBinding.homeNavigation.visibility = View.VISIBLE
                    6 -> mViewBinding.homeNavigation.visibility = View.GONE
                    7 -> mViewBinding.homeNavigation.selectedItemId = tabMenuIds[1]
                }
            }
            .subscribe()

        disposables.add(homeNavigation)

        // A user without a notification counter leaves both badges as they are. With new items,
        // the account tab (index 2) shows the count capped at "99+" (150 gives "99+", 42 gives
        // "42") and the launcher badge gets the raw count; otherwise both are cleared.
        val b0 = mViewModel.userSubject.hide()
            .observeOn(UiScheduler.get())
            .subscribe { user ->
                user.notification?.let { counter ->
                    if (counter.hasNew) {
                        updateTabBadge(2, with(counter.count) { if (this > 99) "99+" else this.toString() }, true)
                        LauncherBadge.apply(applicationContext, counter.count)
                    } else {
                        updateTabBadge(2, "", false)
                        LauncherBadge.apply(applicationContext, 0)
                    }
                }
            }

        disposables.add(b0)

        // Same cap for the bookshelf tab (index 0); a count of zero or below removes its badge.
        val to = mViewModel.bookshelfUpdateCountSubject.hide()
            .observeOn(UiScheduler.get())
            .doOnNext { count ->
                if (count > 0) {
                    updateTabBadge(0, if (count > 99) "99+" else count.toString(), true)
                } else {
                    updateTabBadge(0, "", false)
                }
            }
            .subscribe()

        disposables.add(to)
        disposables.add(d0)

        // First use of mRestoreBillViewModel, so the payment clients are created and registered at
        // this point.
        mRestoreBillViewModel.restoreBills()

        // The update check runs at most once a day
        val lastCheckTime = AppPreferences.mPreferences2.getLong("version_check_time", 0L)
        // The stored default of 0 is never today, so a first launch always checks. Only
        // showNewVersionDialog writes this time, so a forced prompt or a result with no prompt
        // lets the check run again on the next launch.
        if (!android.text.format.DateUtils.isToday(lastCheckTime)) {
            mViewModel.requestUpdate()
        }

        // Every field is assigned before setup() is called, so setup runs with the base URL,
        // domain and header values already in place.
        val webViewConfig = WebViewConfig(application)
        webViewConfig.baseUrl = "https://rest.reader.example/"
        webViewConfig.channel = HeaderValues.c
        webViewConfig.deviceId = HeaderValues.e
        webViewConfig.domains = setOf(".reader.example")
        webViewConfig.language = HeaderValues.k
        webViewConfig.operator = HeaderValues.j
        webViewConfig.timeZone = HeaderValues.i
        webViewConfig.ua = HeaderValues.b
        webViewConfig.setup()

        (intent.getStringExtra("splash_act") ?: "").let {
            if (!it.isBlank()) {
                val isDispatch = DeepLinkRouter().route(this, it)
                if (!isDispatch) {
                    val intent = Intent(this, LoginActivity::class.java).apply { putExtra("source_page", "home") }
                    intent.data = Uri.parse(it)
                    startActivity(intent)
                }
            }
        }
        // The shared LiveTriggerManager instance is observed too, and is given the application
        // context only when it has none yet.
        lifecycle.addObserver(lifecycleObserver)
        lifecycle.addObserver(LiveTriggerManager.instance)
        // Sticky observation also delivers the last MainHomeEvent posted before this activity
        // existed.
        LiveEventBus.get(MainHomeEvent::class.java).observeSticky(this, MainHomeObserver(this))
        val triggerManager = LiveTriggerManager.instance
        if (triggerManager.context == null) {
            triggerManager.context = applicationContext.applicationContext
        }

        val app = application as EvbetorApp
        // distinctUntilChanged drops a repeat of the same Uri. Because the value is set back to
        // null after handling, the same link posted again later differs from null and is handled
        // again.
        app.deferredDeepLink.distinctUntilChanged().observe(this, Observer {
            it?.let {
                // Forward the "ndl_" query parameters of the deferred link
                val onelinkParam = mutableMapOf<String, String>()
                // Only "ndl_" keys with non-blank values are kept; for example,
                // ?ndl_a=1&ndl_b=&x=2 yields {ndl_a=1}.
                for (key in it.queryParameterNames) {
                    if (key.startsWith("ndl_")) {
                        it.getQueryParameter(key)?.let { value ->
                            if (value.isBlank().not()) {
                                onelinkParam[key] = value
                            }
                        }
                    }
                }
                // A missing ddl_type falls to the "other" branch. Only the Firebase branch is
                // guarded by firebaseDeeplinkHandled, and it uses a non-blank "refer" parameter as
                // the source page, else "ddl_google". OneLink links are routed without channel
                // recording or tracking.
                when (it.getQueryParameter("ddl_type") ?: "") {
                    "ddl_type_firebase" -> {
                        if (!firebaseDeeplinkHandled) {
                            recordFirstUpdateChannel("gads")
                            CnAnalytics.trackDeferredDeepLink("google", onelinkParam)
                            firebaseDeeplinkHandled = true
                            handleDeepLink(it, it.getQueryParameter("refer")?.takeIf { it.isBlank().not() }
                                ?: "ddl_google")
                        }
                    }
                    "ddl_type_onelink" -> {
                        handleDeepLink(it, "ddl_onelink")
                    }
                    "ddl_type_fb" -> {
                        recordFirstUpdateChannel("fbads")
                        CnAnalytics.trackDeferredDeepLink("facebook", onelinkParam)
                        handleDeepLink(it, "ddl_fb")
                    }
                    else -> {
                        handleDeepLink(it, "other")
                    }
                }

                // Receives the filtered parameters on every branch, including a Firebase link that
                // was skipped as already handled.
                v_2.f0(onelinkParam)
                app.deferredDeepLink.value = null
            }
        })

        // 保存Install Referrer信息
        if (mViewModel.systemRepository.store.cache.getBoolean("save_report_install_referrer", false).not()) {
            // Runs only while the cached "save_report_install_referrer" flag is false. With
            // APPEND, a run queued under the same unique name on an earlier launch is followed by
            // this one rather than replaced.
            v_2.workManager.beginUniqueWork(
                "InstallReferrerWorker",
                ExistingWorkPolicy.APPEND,
                v_2.v("InstallReferrerWorker", null) as OneTimeWorkRequest
            ).enqueue()
        }
    }

    /**
     * A dismissible prompt whose positive button starts the update with the version's updateType.
     * The check time is stored with commit(), which writes synchronously, so the daily check in
     * onCreate skips the rest of today.
     */
    private fun showNewVersionDialog(version: AppVersion) {
        val title = getString(R.string.version_dia_title)
        val desc = getString(R.string.version_dia_desc)
        val dialog = NormalDialog()
        dialog.arguments = Bundle().apply {
            putString("dia_title", title)
            putString("dia_desc", desc)
            putString("dia_negative", getString(R.string.version_dia_negative))
            putString("dia_positive", getString(R.string.version_dia_positive))
            putBoolean("dia_dismiss", true)
        }
        dialog.onPositive = { lifecycleObserver.startUpdate(version.updateType) }
        dialog.showDialog(supportFragmentManager, null)
        AppPreferences.mPreferences2.edit().putLong("version_check_time", System.currentTimeMillis()).commit()
    }

    /**
     * Not cancelable and with dia_dismiss false, so the only ways out are the buttons: negative
     * finishes the activity, positive starts the update. No check time is stored.
     */
    private fun showNewVersionForcedDialog(version: AppVersion) {
        val title = getString(R.string.version_dia_title)
        val desc = getString(R.string.version_dia_desc_forced)
        val negative = getString(R.string.version_dia_negative_forced)
        val positive = getString(R.string.version_dia_positive)
        val dialog = NormalDialog()
        dialog.arguments = Bundle().apply {
            putString("dia_title", title)
            putString("dia_desc", desc)
            putString("dia_negative", negative)
            putString("dia_positive", positive)
            putBoolean("dia_dismiss", false)
        }
        dialog.onNegative = { finish() }
        dialog.onPositive = { lifecycleObserver.startUpdate(version.updateType) }
        dialog.isCancelable = false
        dialog.showDialog(supportFragmentManager, null)
    }

    /**
     * Disposes the view model, then the subscriptions collected in onCreate, and removes
     * UpdateHelper from the lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.dispose()
        disposables.dispose()
        lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * setIntent has to come first, because handleLaunchIntent reads the activity's intent, not
     * this parameter.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLaunchIntent()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.refresh()
    }

    /**
     * Only restored purchases are acted on; this and the next two PaymentListener callbacks do
     * nothing here.
     */
    override fun onPaymentError(purchaseResult: PurchaseResult) {

    }

    override fun onPaymentStatus(consumeResult: ConsumeResult) {

    }

    override fun onProductsChanged(restoreSubsSkus: List<*>, isConsumable: Boolean) {

    }

    override fun onPurchasesRestored(restoreSkus: List<*>) {

        // Entries that are not RestoreSku are skipped. Each remaining one is posted as an order
        // for this packageName with its product id, token and order id, tagged "googleplay".
        for (restore in restoreSkus.filterIsInstance<RestoreSku>()) {

            val bill = Bill(packageName, restore.productId, restore.purchaseToken, restore.orderId, "googleplay")

            mRestoreBillViewModel.completeOrders.onNext(bill)

        }

    }

    /**
     * Back stops at the first step that applies: an "APP" page popup that tryShowDialog shows for
     * "exit", leaving bookshelf management when sortMode is 1 or 3, and finally the exit dialog.
     */
    override fun onBackPressed() {
        val pagePopups = com.facebook.appevents.cloudbridge.ActionPopupConfig.b
        val appPopup = pagePopups?.pages?.get("APP")
        if (pagePopups != null && appPopup != null && tryShowDialog("APP", appPopup, "exit")) {
            return
        }
        val manageState = mBookShelfManagerViewModel.sortMode
        if (manageState == 1 || manageState == 3) {
            // Leave the bookshelf management mode before exiting
            mBookShelfManagerViewModel.loadSubject.onNext(2)
            mBookShelfManagerViewModel.deleteSubject.onNext(4)
            mBookShelfManagerViewModel.sortMode = 0
            return
        }
        // True only when the cached "has_benefits" flag (default true) holds and v_2.H() is not
        // zero; the exit dialog receives it as benefitsFlag.
        val hasBenefits =
            mViewModel.systemRepository.store.cache.getBoolean(
                "has_benefits",
                true
            ) && v_2.H() != 0

        ExitDialog(
            this,
            R.style.Theme_AppCompat_Dialog_Loading
        )
            .apply {
                benefitsFlag = hasBenefits
                closeView = MainDialogListener(this@MainActivity)
                show()
            }
    }

    /**
     * Receives the exit dialog's choice. 1 runs the superclass back handling. 2 opens
     * WelfareActivity when v_2.H() is above zero and otherwise LoginActivity with source "home",
     * so a negative value leads to login. Any other value does nothing.
     */
    fun onExitDialogClick(each: DialogInterface, which: Int) {
        when (which) {
            1 -> {
                super.onBackPressed()
            }
            2 -> {
                if (v_2.H() > 0) {
                    startActivity(Intent(this@MainActivity, WelfareActivity::class.java))
                } else {
                    val loginIntent = Intent(
                        this,
                        LoginActivity::class.java
                    ).also { it.putExtra("source_page", "home") }
                    startActivity(loginIntent)
                }
            }
            else -> {
            }
        }
    }

    fun updateTabBadge(tabIndex: Int, text: String, enabled: Boolean) {
        // Any index outside this check leaves the badges unchanged.
        if (tabIndex > mViewBinding.homeNavigation.itemIconSize || tabIndex < 0) return

        val bottomNavigationMenuView = mViewBinding.homeNavigation.getChildAt(0) as BottomNavigationMenuView

        val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(tabIndex) as BottomNavigationItemView

        // The badge is the item view's third child if there is one; otherwise a fresh badge view
        // is inflated, unattached, from the bottom-nav badge layout.
        val badge = bottomNavigationItemView.getChildAt(2)
            ?: LayoutInflater.from(mViewBinding.homeNavigation.context)
                .inflate(R.layout.layout_bottom_nav_badge, bottomNavigationMenuView, false)

        if (enabled) {
            badge.findViewById<TextView>(R.id.tv_badge).text = text
            // The view is added only when it is not yet a child, so repeated calls update the text
            // in place. Removal in the else branch does nothing for a view that was never added.
            if (bottomNavigationItemView.indexOfChild(badge) == -1) {
                bottomNavigationItemView.addView(badge)
            }
        } else {
            bottomNavigationItemView.removeView(badge)
        }

    }

    /**
     * On an unrouted link, source_page is first set to "other" and then overwritten by sourcePage,
     * so the login screen gets the caller's value, such as "ddl_fb", along with the link as
     * login_uri.
     */
    fun handleDeepLink(host: Uri, sourcePage: String) {
        if (!DeepLinkRouter().route(this, host.toString(), sourcePage)) {
            val intent = Intent(this, LoginActivity::class.java).apply { putExtra("source_page", "other") }
            intent.putExtra("login_uri", host.toString())
            intent.putExtra("source_page", sourcePage)
            startActivity(intent)
        }
    }

    fun recordFirstUpdateChannel(source: String) {
        // Runs only while the cached "is_first_update_channel" is true (default true). The channel
        // goes to profileSetOnce, which is skipped when sensorsDataApi is null, and is saved to
        // the repository.
        val isFirst = mViewModel.systemRepository.store.cache.getBoolean("is_first_update_channel", true)
        if (isFirst) {
            val profileObject = JSONObject()
            profileObject.put("from_channel", source)
            CnAnalytics.sensorsDataApi?.profileSetOnce(profileObject)
            mViewModel.systemRepository.saveSensorsChannel(source)
            v_2.o()
        }
    }

}

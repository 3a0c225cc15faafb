/*
 * Runs the launch screen: onCreate closes at once unless the activity is the task root, then
 * schedules background work and either shows a cached, still-valid splash act with a five-second
 * countdown or leaves a runnable posted for two seconds later. The skip button and the act image
 * are wired to SplashClickListener, which calls enterApp or opens MainActivity with the act's url.
 * enterApp branches on whether a language is stored: with none it opens the language dialog, whose
 * callback saves the choice. Either way setupLanguage applies the locale and navigateToHome sends
 * the home navigation intent. compositeDisposable holds the countdown and is cleared before each
 * navigation and in onDestroy, so the ticks stop.
 */
package com.evbetor.app.ui.splash

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.v_2
import androidx.fragment.app.commit
import androidx.work.ExistingWorkPolicy
import app.ui.binding.SplashBinding
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.premium.PremiumConsumer
import com.evbetor.app.ui.reader.dialog.ActionRunnable
import com.evbetor.app.util.AppUtils
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.mirotro.academy.R
import app.dispatch.DispatchRunnable
import group.deny.app.analytics.AnalyticsTracker
import images.ImageOptions
import install.InstallIdStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.r_2
import app.language.dialog.SelectLanguageDialog
import org.json.JSONException
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import screen.makeImmersive
import java.util.Locale
import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity(), ScreenAutoTracker {
    var viewModel: SplashViewModel? = null
    /**
     * Main-looper handler; onCreate posts a delayed runnable on it, and both the act branch and
     * onDestroy drop everything queued with removeCallbacksAndMessages(null).
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Time stored with the cached act, read in onCreate; it stays 0 when there is no cached act.
     */
    var lastShowTime = 0L
    /**
     * Five minutes, 300000 ms; SplashActWorker is enqueued when more than this has passed since
     * lastShowTime.
     */
    val refreshIntervalMillis = TimeUnit.MINUTES.toMillis(5)
    /**
     * Created in onCreate only after the task-root check, so it is still null if the activity
     * finished early; the ?. calls cover that case.
     */
    var compositeDisposable: CompositeDisposable? = null
    lateinit var mBinding: SplashBinding
    /**
     * Kept across calls so startSettingLanguage reuses one dialog instead of creating a new one
     * each time.
     */
    var languageDialog: SelectLanguageDialog? = null

    /**
     * Synchronized on the activity, like enterApp, startSettingLanguage and setupLanguage, so
     * these never interleave between threads. Clears the welfare flag with commit, which writes
     * before returning, then stops the countdown and sends the navigation intent.
     */
    @Synchronized
    fun navigateToHome() {
        getSharedPreferences("torletor_config", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("update_new_user_welare", false)
            .commit()
        compositeDisposable?.clear()
        val data =
            Uri.Builder().authority(getString(R.string.navigation_uri_host)).path("home")
                .scheme(getString(R.string.navigation_uri_scheme)).build()
        Intent("elritix.intent.action.NAVIGATION", data).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // setPackage limits resolution of the intent to activities in this app's own package.
            setPackage(packageName)
        }.run {
            startActivity(this)
            // Finishing removes the splash from the back stack, so Back from home does not return
            // here.
            finish()
        }
    }

    @Synchronized
    fun enterApp() {
        // Stops the countdown first so no later tick changes the skip button.
        compositeDisposable?.clear()
        val lang = PreferenceManager.getLanguage("")
        // An empty stored language marks a first run: the sign-in and welfare flags are reset,
        // first_into is set and a language is asked for; otherwise the run is marked as not first
        // and the saved language is applied.
        if (lang.isEmpty()) {
            PreferenceManager.saveInt(0, "sigin_days")
            PreferenceManager.saveBoolean("google_welfare", false)
            PreferenceManager.saveBoolean("google_welfare_show", false)
            PreferenceManager.saveBoolean("first_into", true)
            startSettingLanguage()
            val preferences =
                getSharedPreferences("app.intro.checker", MODE_PRIVATE)
            // The intro counter defaults to 0; values 0 and 1 still update the intro state and
            // store the section.
            val applyChannel = preferences.getInt("startNeedIntro", 0)
            if (applyChannel < 2) {
                AppUtils.updateIntroState(this)
                try {
                    val section = resources.getInteger(R.integer.app_section)
                    viewModel?.preferenceRepository?.dataSource?.store?.putInt(section, "section")
                } catch (e: Exception) {
                    // Without the section resource the stored section stays as it is
                }
            }
        } else {
            val sharedPreferences = PreferenceManager.mPreferences
            // apply updates the in-memory values at once, so setupLanguage, reading the same
            // preferences, already sees first_into as false.
            sharedPreferences.edit().putBoolean("first_into", false).apply()
            AnalyticsTracker.trackFirstLanguage(lang)
            setupLanguage()
        }
    }

    @Synchronized
    fun startSettingLanguage() {
        if (languageDialog == null) {
            languageDialog = SelectLanguageDialog()
        }
        languageDialog?.run {
            // A dialog that is still attached is removed first so it is not added twice when shown
            // again.
            if (isAdded) {
                supportFragmentManager.commit {
                    remove(this@run)
                }
            }
            // flag 1 stores zh-TW and any other flag zh-CN; section 2 stores section_id 2 and any
            // other value 1, while the raw section goes to the view model's store. Example: flag 0
            // and section 5 give zh-CN, section_id 1 and store section 5.
            callback = { flag, section ->
                if (flag == 1) {
                    PreferenceManager.mPreferences.edit()
                        .putString("Language", "zh-TW")
                        .apply()
                    AnalyticsTracker.trackFirstLanguage("zh-TW")
                } else {
                    PreferenceManager.mPreferences.edit()
                        .putString("Language", "zh-CN")
                        .apply()
                    AnalyticsTracker.trackFirstLanguage("zh-CN")
                }
                if (section == 2) {
                    PreferenceManager.mPreferences.edit().putInt("section_id", 2).apply()
                } else {
                    PreferenceManager.mPreferences.edit().putInt("section_id", 1).apply()
                }
                viewModel?.preferenceRepository?.dataSource?.store?.putInt(section, "section")
                val bundle = Bundle()
                bundle.putInt("id", section)
                setupLanguage()
                v_2.f0(emptyMap())
            }
            showDialog(supportFragmentManager)
        }
    }

    override fun getScreenUrl(): String {
        // Falls back to an empty string when canonicalName is null, as it is for local and
        // anonymous classes.
        return javaClass.canonicalName.let {
            if (it == null) {
                ""
            } else {
                it
            }
        }
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The escaped dollar sign keeps the key literally $title instead of a Kotlin string
        // template.
        return JSONObject().put("\$title", "splash")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When other activities already sit below this one in its task, the splash closes without
        // inflating its layout.
        if (!isTaskRoot) {
            finish()
            return
        }
        mBinding = SplashBinding.bind(
            layoutInflater
                .inflate(R.layout.yl_splash_act, null, false),
        )
        setContentView(mBinding.b())
        // Type 0 makes the skip button call enterApp; type 1 makes the act image open the act's
        // url.
        mBinding.splashChronometer.setOnClickListener(SplashClickListener(this, 0))
        mBinding.splashSubjectImage.setOnClickListener(SplashClickListener(this, 1))
        // Must exist before the countdown subscription is added to it below.
        compositeDisposable = CompositeDisposable()
        viewModel = SplashViewModel(
            v_2.d0(),
            v_2.r0(),
            v_2.o0(),
        )
        viewModel?.preferenceRepository?.dataSource?.store?.putBoolean("show_current_read", true)
        val sharedPreferencess = getSharedPreferences("torletor_config", Context.MODE_PRIVATE)

        sharedPreferencess.getBoolean("torletorUpdate", true)
        val currentTimes = System.currentTimeMillis()
        // Five minutes, 300000 ms, since the last act fetch time; e.g. a fetch 10 minutes ago
        // passes this check but not the two-hour one below.
        if (currentTimes - PreferenceManager.mPreferences.getLong("last_fetch_acts_time", 0L) >= 5 * 60 * 1000) {
            viewModel?.apply {
                v_2.z()
                v_2.A(appRepository.dataSource.store.getBoolean("is_first_open", true))
            }
        }
        val lastFetchTime = PreferenceManager.mPreferences.getLong("last_fetch_acts_time", 0L)
        // Two hours, 7200000 ms; e.g. a fetch 3 hours ago passes both checks.
        if (System.currentTimeMillis() - lastFetchTime >= TimeUnit.HOURS.toMillis(2)) {
            v_2.z()
        }
        window.makeImmersive()
        v_2.J()
        val currentTime = System.currentTimeMillis()
        // REPLACE cancels any SplashActWorker still pending under the same unique name and
        // enqueues the new request.
        if (currentTime - lastShowTime > refreshIntervalMillis) {
            v_2.workManager
                .beginUniqueWork(
                    "SplashActWorker",
                    ExistingWorkPolicy.REPLACE,
                    v_2.v("SplashActWorker", null)
                ).enqueue()
        }
        // The instance is discarded; only its creation matters here
        WebView(this)
        InstallIdStore.init(this)
        // Runs after 2000 ms unless the act branch below removes it.
        handler.postDelayed(DispatchRunnable(this, 19), 2000L)
        val firstOpen =
            PreferenceManager.mPreferences.getBoolean("first_into", true)
        // The cached act is considered only once first_into is false, that is, after the first
        // run.
        if (!firstOpen) {
            val dataSource = SplashViewModel.StoreSource(v_2.store.cache)
            val store = dataSource.store
            // Key is per user, as the act was saved (ImageLoadCallback), e.g. user 42 gives "act_splash:42",
            // with its time under "act_splash:42:time".
            val cacheKey = "act_splash:" + v_2.H()
            val cachedJson = store.getString(cacheKey)
            // A blank cache entry yields time 0 and no model, so no act is shown.
            val (cachedTime, cachedModel) = if (cachedJson.isBlank()) {
                Pair(0L, null)
            } else {
                // The cast throws ClassCastException if the store's cacheClient is not a
                // CacheClient.
                val model = ActOperationModelJsonAdapter((store.cacheClient as CacheClient).moshi())
                    .fromJson(cachedJson)
                Pair(store.getLong("$cacheKey:time"), model)
            }
            // Null whenever no model was cached.
            val operation = cachedModel?.let { with(kotlin.reflect.v_2) { it.mapActOperation } }
            lastShowTime = cachedTime
            // Start and end are in seconds and are scaled to milliseconds; e.g. startTime 100 and
            // endTime 200 show the act only while the clock lies strictly between 100000 and
            // 200000 ms.
            if (operation != null && operation.startTime * 1000L < System.currentTimeMillis() &&
                (operation.endTime) * 1000L > System.currentTimeMillis()
            ) {
                // Drops the delayed runnable so it never runs while the act is on screen.
                handler.removeCallbacksAndMessages(null)
                // The operation is kept as a tag on the image so SplashClickListener can read its
                // url and id on click.
                mBinding.splashSubjectImage.setTag(R.id.splash_subject_image, operation)
                mBinding.splashNormalViewport.visibility = View.GONE
                mBinding.splashAdViewport.visibility = View.VISIBLE
                val widthSize = Point()
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    .getRealSize(widthSize)
                val screenWidth = widthSize.x
                val heightSize = Point()
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    .getRealSize(heightSize)
                val screenHeight = heightSize.y
                // The logo row is shown only when a 9:16 image leaves enough room below it
                val showSplashLogoRow = (
                    screenHeight - screenWidth * 16 / 9
                    ) > AppUtils.dpToPx(
                    118f
                )
                mBinding.run {
                    splashLogoBottom.visibility =
                        if (showSplashLogoRow) View.VISIBLE else View.GONE
                    if (!showSplashLogoRow) {
                        // Without the logo row the image takes the full real screen height.
                        val layoutParams = splashSubjectImage.layoutParams
                        layoutParams.height = screenHeight
                        splashSubjectImage.layoutParams = layoutParams
                    }
                    // operation.image goes through this chain together with
                    // SplashImageRequestListener and ImageOptions.create(), ending at
                    // splashSubjectImage.
                    com.bumptech.glide.b_2.b(this@SplashActivity)
                        .e(this@SplashActivity)
                        .l(operation.image)
                        .G(SplashImageRequestListener(this@SplashActivity))
                        .I(ImageOptions.create())
                        .E(mBinding.splashSubjectImage)
                }
                val bannerId = operation.id.toString()
                val url = operation.url
                // The same id and url are sent under both key spellings.
                val properties = JSONObject().put("uri", url).put("bannerId", bannerId)
                properties.put("banner_id", bannerId)
                properties.put("action_uri", url)
                AnalyticsTracker.track("splash_show", properties)
                // Five-second countdown shown on the skip button
                val onTick: (Any?) -> Unit = {
                    val skipTime = 5 - it as Long
                    if (skipTime == 0L) {
                        // Disabled once the shown value reaches 0.
                        mBinding.splashChronometer.isEnabled = false
                    }
                    mBinding.splashChronometer
                        .text = getString(R.string.splash_skip, skipTime)
                }
                // intervalRange(0, 6, 0, 1 s) emits 0 to 5, the first at once and then one per
                // second, so onTick shows 5, 4, 3, 2, 1, 0 on the scheduler from RxSchedulers.
                val mChronometerDisposable =
                    r_2(
                        r_2(
                            io.reactivex.Flowable.intervalRange(0L, 5L + 1, 0L, 1L, TimeUnit.SECONDS)
                                .observeOn(
                                    RxSchedulers.getScheduler(),
                                ),
                            PremiumConsumer(26, onTick),
                            io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        ),
                        io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
                        io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
                        ActionRunnable(this, 1),
                    ).f()
                // Held here so any compositeDisposable.clear() also stops the countdown.
                compositeDisposable?.add(mChronometerDisposable)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the delayed runnable so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        compositeDisposable?.clear()
        viewModel?.e()
    }

    @Synchronized
    fun setupLanguage() {
        val config = resources.configuration
        val dm = resources.displayMetrics
        // zh-TW is the default when no language is stored; any value other than zh-TW selects
        // Locale.CHINA below.
        val language = PreferenceManager.getLanguage(
            "zh-TW",
        )
        com.google.android.play.core.appupdate.HeaderValues.f = language
        if ("zh-TW" == language) {
            config.locale = Locale.TAIWAN
        } else {
            config.locale = Locale.CHINA
        }
        // Pushes the chosen locale into the resources before home is started.
        resources.updateConfiguration(config, dm)
        val firstOpen =
            PreferenceManager.mPreferences.getBoolean("first_into", true)
        // Only on the first run is the bookshelf initialisation work enqueued, replacing any
        // pending one of that name.
        if (firstOpen) {
            v_2.workManager
                .beginUniqueWork(
                    "InitBookshelfWorker",
                    ExistingWorkPolicy.REPLACE,
                    v_2.v("InitBookshelfWorker", null)
                ).enqueue()
        }
        // Always navigates home, both after the dialog and on later runs.
        navigateToHome()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

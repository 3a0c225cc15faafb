/*
 * Runs the book reader screen. It takes a book and chapter from string extras or from a /reader/
 * or /novel/read/ link, builds the reader, catalogue and report view models from them, and
 * subscribes to their streams so that each emission updates views, opens a dialog or sends the
 * READ_REPORT broadcast. The order matters: parseIntent, then initViewModels, then
 * ensureSubscribe, whose last calls start the loads; onNewIntent clears the subscriptions and runs
 * the same three again. The pages, controller, catalogue drawer and bookmark list share the
 * OptionConfig held by mLayout, and a theme change recolours the screen through onOptionChanged.
 * Lifecycle hooks come in pairs: onResume starts the report timer, a five-minute idle task and the
 * report receiver, and onPause stops them and, once the book is ready, sends read_stop, saves the
 * reading position and schedules a progress job.
 */
package group.deny.app.reader

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.ExistingWorkPolicy
import broadcast.LocalBroadcasts
import bundle.ExtrasBundle
import util.StringUtils as ChineseConverter
import clicks.ViewClicks
import com.appsflyer.AppsFlyerLib
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.BaseActivity
import com.evbetor.app.ad.Helpers
import com.evbetor.app.ad.ReaderAdManager
import com.evbetor.app.data.AppPreferences
import com.evbetor.app.event.FontReaderEvent
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.service.DownloadBinder
import com.evbetor.app.ui.bookdetail.GiftAnimatorListener
import group.deny.app.reader.ReaderIndexAdapter as CatalogAdapter
import com.evbetor.app.ui.bookdetail.index.CatalogViewModel
import com.evbetor.app.ui.bookdetail.index.BookIndexDownloadListener as DownloadStateListener
import com.evbetor.app.ui.bookstore.widget.LimitChronometer
import com.evbetor.app.ui.reader.dialog.RewardGiftListener
import com.evbetor.app.ui.subscribe.BatchSubscribeFragment
import com.evbetor.app.util.SystemBars
import com.evbetor.app.view.CustomDrawerLayout
import com.evbetor.app.view.manager.FlipAnimationDialog as AddToLibraryDialog
import com.evbetor.app.widget.BubbleView
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StatusHelper
import com.evbetor.app.widget.StatusLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.elritix.data.ChapterSaveTask
import com.mirotro.academy.R
import controller.ReaderControllerCallback
import display.CutoutCompat
import group.deny.app.analytics.Analytics
import group.deny.app.reader.mark.BookmarkAdapter
import group.deny.app.reader.viewmodel.ReportViewModel
import group.deny.reader.config.OptionChangeListener
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionConfigs
import helper.PageMeasure
import helper.PopupHelper
import app.model.BookInfo
import app.model.Bookmark
import app.model.Chapter
import app.model.ChapterSubscribeInfo
import app.model.ChapterDetail
import app.model.ReadLog
import com.elritix.data.network.model.ReadingReportModel
import com.evbetor.app.domain.ComponentResource
import app.model.PromptData
import app.model.UserActionPop
import job.JobBuilder
import layout.ReaderLayout
import mainthread.MainThreadScheduler
import org.json.JSONException
import org.json.JSONObject
import pager.ReaderPageChangeListener
import scheduler.IoSchedulers
import screen.ScreenUtils
import tab.TabEntity
import tabs.ReaderTabSelectListener
import themes.ThemeLookup
import elritix.io.component.widget.CustomTouchView
import elritix.io.component.widget.GestureWebView
import elritix.io.component.widget.IconTextView
import java.text.NumberFormat
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * The activity is its own drawer listener, OptionConfig listener, page callback and gift listener.
 * onCreate registers it through addDrawerListener, optionConfig.addListener and
 * mPageView.setCallback, and getScreenUrl and getTrackProperties give the screen's tracking name.
 */
class ReaderActivity : BaseActivity(),
    DrawerLayout.DrawerListener,
    OptionChangeListener,
    PageCallback,
    RewardGiftListener,
    ReaderTag,
    ScreenAutoTracker {

    /**
     * Static helpers that work on a ReaderActivity passed in rather than on an instance, plus two
     * ways to launch the screen.
     */
    companion object {
        /** Read by HideOnClickListener; its value plays no part. */
        @JvmField
        val initialValue: Int = 0

        /** Opens the reader at chapterId of bookId, the same way as w_2.n. */
        @JvmStatic
        fun start(context: android.content.Context, bookId: Int, chapterId: Int, sourcePage: String, sourcePosition: String?) =
            com.google.android.gms.measurement.internal.w_2.n(context, bookId, chapterId, sourcePage, sourcePosition, 0)

        /** As w_2.n without a source; shield goes in as the "shield" extra parseIntent reads. */
        fun open(context: android.content.Context, bookId: Int, chapterId: Int, shield: Boolean) {
            // The ids go in as strings because parseIntent reads them with getStringExtra and
            // toIntOrNull. An Int extra would come back as null from getStringExtra, so book and
            // chapter would both parse as 0.
            context.startActivity(
                Intent(context, ReaderActivity::class.java)
                    .putExtra("book_id", bookId.toString())
                    .putExtra("chapter_id", chapterId.toString())
                    .putExtra("shield", shield)
            )
        }

        /**
         * The view is blanked, paused and detached from mCustomTouchView but not destroyed, and
         * mWebView keeps pointing at it. A later attachWebView reuses that same view and resumes
         * it, and only onDestroy destroys it. The blank page is loaded twice, once through
         * JSHookAop and once on the view itself, the same pair initConfig uses for the ad URL.
         */
        @JvmStatic
        fun releaseWebView(activity: ReaderActivity) {
            val webView = activity.mWebView
            if (webView != null) {
                webView.clearHistory()
                webView.clearCache(true)
                JSHookAop.loadUrl(webView, "about:blank")
                webView.loadUrl("about:blank")
                webView.onPause()
                activity.mCustomTouchView.removeView(webView)
            }
        }

        /**
         * mDownloadBinder is dereferenced with !!, so this may only run once the binder has been
         * set; before that it throws. Status 1 for the book disables the button and shows the
         * downloading label, and every other status re-enables it with the plain download label,
         * both run through ChineseConverter.
         */
        @JvmStatic
        fun refreshDownloadState(activity: ReaderActivity) {
            val binder = activity.mDownloadBinder!!
            if (binder.getStatus(activity.mBookId) == 1) {
                activity.mViewDownLoad.isEnabled = false
                activity.mViewDownLoad.text =
                    ChineseConverter.convert(activity.getString(R.string.downloading))
            } else {
                activity.mViewDownLoad.isEnabled = true
                activity.mViewDownLoad.text =
                    ChineseConverter.convert(activity.getString(R.string.download))
            }
        }
    }

    // The names the reader's helper classes use for the fields and calls below.
    var resumeTime: Long
        get() = mReadStartTime
        set(value) { mReadStartTime = value }
    val bookId: Int get() = mBookId
    val chapterId: Int get() = mChapterId
    val sourcePage: String get() = mSourcePage
    val sourcePosition: String? get() = mSourcePosition
    /**
     * Backed by mInLibrary. While it is true, onBackPressed leaves without offering the
     * add-to-library dialog.
     */
    var skipExitDialog: Boolean
        get() = mInLibrary
        set(value) { mInLibrary = value }
    /**
     * Backed by mAutoAddLibrary, which parseIntent only ever sets to true and never clears.
     */
    var autoAddLibrary: Boolean
        get() = mAutoAddLibrary
        set(value) { mAutoAddLibrary = value }
    val webView: GestureWebView? get() = mWebView
    val downloadManager: DownloadBinder? get() = mDownloadBinder
    val downProgress: ProgressBar get() = mDownloadProgress
    val mImgSortView: ImageView get() = mImgSort
    val mMissionText: TextView get() = mMissionMessage

    /** Set when the report screen should open once the catalogue has loaded. */
    var isReportPending: Boolean = false

    /**
     * Same scan as indexOfChapter, so an id missing from the catalogue also gives 0.
     */
    fun findIndexOfChapter(chapterId: Int): Int = indexOfChapter(chapterId)
    /**
     * Backed by mPendingChapterId. onActivityResult reloads this chapter for request 100 when
     * mLoadDirection is 0, and the subscribe dialog takes it as its sourceId.
     */
    var restoreChapterId: Int
        get() = mPendingChapterId
        set(value) {
            mPendingChapterId = value
        }
    /**
     * A null value is ignored, so mLocale always stays set; it starts as Locale.TAIWAN.
     */
    var locale: Locale?
        get() = mLocale
        set(value) {
            if (value != null) mLocale = value
        }
    val mControllerPrevious: Button get() = mPreviousButton
    val mControllerNext: Button get() = mNextButton
    val localeManager: androidx.room.LanguageHelper get() = getViewFactory()
    fun refreshControllerViews() = refreshLanguage()
    fun showPopupDialog() = showFragmentDialog()
    fun getAnimatorEnd(): ObjectAnimator = mAnimatorEnd
    fun resetDownloadButton() = resetDownloadView()
    fun refreshDownloadButton() = refreshDownloadState(this)
    /**
     * hideLoading and setLoadingVisible both call showProgress, so hideLoading(true) shows the
     * indicator and hideLoading(false) hides it.
     */
    fun hideLoading(show: Boolean) = showProgress(show)
    fun setLoadingVisible(show: Boolean) = showProgress(show)
    fun loadChapter(chapterId: Int) = openChapter(chapterId)
    /**
     * The analytics event sends the id passed in, but trackReadChapter takes the chapter code and
     * free flag from the view model's current chapter, so call this after that chapter has
     * switched.
     */
    fun onChapterChanged(chapterId: Int) {
        trackReadChapter(chapterId)
        // A paid chapter shown without its text asks to subscribe.
        if (chapterId in mViewModel.pendingChapterIds) mViewModel.autoSubscribeSubject.onNext(chapterId)
    }
    /** Set once the first page progress has been shown. */
    var mPageInitialized: Boolean = false

    lateinit var mBuyView: TextView
    lateinit var mCommentView: TextView
    lateinit var mChapterReport: View
    lateinit var mIndexBubbleView: BubbleView
    lateinit var mSettingBubbleView: BubbleView
    lateinit var mReaderContainer: FrameLayout
    lateinit var mCustomTouchView: CustomTouchView
    lateinit var mLayout: ReaderLayout
    lateinit var mAdapter: CatalogAdapter
    lateinit var mViewCatalogModel: CatalogViewModel
    lateinit var mViewModel: BookReaderViewModel
    lateinit var mReportViewModel: ReportViewModel

    // Direction of the last chapter load: -1 previous, 0 current, 1 next
    var mLoadDirection: Int = 0
    /**
     * Chapter id a pending load or purchase refers to. The cloud-log dialog sets it before
     * opening, the subscribe dialog reads it, and onActivityResult reloads it when the direction
     * is 0.
     */
    var mPendingChapterId: Int = 0
    /**
     * Gates the read_stop report and position save in onPause, the reading-start tracking in
     * onResume and the add-to-library dialog on back. onNewIntent sets it back to false.
     */
    var mBookReady: Boolean = false
    /**
     * Null until the download service connection provides a binder, so onDestroy only reaches it
     * through a safe call.
     */
    var mDownloadBinder: DownloadBinder? = null
    lateinit var mDownloadProgress: ProgressBar
    lateinit var mSortView: LinearLayout
    lateinit var mTvSortView: TextView
    lateinit var mViewDownLoad: TextView
    lateinit var mImgSort: ImageView
    lateinit var mRlDownload: RelativeLayout
    lateinit var mTitleLine: View
    lateinit var mTabLine: View
    lateinit var mLineBtn: View
    lateinit var mTabView: CommonTabLayout
    lateinit var mViewPager: ViewPager
    lateinit var mBookmarkStatusLayout: NewStatusLayout
    lateinit var mBookmarksList: RecyclerView
    lateinit var mLimitTime: LimitChronometer

    /**
     * Set in onResume when the book is ready. onPause subtracts it from the clock and sends the
     * difference as whole seconds, for example 95400 ms as 95.
     */
    var mReadStartTime: Long = 0
    /**
     * Sent unchanged as is_real_read in the read_stop event.
     */
    var mRealRead: Boolean = false
    lateinit var mBookmarkStatusHelper: StatusHelper
    lateinit var mToolbar: Toolbar
    lateinit var mReaderView: CustomDrawerLayout
    lateinit var mControllerView: PageControllerView2
    lateinit var mPageView: BookPageView2
    lateinit var mIndexView: ListView
    lateinit var mIndexArea: View
    lateinit var mProgressIndicator: View
    lateinit var mStatusLayout: StatusLayout
    lateinit var mTitle: TextView
    lateinit var mType: TextView
    lateinit var mChapterSzie: TextView
    lateinit var mGuideStubView: ViewStub
    lateinit var mMissionToastView: View
    lateinit var mMissionImage: ImageView
    lateinit var mMissionMessage: TextView

    lateinit var mControllerIndicator: TextView
    lateinit var mIndexViewReader: TextView
    lateinit var mControllerBright: TextView
    lateinit var mControllerFont: TextView
    lateinit var mFontBrightness: TextView
    lateinit var mFontGroupFlip: TextView
    lateinit var mFontGroupFont: TextView
    lateinit var mFontGroupLayout: TextView
    lateinit var mFontGroupTheme: TextView
    lateinit var mFontAnimationShift: CheckedTextView
    lateinit var mFontAnimationSlideHorizontal: CheckedTextView
    lateinit var mFontAnimationSlideVertical: CheckedTextView
    lateinit var mFontChange: CheckedTextView
    lateinit var mPopupActShare: IconTextView
    lateinit var mPopupActAdd: IconTextView
    lateinit var mPopupActReward: IconTextView
    lateinit var mPopupActDetail: IconTextView
    lateinit var mPreviousButton: Button
    lateinit var mNextButton: Button
    lateinit var mGiftFrame: View
    lateinit var mGiftImage: AppCompatImageView

    var mBookId: Int = 0
    var mChapterId: Int = 0
    var mSourcePosition: String? = null
    /**
     * True when the book is already on the shelf. onBackPressed shows the add-to-library dialog
     * only while it is false and the book is ready.
     */
    var mInLibrary: Boolean = false
    var mEditMode: Boolean = false
    lateinit var mPopupView: PopupHelper
    lateinit var mBook: BookInfo
    /**
     * Start of the current report period, in epoch milliseconds; stopReportTimer measures the
     * elapsed seconds from it.
     */
    var mReportStartTime: Long = 0
    /**
     * Non-null exactly while a report timer runs. startReportTimer returns early when it is set,
     * so repeated onResume calls never start a second timer, and stopReportTimer nulls it so the
     * next resume can start again.
     */
    var mReportTimer: Timer? = null
    var mAutoAddLibrary: Boolean = false
    lateinit var mAnimatorEnd: ObjectAnimator
    lateinit var mAnimatorStart: ObjectAnimator
    var mWebView: GestureWebView? = null
    var mGiftAnimatorSet: AnimatorSet? = null

    /**
     * Built on first use and reads mLayout.optionConfig then, so nothing may touch it before
     * onCreate has assigned mLayout. The percent format multiplies by 100 and keeps at least two
     * decimals, so a bookmark at 0.1234 of the book shows as 12.34%. Setting the digits after
     * handing the format over still applies, since the adapter holds that same object.
     */
    val mBookmarkAdapter: BookmarkAdapter by lazy {
        val optionConfig = mLayout.optionConfig
        val adapter = BookmarkAdapter(R.layout.item_book_mark)
        adapter.optionConfig = optionConfig
        val percentInstance = NumberFormat.getPercentInstance()
        adapter.percentFormat = percentInstance
        percentInstance.minimumFractionDigits = 2
        adapter
    }
    var mLocale: Locale = Locale.TAIWAN
    val mFontFactory: fonts.FontViewFactory = fonts.FontViewFactory()
    val fontFactories: fonts.FontFactories = fonts.FontFactories()
    /**
     * Registered in onCreate for the battery-changed and time-tick broadcasts and unregistered in
     * onDestroy. Both actions only reach receivers registered at runtime, not ones declared in the
     * manifest.
     */
    val mBatteryReceiver: ReaderStateReceiver = ReaderStateReceiver(this, 0)
    /**
     * Posted with a 300000 ms (five-minute) delay by onResume and after each touch ends; a new
     * touch-down removes it, so it only runs after five minutes without touches.
     */
    val mIdleRunnable: ReaderTask = ReaderTask(this, 0)
    var mSourcePage: String = "other"
    /**
     * Main-thread handler. Both dispatchTouchEvent and onPause call
     * removeCallbacksAndMessages(null), which drops every message posted to it, not just
     * mIdleRunnable.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())
    var mFirstLoad: Boolean = true
    /**
     * Holds the stream subscriptions made by ensureSubscribe. onNewIntent clears it before
     * subscribing again, and onDestroy clears it for good.
     */
    val mDisposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Two tabs, the chapter list and the bookmarks, in that order; onCreate uses the list's size,
     * 2, as the pager's offscreen limit so both pages stay built.
     */
    val mTabEntities: ArrayList<CustomTabEntity> by lazy {
        arrayListOf<CustomTabEntity>(
            TabEntity(ChineseConverter.convert(this@ReaderActivity.resources.getString(R.string.title_directory))),
            TabEntity(ChineseConverter.convert(this@ReaderActivity.resources.getString(R.string.title_bookmark)))
        )
    }
    /**
     * Listens for the READ_REPORT broadcast that the report stream in ensureSubscribe sends. It is
     * registered in onResume and unregistered in onPause, so a report that arrives while paused is
     * not received.
     */
    val mReportReceiver: ReaderStateReceiver = ReaderStateReceiver(this, 1)
    val mServiceConnection: com.android.billingclient.api.z_2 = com.android.billingclient.api.z_2(this, 2)
    /**
     * Added to the download binder elsewhere; onDestroy removes it for mBookId.
     */
    val mDownloadListener: DownloadStateListener = DownloadStateListener(this, 1)

    override fun pageName(): String {
        return "reader"
    }

    /**
     * Unlike refreshDownloadState, this leaves isEnabled alone and only makes the button clickable
     * again and restores the download label.
     */
    fun resetDownloadView() {
        mViewDownLoad.isClickable = true
        mViewDownLoad.text = ChineseConverter.convert(getString(R.string.download))
    }

    /**
     * The view is created once, on the application context rather than the activity, and reused
     * afterwards. Whether links open outside defaults to false when ReaderAdManager has no ad
     * config. mWebView must not still sit in a parent when this runs; releaseWebView detaches it
     * first. Index 0 puts it below the touch view's other children.
     */
    fun attachWebView() {
        if (mWebView == null) {
            val applicationContext = applicationContext
            val view = GestureWebView(applicationContext)
            mWebView = view
            val adConfig = ReaderAdManager.adConfig
            val openExternal = adConfig?.openExternal ?: false
            view.webViewClient = ReaderWebViewClient(this, openExternal)
        }
        mWebView?.onResume()
        mCustomTouchView.addView(mWebView, 0)
    }

    /**
     * A controller flag of 0 counts as hidden; onResume and onWindowFocusChanged use this to
     * decide whether to hide the system bars again.
     */
    fun isControllerHidden(): Boolean {
        return mControllerView.flag == 0
    }

    /**
     * mBookId and mChapterId must already be parsed, because both view models are built from them.
     * The view model's loads start at the end of ensureSubscribe, once its streams have subscribers.
     */
    fun initViewModels() {
        mViewCatalogModel = CatalogViewModel(mBookId, androidx.credentials.v_2.r0(), androidx.credentials.v_2.p())
        mViewModel = BookReaderViewModel(mBookId, mChapterId)
        mReportViewModel = ReportViewModel(androidx.credentials.v_2.p())
    }

    /**
     * Connects every output stream of the three view models to its handler. Most streams are moved
     * to MainThreadScheduler with observeOn before their handler, and each disposable goes into
     * mDisposables so onNewIntent and onDestroy can drop it. initViewModels must have run first,
     * and mAdapter, mStatusLayout and the other views used by the handlers must already exist,
     * which is why onCreate calls this late.
     */
    fun ensureSubscribe() {
        // emptyConsumer and EMPTY_ACTION do nothing. ERROR_CONSUMER passes errors on to
        // RxJavaPlugins.onError, so a failing stream built with it ends up at the global Rx error
        // handler.
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        val errorConsumer = io.reactivex.internal.functions.Functions.ERROR_CONSUMER

        val chapterUnlocked = mViewModel.chapterUnlocked
        val chapterUnlockedDisposable = io.reactivex.internal.operators.observable.k_2(
            androidx.work.impl.d_2.h(chapterUnlocked, chapterUnlocked, "hide(...)").observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(19, ChapterUnlockedTracker),
            emptyConsumer, emptyAction
        ).e()

        // Values arrive as Any and are cast to Boolean before showBookShelfExtension, so this
        // stream must only carry Boolean values.
        val bookShelfExtension = mViewModel.bookShelfExtension
        val bookShelfExtensionDisposable = Helpers.hide(bookShelfExtension, bookShelfExtension, "hide(...)")
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                RxFunctionAdapter(5, { inBookshelf: Any -> showBookShelfExtension(inBookshelf as Boolean) }),
                errorConsumer, emptyAction
            )

        val localChapter = mViewCatalogModel.readStateSubject
        val localChapterDisposable = Helpers.hide(localChapter, localChapter, "hide(...)")
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                RxFunctionAdapter(8, LocalChapterReadHandler(this)),
                errorConsumer, emptyAction
            )

        val subscribeIds = mViewModel.subscribeIds
        val subscribeIdsObservable = androidx.work.impl.d_2.h(subscribeIds, subscribeIds, "hide(...)")
            .observeOn(MainThreadScheduler.get())
            .debounce(500L, TimeUnit.MICROSECONDS)
        // mAdapter.excludedIds is only ever added to in this file, and onNewIntent does not empty
        // it, so an id once delivered here stays excluded until a new adapter is built in
        // onCreate.
        val subscribeIdsDisposable = io.reactivex.internal.operators.observable.k_2(
            subscribeIdsObservable,
            RxFunctionAdapter(9, { ids: List<Int> ->
                // Subscribed chapters lose their lock in the catalogue.
                mAdapter.excludedIds.addAll(ids)
                mAdapter.notifyDataSetChanged()
            }),
            emptyConsumer, emptyAction
        ).e()

        val book = mViewModel.bookSubject
        val bookDisposable = io.reactivex.internal.operators.observable.k_2(
            Helpers.hide(book, book, "hide(...)").observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(10, { book: BookInfo -> applyBookDetails(this, book) }),
            emptyConsumer, emptyAction
        ).e()

        // The emitted value is ignored: any emission puts mStatusLayout back to status 0, the
        // status onCreate sets before showing its loading hint.
        val pageState = mViewModel.pageState
        val pageStateDisposable = io.reactivex.internal.operators.observable.k_2(
            Helpers.hide(pageState, pageState, "hide(...)").observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(11, { _: Any -> mStatusLayout.setStatus(0) }),
            emptyConsumer, emptyAction
        ).e()

        val catalog = mViewModel.catalog
        val catalogDisposable = io.reactivex.internal.operators.observable.k_2(
            Helpers.hide(catalog, catalog, "hide(...)").observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(12, CatalogLoadedHandler(this)),
            emptyConsumer, emptyAction
        ).e()

        // A ready chapter passes through two handlers in turn, ChapterReadyLayoutHandler and then
        // ChapterReadyHandler. Unlike most streams here, no observeOn comes before the first
        // handler.
        val chapterReady = mViewModel.chapterReady
        val chapterReadyObservable = io.reactivex.internal.operators.observable.k_2(
            Helpers.hide(chapterReady, chapterReady, "hide(...)"),
            RxFunctionAdapter(13, ChapterReadyLayoutHandler(this)),
            emptyConsumer, emptyAction
        ).c(MainThreadScheduler.get())
        val chapterReadyDisposable = io.reactivex.internal.operators.observable.k_2(
            chapterReadyObservable,
            RxFunctionAdapter(14, ChapterReadyHandler(this)),
            emptyConsumer, emptyAction
        ).e()

        // The first lambda tests log.chapterId > 0, so a log with id 0 or below never offers a
        // jump.
        val readLog = mViewModel.readLog
        val readLogObservable = io.reactivex.internal.operators.observable.n0_2(
            Helpers.hide(readLog, readLog, "hide(...)"),
            RxFunctionAdapter(15, { log: ReadLog -> log.chapterId > 0 }),
            2
        ).c(MainThreadScheduler.get())
        val readLogDisposable = io.reactivex.internal.operators.observable.k_2(
            readLogObservable,
            RxFunctionAdapter(20, { log: ReadLog ->
                // The cloud log names another chapter than the one open: offer to jump there.
                if (log.chapterId != mViewModel.getCurrentChapter().id) {
                    androidx.appcompat.app.AlertDialog.Builder(this)
                        .setMessage(ChineseConverter.convert(getString(R.string.dialog_text_read_progress, log.chapterTitle)))
                        .setNegativeButton(ChineseConverter.convert(getString(R.string.cancel)), null)
                        .setPositiveButton(ChineseConverter.convert(getString(R.string.confirm))) { _, _ ->
                            showProgress(true)
                            // Direction 0 and mPendingChapterId are set before opening, so if the
                            // load leads to a request-100 result, onActivityResult reloads this
                            // logged chapter rather than a neighbour. The saved position is passed
                            // on, so reading resumes where the log left off.
                            mLoadDirection = 0
                            mPendingChapterId = log.chapterId
                            mViewModel.openChapter(log.chapterId, log.position.toLong(), false)
                        }
                        .show()
                }
            }),
            emptyConsumer, emptyAction
        ).e()

        val report = mReportViewModel.reportResult
        val reportDisposable = io.reactivex.internal.operators.observable.k_2(
            Helpers.hideSubject(report, report).observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(21, { result: ComponentResource<*> ->
                // A mission report goes to the report receiver as the READ_REPORT broadcast.
                val report = result.second as? ReadingReportModel
                // Any other result type, or a null second value, sends no broadcast.
                if (report != null) {
                    // finishIds is copied into an ArrayList because putIntegerArrayListExtra only
                    // accepts an ArrayList of Integer.
                    val intent = Intent("elritix.intent.action.READ_REPORT")
                        .putExtra("next_time", report.nextTime)
                        .putExtra("new_remind", report.newRemind)
                        .putExtra("premium", report.premium)
                        .putExtra("message", report.message)
                        .putIntegerArrayListExtra("ids", ArrayList(report.finishIds))
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            }),
            emptyConsumer, emptyAction
        ).e()

        // This subscription is added to mDisposables on its own before the addAll below; both end
        // up in the same container and are cleared together.
        val errorMsg = mViewModel.errorMsg
        val errorMsgDisposable = androidx.work.impl.d_2.h(errorMsg, errorMsg, "hide(...)")
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                RxFunctionAdapter(22, ErrorMessageHandler(this)) as io.reactivex.functions.Consumer<Any>,
                errorConsumer, emptyAction
            )
        val disposables = mDisposables
        disposables.add(errorMsgDisposable)

        val subscriptionInfo = mViewModel.subscribeSubject
        val subscriptionInfoDisposable = io.reactivex.internal.operators.observable.k_2(
            androidx.work.impl.d_2.h(subscriptionInfo, subscriptionInfo, "hide(...)").observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(23, { info: ChapterSubscribeInfo ->
                // A paid chapter asks to subscribe.
                showProgress(false)
                // Each paid-chapter event builds a fresh SubscribeDialog with its own
                // CompositeDisposable. The PaintHolder links the dialog back to the chapter price
                // info, this activity and the dialog itself.
                val dialog = app.reader.subscribe.SubscribeDialog(this, R.style.BottomDialog)
                dialog.priceInfo = info
                dialog.bookId = mBookId
                // sourceId is taken from mPendingChapterId, not from info, so it names whatever
                // chapter was last set pending, for instance by the cloud-log jump above.
                dialog.sourceId = mPendingChapterId
                // The batch button shows with auto-subscribe on (the reader's other sheets take it as autoSubscribe).
                dialog.hasBatch = mViewModel.autoSubscribe
                dialog.readerParams = app.util4.PaintHolder(android.text.TextPaint(), android.text.TextPaint(), android.text.TextPaint()).apply {
                    chapter = info
                    activity = this@ReaderActivity
                    this.dialog = dialog
                }
                dialog.compositeDisposable = io.reactivex.disposables.CompositeDisposable()
                dialog.localeHelper = getViewFactory()
                dialog.show()
            }),
            emptyConsumer, emptyAction
        ).e()

        val subscribeBookResult = mViewModel.subscribeBookResult
        val subscribeBookResultDisposable = io.reactivex.internal.operators.observable.k_2(
            androidx.work.impl.d_2.h(subscribeBookResult, subscribeBookResult, "hide(...)")
                .observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(24, { _: Any ->
                // The book was bought: the subscribed ids and the open chapter are loaded again.
                mViewModel.observeSubscribeIds()
                mViewModel.reloadChapter(mViewModel.getCurrentChapter().id)
            }),
            emptyConsumer, emptyAction
        ).e()

        // Bookmarks run through five lambdas in turn: BookmarkStateHandler,
        // BookmarkSubscribedCheck, taking the resource's list, BookmarkFilterByChapter, and
        // mapping to chapterPosition. BookmarkPositionsApplier then receives the positions, so
        // marks at positions 120 and 845 arrive as [120, 845].
        val bookmark = mViewModel.bookmarkSubject
        val bookmarkObservable = io.reactivex.internal.operators.observable.k_2(
            Helpers.hide(bookmark, bookmark, "hide(...)").observeOn(MainThreadScheduler.get()),
            RxFunctionAdapter(25, BookmarkStateHandler(this)),
            emptyConsumer, emptyAction
        ).c(IoSchedulers.io)
        val bookmarkChapters = io.reactivex.internal.operators.observable.n0_2(
            bookmarkObservable,
            RxFunctionAdapter(1, BookmarkSubscribedCheck(this)),
            2
        )
        // A resource whose second value is null becomes an empty list, so the later steps still
        // run and the applier gets no positions.
        val bookmarkStep3 = io.reactivex.internal.operators.observable.p_2(
            bookmarkChapters,
            RxFunctionAdapter(2, { resource: ComponentResource<List<Bookmark>> -> resource.second ?: emptyList<Bookmark>() }),
            1
        )
        val bookmarkStep4 = io.reactivex.internal.operators.observable.p_2(
            bookmarkStep3,
            RxFunctionAdapter(3, BookmarkFilterByChapter(this)),
            1
        )
        val bookmarkState = io.reactivex.internal.operators.observable.p_2(
            bookmarkStep4,
            RxFunctionAdapter(4, { marks: List<Bookmark> -> marks.map { it.chapterPosition } }),
            1
        ).c(MainThreadScheduler.get())
        val bookmarkDisposable = io.reactivex.internal.operators.observable.k_2(
            bookmarkState,
            RxFunctionAdapter(6, BookmarkPositionsApplier(this)),
            emptyConsumer, emptyAction
        ).e()

        val bookFreeInfo = mViewModel.freeInfoSubject
        val bookFreeInfoObservable = Helpers.hide(bookFreeInfo, bookFreeInfo, "hide(...)")
            .observeOn(MainThreadScheduler.get())
        disposables.addAll(
            localChapterDisposable, subscribeIdsDisposable, catalogDisposable, bookDisposable,
            pageStateDisposable, chapterReadyDisposable, subscriptionInfoDisposable,
            chapterUnlockedDisposable, readLogDisposable, reportDisposable,
            subscribeBookResultDisposable, bookShelfExtensionDisposable, bookmarkDisposable,
            io.reactivex.internal.operators.observable.k_2(
                bookFreeInfoObservable,
                RxFunctionAdapter(7, { data: PromptData -> showLimitTime(this, data) }),
                emptyConsumer, emptyAction
            ).e()
        )
        mViewModel.prepare()
        // The report model loads last as well; its result feeds the READ_REPORT broadcast set up
        // above.
        mReportViewModel.load()
    }

    /**
     * Linear scan over the catalogue. With chapters 101, 102 and 103, id 103 gives 2. An id not in
     * the list, or an empty catalogue, gives 0, the same as the first chapter, so callers cannot
     * tell "first" from "missing".
     */
    fun indexOfChapter(chapterId: Int): Int {
        var index = 0
        for (chapter in mAdapter.chapters) {
            if (chapter.id == chapterId) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * The indicator is shown first and hidden by whatever handles the result. Directions -1 and 1
     * go through jumpToChapter with that direction, and 0 opens the chapter at position 0. Any
     * other value of mLoadDirection starts no load at all.
     */
    fun openChapter(chapterId: Int) {
        showProgress(true)
        when (mLoadDirection) {
            -1 -> mViewModel.b(mViewModel.jumpToChapter(chapterId, -1, -1, true).subscribe())
            0 -> mViewModel.openChapter(chapterId, 0L, true)
            1 -> mViewModel.b(mViewModel.jumpToChapter(chapterId, -1, 1, true).subscribe())
        }
    }

    /**
     * Runs on every onCreate inside a try, so an exception here only prints its stack trace and
     * the reader opens without the ad. Ads are marked visible and the container made fully opaque
     * before the ad check, and ReaderAdManager.callback is set to this whether or not an ad
     * exists; onDestroy clears it.
     */
    fun initConfig() {
        ReaderAdManager.adVisible.onNext(true)
        mReaderContainer.alpha = 1.0f
        val readerAd = ReaderAdManager.readerAd()
        if (readerAd != null) {
            attachWebView()
            val touchView = mCustomTouchView
            val touchRate = readerAd.touchRate
            var touchEnable = true
            // With touchRate 30, a draw of 1 to 30 keeps touches and 31 to 100 turns them off, so
            // about 30 in 100 openings keep them. A rate of 100 skips the draw, and a rate of 0
            // turns touches off every time.
            if (touchRate != 100) {
                // Only a share of readers, given by the ad's rate, keeps touches on the ad
                if (IntRange(1, 100).random(Random.Default) > touchRate) {
                    touchEnable = false
                }
            }
            touchView.setTouchEnable(touchEnable)
            val webView = mWebView
            if (webView != null) {
                val url = readerAd.url
                JSHookAop.loadUrl(webView, url)
                webView.loadUrl(url)
            }
            ReaderAdManager.onReaderAdShown()
        }
        ReaderAdManager.callback = this
    }

    /**
     * The event's ids come from the argument, but the chapter code, the last-free and first-locked
     * flags and the free flag come from the current chapter. Here free means vip is anything but
     * 1, so a vip value of 2 would count as free.
     */
    fun trackReadChapter(chapterId: Int) {
        val map = HashMap<String, String>()
        map["book_id"] = mBookId.toString()
        map["chapter_id"] = chapterId.toString()
        val bookIdText = mBookId.toString()
        val chapterIdText = chapterId.toString()
        val chapter = mViewModel.getCurrentChapter()
        val isLastFree = mViewModel.isLastFreeChapter()
        val isFirstLocked = mViewModel.isFirstVipChapter()
        val free = mViewModel.getCurrentChapter().vip != 1
        val json = Helpers.eventJson(bookIdText, "bookId", chapterIdText, "chapterId")
        json.put("book_id", bookIdText)
        json.put("chapter_id", chapterIdText)
        json.put("chapter_code", chapter.code)
        json.put("is_last_free", isLastFree)
        json.put("is_first_locked", isFirstLocked)
        json.put("free", free)
        Analytics.track("read_chapter", json)
    }

    fun showFragmentDialog() {
        dialogs.DialogLauncher.show(supportFragmentManager, ReaderTask(this, 3))
    }

    /**
     * There is nothing to preload when the chapter has no next one. A vip next chapter is skipped
     * while v_2.H() returns 0 or until it is bought (with auto-subscribe on its load would buy it).
     */
    fun preloadNextChapter() {
        val chapter = mViewModel.getCurrentChapter()
        mViewModel.getCurrentChapter()
        mViewModel.getCurrentChapter()
        // Only the immediate next chapter is fetched; a chapter with no next one ends the method
        // without doing anything.
        val next = chapter.next
        if (next != null) {
            if (next.vip == 1 && (androidx.credentials.v_2.H() == 0 || synchronized(mViewModel.subscribedIds) { next.id !in mViewModel.subscribedIds })) {
                return
            }
            val viewModel = mViewModel
            val autoSubscribe = viewModel.autoSubscribe
            val nextId = next.id
            val chapterSingle = viewModel.fetchChapter(nextId, autoSubscribe)
            // Only a detail with non-empty content is cached, keyed by the next chapter's id, so
            // an empty result is fetched again when that chapter opens.
            val mapped = io.reactivex.internal.operators.single.f(
                chapterSingle,
                RxSingleFunctionAdapter(18, { detail: ChapterDetail -> if (detail.content.isNotEmpty()) viewModel.chapterCache.put(nextId, detail); detail }),
                2
            )
            // A vip detail adds its id to subscribedIds under the same lock the check above reads,
            // so a later preload of that chapter passes the subscribed test.
            viewModel.b(
                io.reactivex.internal.operators.single.e_2(
                    mapped,
                    RxSingleFunctionAdapter(19, { detail: ChapterDetail -> if (detail.vip == 1) synchronized(viewModel.subscribedIds) { viewModel.subscribedIds.add(detail.id) } }),
                    1
                ).e()
            )
        }
    }

    /**
     * Every label of the controller, the font menu, the popup and the catalogue is passed through
     * ChineseConverter again. Labels filled from getString start from the resource each time,
     * while the others convert whatever text they already show. onResume calls this, and helpers
     * reach it through refreshControllerViews.
     */
    fun refreshLanguage() {
        Helpers.convertText(mControllerIndicator)
        Helpers.convertText(mIndexViewReader)
        Helpers.convertText(mControllerBright)
        Helpers.convertText(mControllerFont)
        Helpers.convertText(mFontBrightness)
        Helpers.convertText(mFontGroupFlip)
        mFontGroupFont.text = ChineseConverter.convert(getString(R.string.reader_font_size))
        Helpers.convertText(mFontGroupLayout)
        Helpers.convertText(mFontGroupTheme)
        mFontAnimationShift.text = ChineseConverter.convert(mFontAnimationShift.text.toString())
        mFontAnimationSlideHorizontal.text =
            ChineseConverter.convert(mFontAnimationSlideHorizontal.text.toString())
        mFontAnimationSlideVertical.text = ChineseConverter.convert(mFontAnimationSlideVertical.text.toString())
        mFontChange.text = ChineseConverter.convert(mFontChange.text.toString())
        mPopupActShare.text = ChineseConverter.convert(getString(R.string.share_book))
        mPopupActAdd.text = ChineseConverter.convert(getString(R.string.add_to_bookshelf))
        mPopupActReward.text = ChineseConverter.convert(getString(R.string.menu_reward_book))
        mPopupActDetail.text = ChineseConverter.convert(getString(R.string.book_detail))
        Helpers.convertText(mCommentView)
        Helpers.convertText(mBuyView)
        Helpers.convertText(mViewDownLoad)
        Helpers.convertText(mTvSortView)
    }

    /**
     * Extras and links fill the same fields in different ways. From extras, a missing or
     * non-numeric book or chapter id parses as 0, and source_page falls back to path, still empty
     * on that branch. From a link, source_page defaults to "other" and mSourcePosition is left as
     * it was. A path that matches neither pattern leaves mBookId and mChapterId unchanged.
     */
    fun parseIntent() {
        var chapterId = 0
        intent.getBooleanExtra("shield", false)
        val data = intent.data
        var path = ""
        if (data == null) {
            val bookIdExtra = intent.getStringExtra("book_id")
            val chapterIdExtra = intent.getStringExtra("chapter_id")
            mBookId = bookIdExtra?.toIntOrNull() ?: 0
            if (chapterIdExtra != null) {
                val parsed = chapterIdExtra.toIntOrNull()
                if (parsed != null) {
                    chapterId = parsed
                }
            }
            mChapterId = chapterId
            mSourcePage = intent.getStringExtra("source_page") ?: path
            mSourcePosition = intent.getStringExtra("source_position")
        } else {
            mSourcePage = data.getQueryParameter("source_page") ?: "other"
            val dataPath = data.path
            if (dataPath != null) {
                path = dataPath
            }
            // /reader/ must match the whole path: /reader/12/345 gives book 12 and chapter 345,
            // and /reader/12 gives book 12 and chapter 0.
            val pattern = Pattern.compile("/reader/(\\d+)(?:/(\\d+))?")
            if (pattern.toRegex().matches(path)) {
                val matcher = pattern.matcher(path)
                if (matcher.find()) {
                    val bookIdGroup = matcher.group(1)
                    mBookId = bookIdGroup?.toInt() ?: 0
                    val chapterIdGroup = matcher.group(2)
                    mChapterId = chapterIdGroup?.toInt() ?: chapterId
                }
            } else {
                // Here find searches anywhere in the path, so /app/novel/read/7/9 also gives book
                // 7 and chapter 9.
                val matcher = Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?").matcher(path)
                if (matcher.find()) {
                    val bookIdGroup = matcher.group(1)
                    mBookId = bookIdGroup?.toInt() ?: 0
                    val chapterIdGroup = matcher.group(2)
                    mChapterId = chapterIdGroup?.toInt() ?: chapterId
                }
            }
            // Only the exact value "true" sets the flag; any other value leaves it as it was.
            val autoAddLibrary = data.getQueryParameter("auto_add_library")
            if (autoAddLibrary == "true") {
                mAutoAddLibrary = true
            }
        }
    }

    /**
     * Only the theme flag is acted on here. Layout and font changes are handled by mPageView,
     * which onCreate registers as a listener of the same config. The colours match the block in
     * onCreate, so a palette change must be made in both places to look the same at start and
     * after a switch.
     */
    override fun onOptionChanged(themeChanged: Boolean, layoutChanged: Boolean, fontChanged: Boolean) {
        if (themeChanged) {
            mAdapter.nightMode = mLayout.optionConfig.theme.isNightMode()
            // Night theme: dark panels, grey text and the limit timer at 0.3 alpha. The day branch
            // below uses white panels, dark text and full alpha.
            if (mLayout.optionConfig.theme.isNightMode()) {
                mTabView.textUnselectColor = Color.parseColor("#979697")
                mIndexArea.setBackgroundColor(Color.parseColor("#222123"))
                mRlDownload.setBackgroundColor(Color.parseColor("#222123"))
                mSortView.setBackgroundColor(Color.parseColor("#222123"))
                mTvSortView.setTextColor(Color.parseColor("#979697"))
                mViewDownLoad.setTextColor(Color.parseColor("#979697"))
                mTitleLine.setBackgroundColor(Color.parseColor("#333333"))
                mTabLine.setBackgroundColor(Color.parseColor("#333333"))
                mLineBtn.setBackgroundColor(Color.parseColor("#333333"))
                mTitle.setTextColor(Color.parseColor("#979697"))
                mChapterSzie.setTextColor(Color.parseColor("#888888"))
                mType.setTextColor(Color.parseColor("#888888"))
                mLimitTime.alpha = 0.3f
            } else {
                mTabView.textUnselectColor = Color.parseColor("#333333")
                mIndexArea.setBackgroundColor(Color.parseColor("#FFFFFF"))
                mRlDownload.setBackgroundColor(Color.parseColor("#FFFFFF"))
                mSortView.setBackgroundColor(Color.parseColor("#D4D4D4"))
                mTvSortView.setTextColor(Color.parseColor("#333333"))
                mViewDownLoad.setTextColor(Color.parseColor("#666666"))
                mTitleLine.setBackgroundColor(Color.parseColor("#d9d9d9"))
                mTabLine.setBackgroundColor(Color.parseColor("#D4D4D4"))
                mLineBtn.setBackgroundColor(Color.parseColor("#D4D4D4"))
                mTitle.setTextColor(Color.parseColor("#333333"))
                mChapterSzie.setTextColor(Color.parseColor("#666666"))
                mType.setTextColor(Color.parseColor("#333333"))
                mLimitTime.alpha = 1.0f
            }
            // The status layout's background and the bookmark list follow the new theme too;
            // notifyDataSetChanged redraws the bookmarks with it.
            val optionConfig = mLayout.optionConfig
            mStatusLayout.background = optionConfig.theme.createDrawable(this, true)
            val adapter = mBookmarkAdapter
            adapter.optionConfig = mLayout.optionConfig
            adapter.notifyDataSetChanged()
        }
    }

    fun showProgress(show: Boolean) {
        mProgressIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the sent gift and starts its animation. Only the one-millisecond reset set is started
     * here: the image becomes visible again and both scales jump from 0 to 0.5. The move, bounce
     * and fade animators go to GiftAnimatorListener, and onPause cancels mGiftAnimatorSet while it
     * still runs.
     */
    override fun onGiftSent(drawableRes: Int) {
        mGiftImage.setImageResource(drawableRes)
        mGiftFrame.visibility = View.VISIBLE
        mGiftImage.setImageResource(drawableRes)
        // Size 0 with mode UNSPECIFIED lets the frame measure at its natural size.
        mGiftFrame.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Five scale values make four equal steps over 2000 ms, so the image goes 0.5 to 1 to 0.75
        // to 1 and holds, each step taking 500 ms.
        val scaleX = ObjectAnimator.ofFloat(mGiftImage, "scaleX", 0.5f, 1.0f, 0.75f, 1.0f, 1.0f)
        scaleX.duration = 2000L
        val scaleY = ObjectAnimator.ofFloat(mGiftImage, "scaleY", 0.5f, 1.0f, 0.75f, 1.0f, 1.0f)
        scaleY.duration = 2000L
        val hideAlpha = ObjectAnimator.ofFloat(mGiftImage, "alpha", 1.0f, 0.0f)
        hideAlpha.duration = 500L
        val showAlpha = ObjectAnimator.ofFloat(mGiftImage, "alpha", 0.0f, 1.0f)
        showAlpha.duration = 1L
        // Starts half a screen to the left: on a screen 1080 px wide the image slides from -540 px
        // to 0 over 800 ms.
        val moveX = ObjectAnimator.ofFloat(
            mGiftImage, "translationX",
            -resources.displayMetrics.widthPixels / 2.0f, 0.0f
        )
        moveX.duration = 800L
        val moveY = ObjectAnimator.ofFloat(mGiftImage, "translationY", -100.0f, 0.0f)
        moveY.duration = 800L
        val resetScaleY = ObjectAnimator.ofFloat(mGiftImage, "scaleY", 0.0f, 0.5f)
        resetScaleY.duration = 1L
        val resetScaleX = ObjectAnimator.ofFloat(mGiftImage, "scaleX", 0.0f, 0.5f)
        resetScaleX.duration = 1L
        val set = AnimatorSet()
        mGiftAnimatorSet = set
        set.playTogether(showAlpha, resetScaleY, resetScaleX)
        set.start()
        set.addListener(GiftAnimatorListener(moveX, moveY, showAlpha, scaleX, scaleY, hideAlpha, this, 1))
    }

    /**
     * The type argument is 1 for a batch purchase and 0 for a single chapter. The sheet gets the
     * book and chapter both in its arguments and in the holder set on readerHolder, and the
     * download button is reset right after the sheet is shown.
     */
    fun showBatchSubscribe(chapterId: Int, batch: Boolean) {
        val bookId = mBookId
        val fragment = BatchSubscribeFragment()
        val bundle = Bundle()
        bundle.putInt("book_id", bookId)
        bundle.putInt("chapter_id", chapterId)
        bundle.putInt("type", if (batch) 1 else 0)
        fragment.arguments = bundle
        val listener = com.google.android.gms.internal.common.a_2()
        listener.c = this
        listener.a = batch
        listener.b = chapterId
        fragment.readerHolder = listener
        fragment.show(supportFragmentManager, "")
        resetDownloadView()
    }

    /**
     * Touch-down drops every pending mHandler message, and lifting or cancelling schedules
     * mIdleRunnable five minutes out, so it only runs after five minutes without a touch. The raw
     * action is compared, so secondary-pointer events match neither case and change nothing. The
     * event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val handler = mHandler
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(mIdleRunnable, 300000L)
            }
        } else {
            handler.removeCallbacksAndMessages(null)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A no-op while a timer already runs. ReportTimerTask first runs after the delay and then
     * every minute on the Timer's own thread, not the main thread; with the 30 s delay from
     * onResume it runs at 30 s, 90 s, 150 s and so on.
     */
    fun startReportTimer(delay: Long) {
        if (mReportTimer != null) {
            return
        }
        mReportStartTime = System.currentTimeMillis()
        val timer = Timer("report")
        mReportTimer = timer
        timer.schedule(ReportTimerTask(this, 0), delay, TimeUnit.MINUTES.toMillis(1L))
    }

    /**
     * The elapsed seconds are rounded down and then increased by one, so 59.9 s records 60 and 0.4
     * s records 1. The recording runs on IoSchedulers.io. The timer is cancelled and cleared so
     * the next startReportTimer can start a new one; without a timer this does nothing.
     */
    fun stopReportTimer() {
        val timer = mReportTimer
        if (timer != null) {
            val seconds = ((System.currentTimeMillis() - mReportStartTime) / 1000L).toInt() + 1
            val action = ReadTimeRecorder(mViewModel, seconds, 0)
            io.reactivex.Completable.fromAction(action).subscribeOn(IoSchedulers.io).subscribe()
            timer.cancel()
            mReportTimer = null
        }
    }

    override fun getScreenUrl(): String {
        return "reader"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The key is the literal "$title"; the backslash only keeps Kotlin from reading a
        // template.
        return Helpers.jsonOf("\$title", "reader")
    }

    /**
     * Request 100 reloads the chapter that mLoadDirection points at, whatever the result code:
     * mPendingChapterId for 0, the current chapter's next one for 1, its previous one for -1. When
     * that neighbour does not exist, nothing is reloaded, but the indicator is still hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            showProgress(false)
            when (mLoadDirection) {
                0 -> mViewModel.reloadChapter(mPendingChapterId)
                1 -> {
                    val next = mViewModel.getCurrentChapter().next
                    if (next != null) {
                        mViewModel.reloadChapter(next.id)
                    }
                }
                -1 -> {
                    val previous = mViewModel.getCurrentChapter().previous
                    if (previous != null) {
                        mViewModel.reloadChapter(previous.id)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        val viewModel = mViewModel
        // mCurrentChapter is lateinit; reading it before a chapter has loaded throws
        // UninitializedPropertyAccessException, which here just means no chapter yet, so the popup
        // check is skipped.
        val hasCurrentChapter = try {
            viewModel.mCurrentChapter
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
        if (hasCurrentChapter) {
            val vip = viewModel.getCurrentChapter().vip
            // Here free means vip is exactly 0, which picks exit_from_free; any other value picks
            // exit_from_vip.
            val isFree = vip == 0
            // The popup is looked up by the current page code, or by defaultPage when that is
            // empty; only a found popup is offered, and when tryShowDialog reports it shown, back
            // does nothing more.
            val code = if (currentPage.length > 0) currentPage else defaultPage
            val actionConfig = com.facebook.appevents.cloudbridge.ActionPopupConfig.b
            val pop = if (actionConfig != null) actionConfig.pages[code] else null
            val shown = if (code.length != 0 && actionConfig != null && pop != null) {
                tryShowDialog(code, pop, if (isFree) "exit_from_free" else "exit_from_vip")
            } else {
                false
            }
            if (shown) {
                return
            }
        }
        // The controls are hidden before any dialog. Without a dialog, leaving goes straight to
        // super.
        mControllerView.hideControls(true)
        if (!mInLibrary && mBookReady) {
            val dialog = AddToLibraryDialog(this, R.style.BottomDialog, 1)
            // Either choice leaves the screen: button 1 first adds the book to the shelf and sends
            // the add-to-library events, and any other button just leaves.
            dialog.onClickListener = DialogInterface.OnClickListener { di, which ->
                if (which == 1) {
                    com.bumptech.glide.c_2.b("0")
                    com.bumptech.glide.c_2.mAnalytics.firebase.logEvent(null, "add_to_wishlist")
                    AppsFlyerLib.getInstance()
                        .logEvent(com.bumptech.glide.c_2.mContext, "af_add_to_wishlist", null)
                    mViewModel.addToBookshelf()
                    Analytics.trackAddToLibrary(mBookId.toString(), mBook.book.sectionId.toString(), "3", true)
                    super.onBackPressed()
                } else {
                    super.onBackPressed()
                }
                SensorsDataAutoTrackHelper.trackDialog(di, which)
            }
            dialog.show()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.reader_act)
        mToolbar = findViewById(R.id.toolbar)
        mReaderView = findViewById(R.id.reader_layout)
        mControllerView = findViewById(R.id.reader_controller)
        mPageView = findViewById(R.id.reader_page_view)
        mIndexView = findViewById(R.id.reader_index)
        mIndexArea = findViewById(R.id.reader_index_view)
        mProgressIndicator = findViewById(R.id.reader_loading_indicator)
        mStatusLayout = findViewById(R.id.reader_status_layout)
        mTitle = findViewById(R.id.reader_title)
        mType = findViewById(R.id.reader_type)
        mChapterSzie = findViewById(R.id.reader_chapter_szie)
        mGuideStubView = findViewById(R.id.reader_guider)
        mMissionToastView = findViewById(R.id.reader_mission_toast)
        mMissionImage = findViewById(R.id.read_mission_image)
        mMissionMessage = findViewById(R.id.read_mission_message)
        mBuyView = findViewById(R.id.reader_buy)
        mCommentView = findViewById(R.id.reader_comment_edit)
        mChapterReport = findViewById(R.id.reader_chapter_report)
        mDownloadProgress = findViewById(R.id.progressbar_download)
        mSortView = findViewById(R.id.book_index_sort)
        mTvSortView = findViewById(R.id.tv_book_index_sort)
        mViewDownLoad = findViewById(R.id.book_index_download)
        mImgSort = findViewById(R.id.img_index_sort)
        mRlDownload = findViewById(R.id.rl_download)
        mTitleLine = findViewById(R.id.reader_index_line)
        mTabLine = findViewById(R.id.view_tab_line)
        mLineBtn = findViewById(R.id.view_line_btn)
        mGiftFrame = findViewById(R.id.gift_success_frame)
        mGiftImage = findViewById(R.id.gift_success_image)
        // Flag 1 is BIND_AUTO_CREATE, so binding starts the download service if it is not running;
        // onDestroy unbinds it.
        bindService(Intent(this, BookDownloadService::class.java), mServiceConnection, 1)

        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        val sortClicks = ViewClicks.clicks(mSortView).observeOn(MainThreadScheduler.get())
        // These click subscriptions are kept outside mDisposables, so onNewIntent's clear leaves
        // them running.
        io.reactivex.internal.operators.observable.k_2(
            sortClicks,
            RxFunctionAdapter(16, { _: Unit -> toggleSortOrder(this) }),
            emptyConsumer, emptyAction
        ).e()
        val downloadClicks = ViewClicks.clicks(mViewDownLoad).observeOn(MainThreadScheduler.get())
        // A download click goes through handleDownloadClick first and then showDownloadDialog.
        val downloadMapped = io.reactivex.internal.operators.observable.n0_2(
            downloadClicks,
            RxFunctionAdapter(17, { _: Unit -> handleDownloadClick(this) }),
            2
        )
        io.reactivex.internal.operators.observable.k_2(
            downloadMapped,
            RxFunctionAdapter(18, { _: Unit -> showDownloadDialog(this) }),
            emptyConsumer, emptyAction
        ).e()

        mTabView = findViewById(R.id.reader_tab_view)
        mViewPager = findViewById(R.id.drawer_view_pager)
        mBookmarkStatusLayout = findViewById(R.id.bookmark_status_layout)
        mBookmarksList = findViewById(R.id.bookmarks_list)
        mLimitTime = findViewById(R.id.limit_time)
        mControllerIndicator = mControllerView.findViewById(R.id.reader_controller_indicator)
        mIndexViewReader = mControllerView.findViewById(R.id.reader_controller_index)
        mControllerFont = mControllerView.findViewById(R.id.reader_controller_font)
        mControllerBright = mControllerView.findViewById(R.id.reader_controller_brightness)
        mFontBrightness = mControllerView.findViewById(R.id.format_menu_group_brightness)
        mFontGroupFlip = mControllerView.findViewById(R.id.format_menu_group_flip)
        mFontGroupFont = mControllerView.findViewById(R.id.format_menu_group_font)
        mFontGroupLayout = mControllerView.findViewById(R.id.format_menu_group_layout)
        mFontGroupTheme = mControllerView.findViewById(R.id.format_menu_group_theme)
        mFontAnimationShift = mControllerView.findViewById(R.id.format_menu_animation_shift)
        mFontAnimationSlideHorizontal =
            mControllerView.findViewById(R.id.format_menu_animation_slide_horizontal)
        mFontAnimationSlideVertical = mControllerView.findViewById(R.id.format_menu_animation_slide_vertical)
        mFontChange = mControllerView.findViewById(R.id.format_menu_font_SOrT)
        mPreviousButton = mControllerView.findViewById(R.id.reader_controller_previous)
        mNextButton = mControllerView.findViewById(R.id.reader_controller_next)
        mReaderContainer = findViewById(R.id.reader_container)
        mCustomTouchView = findViewById(R.id.touch_view)
        // Views are looked up before this because the view models and handlers set up later use
        // them; parseIntent must come before initViewModels, which reads the parsed ids.
        parseIntent()
        initViewModels()
        ScreenUtils.setup(window)
        SystemBars.hide(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Cutout short-edge mode exists from API 28 (P); the insets padding listener is only set
        // from API 30, the first level above Q.
        if (sdkInt >= Build.VERSION_CODES.P) {
            CutoutCompat.allowShortEdges(window.attributes)
        }
        if (sdkInt > Build.VERSION_CODES.Q) {
            mControllerView.setOnApplyWindowInsetsListener(WindowInsetsPaddingListener())
        }
        // The guide stub is inflated only while the preference asks for it; HideOnClickListener
        // reacts to taps on it.
        if (AppPreferences.showReaderGuide()) {
            mGuideStubView.inflate()
            findViewById<View>(R.id.reader_guider_layout).setOnClickListener(HideOnClickListener())
        }

        val pageMeasure = PageMeasure(8)
        val themeId = OptionConfigs.prefs(this).getString("theme_id", "default.light")!!
        val theme = ThemeLookup.find(themeId)
        // The defaults are built from the stored theme only when OptionConfigs has none. Each
        // saved preference falls back to its field in the defaults, so with nothing saved every
        // value comes from them.
        var defaults = OptionConfigs.defaultConfig
        if (defaults == null) {
            defaults = OptionConfigs.createDefault(theme)
        }
        val config = OptionConfig(theme)
        config.primaryFontSize = OptionConfigs.prefs(this).getInt("primary_font_size", defaults.primaryFontSize)
        config.secondaryFontSize =
            OptionConfigs.prefs(this).getInt("secondary_font_size", defaults.secondaryFontSize)
        config.marginTop = OptionConfigs.prefs(this).getInt("margin_top", defaults.marginTop)
        config.marginStart = OptionConfigs.prefs(this).getInt("margin_start", defaults.marginStart)
        config.marginEnd = OptionConfigs.prefs(this).getInt("margin_end", defaults.marginEnd)
        config.marginBottom = OptionConfigs.prefs(this).getInt("margin_bottom", defaults.marginBottom)
        config.lineSpaceExtra = OptionConfigs.prefs(this).getInt("line_space_extra", defaults.lineSpaceExtra)
        config.paragraphSpaceExtra =
            OptionConfigs.prefs(this).getInt("paragraph_space_extra", defaults.paragraphSpaceExtra)
        config.headerMarginTop = OptionConfigs.prefs(this).getInt("header_margin_top", defaults.headerMarginTop)
        config.headerMarginBottom =
            OptionConfigs.prefs(this).getInt("header_margin_bottom", defaults.headerMarginBottom)
        config.marginTopExtra = OptionConfigs.prefs(this).getInt("margin_top_extra", defaults.marginTopExtra)
        config.indent = OptionConfigs.prefs(this).getBoolean("indent", defaults.indent)
        config.justify = OptionConfigs.prefs(this).getBoolean("justify", defaults.justify)
        config.restoreTheme = OptionConfigs.prefs(this).getString("restoreTheme", defaults.restoreTheme) ?: ""
        // The saved name is lowercased with Locale.ENGLISH, so the match does not depend on the
        // device's language. An unknown name, like a missing one, falls back to the default
        // language.
        val langName = OptionConfigs.prefs(this).getString("lang", null)
        if (langName != null) {
            var matched: OptionConfig.LANG? = null
            for (lang in OptionConfig.LANG.values()) {
                if (lang.value == langName.lowercase(Locale.ENGLISH)) {
                    matched = lang
                    break
                }
            }
            config.lang = matched ?: defaults.lang
        } else {
            config.lang = defaults.lang
        }
        mLayout = ReaderLayout(pageMeasure, config)

        mToolbar.title = ""
        // The drawer stays locked closed; onDrawerOpened unlocks it and onDrawerClosed locks it
        // again.
        mReaderView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setSupportActionBar(mToolbar)
        val animation = AppPreferences.flipAnimation()
        mControllerView.setFlipAnimation(animation)
        mControllerView.setVoiceTurn(mViewModel.isTurnPagesEnabled())
        mPageView.setAnimatorRender(animation)
        // The catalogue starts with an empty chapter list and an empty set of excluded ids, which
        // the subscribed-ids stream later fills.
        val adapter = CatalogAdapter()
        adapter.hideVipIcons = false
        adapter.activity = this
        adapter.items = ArrayList<Chapter>()
        adapter.excludedIds = HashSet<Int>()
        mAdapter = adapter
        mIndexView.adapter = adapter
        mTitle.setTextColor(mLayout.optionConfig.theme.titleColor())

        // The app language, default "zh-TW", decides the reader's language. When the two already
        // agree nothing happens; otherwise events are posted and the config is switched and
        // notified. Any language but "zh-CN" forces zh_TW, and since neither early return matches
        // something like "en", that case posts events and notifies on every start, even when the
        // config is already zh_TW.
        val language = AppPreferences.language("zh-TW")
        run {
            if (language == "zh-CN" && mLayout.optionConfig.lang == OptionConfig.LANG.zh_CN) {
                return@run
            }
            if (language == "zh-TW" && mLayout.optionConfig.lang == OptionConfig.LANG.zh_TW) {
                return@run
            }
            PageControllerView2.postAllEvents()
            if (language == "zh-CN") {
                mLayout.optionConfig.lang = OptionConfig.LANG.zh_CN
            } else {
                mLayout.optionConfig.lang = OptionConfig.LANG.zh_TW
            }
            mLayout.optionConfig.notifyLangChanged()
        }

        mPageView.layout = mLayout
        mPageView.setCallback(this)
        mPageView.setOnMenuAreaClick(ReaderPageListener(this))
        mControllerView.setSettingBuilder(mLayout.optionConfig)
        mControllerView.setOnClickListener(ReaderClickListener(this, 10))
        mReaderView.addDrawerListener(this)

        val inflater = LayoutInflater.from(this)
        // Set as the list's empty view, the loading layout is shown whenever the catalogue adapter
        // is empty, so an empty catalogue looks the same as one still loading.
        val loadingView = inflater.inflate(R.layout.layout_loading_common, mIndexView, false)
        (mIndexView.parent as ViewGroup).addView(loadingView)
        mIndexView.emptyView = loadingView
        mBookmarksList.adapter = mBookmarkAdapter
        mBookmarkAdapter.setOnItemClickListener(ReaderPageListener(this))
        mBookmarkAdapter.setOnItemLongClickListener(ReaderPageListener(this))
        val statusHelper = StatusHelper(mBookmarkStatusLayout)
        val emptyText = getString(R.string.state_empty_no_data_show)
        statusHelper.setEmpty(R.drawable.ic_error_common, emptyText)
        val errorText = getString(R.string.state_error)
        statusHelper.setError(errorText, ReaderClickListener(this, 11))
        mBookmarkStatusHelper = statusHelper
        mTabView.setTabData(mTabEntities)
        mTabView.setOnTabSelectListener(ReaderTabSelectListener(this))
        mViewPager.offscreenPageLimit = mTabEntities.size
        mViewPager.adapter = DrawerPagerAdapter(this)
        mViewPager.addOnPageChangeListener(ReaderPageChangeListener(this, 1))
        // Status 0 with the book-info hint is what the page-state stream later resets to.
        mStatusLayout.setStatus(0)
        mStatusLayout.setLoadingHint(ChineseConverter.convert(getString(R.string.hint_request_book_info)))
        mControllerView.bringToFront()
        val flipAnimation = AppPreferences.flipAnimation()
        mControllerView.setFlipAnimation(flipAnimation)

        // Same palette as onOptionChanged, applied once for the stored theme.
        mAdapter.nightMode = mLayout.optionConfig.theme.isNightMode()
        if (mLayout.optionConfig.theme.isNightMode()) {
            mTabView.textUnselectColor = Color.parseColor("#979697")
            mIndexArea.setBackgroundColor(Color.parseColor("#222123"))
            mRlDownload.setBackgroundColor(Color.parseColor("#222123"))
            mSortView.setBackgroundColor(Color.parseColor("#222123"))
            mTvSortView.setTextColor(Color.parseColor("#979697"))
            mViewDownLoad.setTextColor(Color.parseColor("#979697"))
            mTitleLine.setBackgroundColor(Color.parseColor("#333333"))
            mTabLine.setBackgroundColor(Color.parseColor("#333333"))
            mLineBtn.setBackgroundColor(Color.parseColor("#333333"))
            mTitle.setTextColor(Color.parseColor("#979697"))
            mChapterSzie.setTextColor(Color.parseColor("#888888"))
            mType.setTextColor(Color.parseColor("#888888"))
            mLimitTime.alpha = 0.3f
        } else {
            mTabView.textUnselectColor = Color.parseColor("#333333")
            mIndexArea.setBackgroundColor(Color.parseColor("#FFFFFF"))
            mRlDownload.setBackgroundColor(Color.parseColor("#FFFFFF"))
            mSortView.setBackgroundColor(Color.parseColor("#D4D4D4"))
            mTvSortView.setTextColor(Color.parseColor("#333333"))
            mViewDownLoad.setTextColor(Color.parseColor("#666666"))
            mTitleLine.setBackgroundColor(Color.parseColor("#d9d9d9"))
            mTabLine.setBackgroundColor(Color.parseColor("#D4D4D4"))
            mLineBtn.setBackgroundColor(Color.parseColor("#D4D4D4"))
            mTitle.setTextColor(Color.parseColor("#333333"))
            mChapterSzie.setTextColor(Color.parseColor("#666666"))
            mType.setTextColor(Color.parseColor("#333333"))
            mLimitTime.alpha = 1.0f
        }
        val optionConfig = mLayout.optionConfig
        mStatusLayout.background = optionConfig.theme.createDrawable(this, true)
        // Both this activity and the page view listen to the config: this one recolours the screen
        // and the page view handles the rest.
        mLayout.optionConfig.addListener(this)
        mLayout.optionConfig.addListener(mPageView)
        mStatusLayout.errorView.findViewById<View>(R.id.reader_error_retry)
            .setOnClickListener(ReaderClickListener(this, 9))
        mIndexView.onItemClickListener = ChapterListItemClickListener(this)
        mPageView.setReaderEventListener(ReaderEventHandler(this, 1))
        mControllerView.setCallback(ReaderControllerCallback(this, 5))
        mBuyView.setOnClickListener(ReaderClickListener(this, 2))
        mCommentView.setOnClickListener(ReaderClickListener(this, 3))
        mChapterReport.setOnClickListener(ReaderClickListener(this, 4))

        // The menu popup has a transparent background and is outside-touchable and focusable, so a
        // tap outside it closes it and ReaderDismissListener is told. The bookmark action's icon
        // and text are set each time the menu opens, in onOptionsItemSelected.
        val popupHelper = PopupHelper(7)
        popupHelper.views = SparseArray()
        val popupWindow = PopupWindow(this)
        popupHelper.popup = popupWindow
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isFocusable = true
        popupWindow.update()
        popupWindow.contentView = LayoutInflater.from(this).inflate(R.layout.popup_reader, null)
        popupWindow.update()
        popupWindow.animationStyle = R.style.PopupAnimationStyle
        popupWindow.update()
        mPopupView = popupHelper
        popupWindow.setOnDismissListener(ReaderDismissListener(this))
        mPopupView.setOnClick(R.id.popup_reader_action_add, ReaderClickListener(this, 1))
        mPopupView.setOnClick(R.id.popup_reader_action_share, ReaderClickListener(this, 5))
        mPopupView.setOnClick(R.id.popup_reader_action_detail, ReaderClickListener(this, 6))
        mPopupView.setOnClick(R.id.popup_reader_action_reward, ReaderClickListener(this, 7))
        mReaderView.keepScreenOn = true
        mPopupView.setOnClick(R.id.popup_reader_action_bookmark, ReaderClickListener(this, 8))
        // The four action labels are looked up so refreshLanguage can convert their text.
        mPopupActShare = (mPopupView.popup as PopupWindow).contentView
            .findViewById(R.id.popup_reader_action_share)
        mPopupActAdd = (mPopupView.popup as PopupWindow).contentView
            .findViewById(R.id.popup_reader_action_add)
        mPopupActReward = (mPopupView.popup as PopupWindow).contentView
            .findViewById(R.id.popup_reader_action_reward)
        mPopupActDetail = (mPopupView.popup as PopupWindow).contentView
            .findViewById(R.id.popup_reader_action_detail)
        val bookmarkAction: IconTextView = (mPopupView.popup as PopupWindow).contentView
            .findViewById(R.id.popup_reader_action_bookmark)
        // Runs here because the stream handlers use mAdapter, mStatusLayout and the other views
        // assigned above.
        ensureSubscribe()
        val filter = IntentFilter()
        filter.addAction("android.intent.action.BATTERY_CHANGED")
        filter.addAction("android.intent.action.TIME_TICK")
        registerReceiver(mBatteryReceiver, filter)

        // Each hint bubble shows until its preference flag becomes true; mIndexBubbleView and
        // mSettingBubbleView are only assigned when their bubble is shown.
        val sharedPreferences: SharedPreferences = getSharedPreferences("bubble_guider", Context.MODE_PRIVATE)
        if (!sharedPreferences.getBoolean("bubble_guider_index", false)) {
            mIndexBubbleView = findViewById(R.id.reader_index_bubble)
            mIndexBubbleView.setText(ChineseConverter.convert(getString(R.string.bubble_reader_index_hint)))
            mIndexBubbleView.visibility = View.VISIBLE
            mIndexBubbleView.setImg(R.drawable.ic_view_headline_24dp)
            mIndexBubbleView.setOnClickListener(BubbleClickListener(sharedPreferences, this, 0))
        }
        if (!sharedPreferences.getBoolean("bubble_guider_setting", false)) {
            mSettingBubbleView = findViewById(R.id.reader_setting_bubble)
            mSettingBubbleView.setText(ChineseConverter.convert(getString(R.string.bubble_reader_setting_hint)))
            mSettingBubbleView.visibility = View.VISIBLE
            mSettingBubbleView.setImg(R.drawable.ic_font)
            mSettingBubbleView.setOnClickListener(BubbleClickListener(sharedPreferences, this, 1))
        }
        val toastView = mMissionToastView
        // The toast is not laid out yet here, so its width may still be 0. The layout listener
        // below resets both animators on every size change: a toast 360 px wide slides out from 0
        // to 360 and in from 360 to 0.
        mAnimatorEnd = ObjectAnimator.ofFloat(toastView, "translationX", 0.0f, toastView.width.toFloat())
        val toastViewStart = mMissionToastView
        mAnimatorStart = ObjectAnimator.ofFloat(toastViewStart, "translationX", toastViewStart.width.toFloat(), 0.0f)
        toastView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            mAnimatorEnd.setFloatValues(0.0f, v.width.toFloat())
            mAnimatorStart.setFloatValues(v.width.toFloat(), 0.0f)
        }
        mMissionImage.setOnClickListener(ReaderClickListener(this, 0))
        val factories = fontFactories
        factories.a("BubbleView", mFontFactory)
        factories.a("PageControllerView2", mFontFactory)
        LiveEventBus.get(FontReaderEvent::class.java).observe(this, FontChangeObserver(this))
        try {
            initConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reader, menu)
        return true
    }

    /**
     * Both view models are torn down and every stream subscription cleared before the report work
     * is enqueued. The unique work named ReadingReportWorker uses REPLACE, so a copy still waiting
     * is replaced by this one. The ad callbacks are dropped last, after super.
     */
    override fun onDestroy() {
        mViewModel.e()
        mViewCatalogModel.e()
        mDisposables.clear()
        androidx.credentials.v_2.workManager.enqueueUniqueWork(
            "ReadingReportWorker", ExistingWorkPolicy.REPLACE,
            androidx.credentials.v_2.v("ReadingReportWorker", null)
        )
        mDownloadBinder?.removeListener(mBookId, mDownloadListener)
        unregisterReceiver(mBatteryReceiver)
        unbindService(mServiceConnection)
        androidx.credentials.v_2.c0()
        mWebView?.destroy()
        super.onDestroy()
        ReaderAdManager.disposables.clear()
        ReaderAdManager.callback = null
        ReaderAdManager.listener = null
    }

    @SensorsDataInstrumented
    override fun onDrawerClosed(view: View) {
        mReaderView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        SensorsDataAutoTrackHelper.trackDrawerClosed(view)
    }

    @SensorsDataInstrumented
    override fun onDrawerOpened(view: View) {
        // Opening the drawer asks the view model for the catalogue, then unlocks the drawer so it
        // can be swiped closed.
        mViewModel.requestCatalog(false)
        mReaderView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        SensorsDataAutoTrackHelper.trackDrawerOpened(view)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    /**
     * While volume page-turning is on, both volume keys are consumed on key-down so the volume
     * does not change; the page turns on key-up. Menu toggles the controls. Back first hides
     * visible controls and only goes back when they are already hidden. Every other key goes to
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mViewModel.isTurnPagesEnabled() &&
            (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        ) {
            return true
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode != KeyEvent.KEYCODE_MENU) {
                return super.onKeyDown(keyCode, event)
            }
            if (mControllerView.isShown) {
                mControllerView.hideControls(true)
            } else {
                mControllerView.showControls()
            }
            return true
        }
        if (mControllerView.isShown) {
            mControllerView.hideControls(true)
        } else {
            onBackPressed()
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (mViewModel.isTurnPagesEnabled() && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val pageView = mPageView
            // Volume down turns forward and volume up turns back. The turn is skipped when
            // stateFlags masked by 0x700 equals 256, but the key counts as handled either way.
            if ((pageView.stateFlags and 0x700) != 256) {
                pageView.prepareNextPage()
                pageView.scrollToNextPage()
            }
            return true
        }
        if (mViewModel.isTurnPagesEnabled() && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            val pageView = mPageView
            if ((pageView.stateFlags and 0x700) != 256) {
                pageView.preparePreviousPage()
                pageView.scrollToPreviousPage()
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Reopening with a new link or extras re-parses them and starts over. The old subscriptions,
     * catalogue, view models and report timer are dropped before the models are rebuilt, so no old
     * handler runs against the new book. mBookReady goes back to false until the new book is
     * ready, while mAdapter.excludedIds and mPendingChapterId carry over.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent()
        mDisposables.clear()
        mBookReady = false
        val adapter = mAdapter
        val chapters = adapter.chapters
        chapters.clear()
        chapters.addAll(emptyList())
        adapter.notifyDataSetChanged()
        mViewModel.e()
        mViewCatalogModel.e()
        mReportViewModel.e()
        stopReportTimer()
        initViewModels()
        ensureSubscribe()
    }

    /**
     * Home acts as back. The menu item drops the popup down from the toolbar, showing the bookmark
     * action only when the page has a chapter and switching it to "remove" when that chapter
     * already has bookmark positions. super runs and the item is tracked for every id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_menu) {
                val popup = mPopupView.popup as PopupWindow
                // The menu wraps its content and drops down aligned to the toolbar's right edge.
                popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popup.showAsDropDown(mToolbar, 0, 0, Gravity.RIGHT)
                val view: IconTextView = (mPopupView.popup as PopupWindow).contentView
                    .findViewById(R.id.popup_reader_action_bookmark)
                if (mPageView.currentChapter != null) {
                    view.visibility = View.VISIBLE
                    view.setIcon(
                        if (!mPageView.currentChapter!!.bookmarkPositions.isEmpty())
                            R.drawable.ic_reader_menu_remove_bookmark
                        else
                            R.drawable.ic_reader_menu_add_bookmark
                    )
                    view.text = getString(
                        if (!mPageView.currentChapter!!.bookmarkPositions.isEmpty())
                            R.string.menu_delete_bookmark
                        else
                            R.string.menu_add_bookmark
                    )
                } else {
                    view.visibility = View.GONE
                }
            }
        } else {
            onBackPressed()
        }
        val handled = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return handled
    }

    /**
     * The gift animation, report timer and handler messages stop first. The reading report, saved
     * position and progress job are only produced once the book is ready. The reader settings are
     * saved and the report receiver unregistered on every pause, matching onResume.
     */
    override fun onPause() {
        super.onPause()
        val giftSet = mGiftAnimatorSet
        if (giftSet != null && giftSet.isRunning) {
            giftSet.cancel()
        }
        stopReportTimer()
        mHandler.removeCallbacksAndMessages(null)
        if (mBookReady) {
            val readTime = System.currentTimeMillis() - mReadStartTime
            val chapter = mViewModel.getCurrentChapter()
            val chapterId = chapter.id
            // Progress counts the current chapter as read: index 4 of 10 chapters gives 5 * 100 /
            // 10 = 50. A chapter missing from the catalogue counts as the first one.
            val progress = (indexOfChapter(chapterId) + 1) * 100.0f / mAdapter.chapters.size
            val bookIdText = mBookId.toString()
            val chapterIdText = chapterId.toString()
            val readProgress = progress.roundToInt()
            val readChapters = mViewModel.readChapterIds.size
            val isLastFree = mViewModel.isLastFreeChapter()
            val isFirstLocked = mViewModel.isFirstVipChapter()
            val readSeconds = readTime / 1000
            val isLastChapter = chapter.next == null
            val realRead = mRealRead
            val userFirstRead = mViewModel.userFirstRead
            val json = Helpers.eventJson(bookIdText, "bookId", chapterIdText, "chapterId")
            json.put("book_id", bookIdText)
            json.put("chapter_id", chapterIdText)
            json.put("chapter_code", chapter.code)
            json.put("read_progress", readProgress)
            json.put("read_chapters", readChapters)
            json.put("is_last_free", isLastFree)
            json.put("is_first_locked", isFirstLocked)
            json.put("read_time", readSeconds)
            json.put("is_last_chapter", isLastChapter)
            json.put("is_real_read", realRead)
            json.put("user_first_read", userFirstRead)
            json.put("\$is_first_time", true)
            Analytics.track("read_stop", json)

            val viewModel = mViewModel
            val currentPosition = mPageView.currentPosition
            val chapterIndex = indexOfChapter(mViewModel.getCurrentChapter().id)
            val chapterTitle = chapter.title
            val repository = viewModel.repository
            // The position is saved on IoSchedulers.io with the chapter's title and catalogue
            // index.
            val saveAction = ChapterSaveTask(
                repository, viewModel.bookId, chapter.id, chapterTitle,
                currentPosition.toInt(), chapterIndex
            )
            io.reactivex.Completable.fromAction(saveAction).subscribeOn(IoSchedulers.io).subscribe()

            val jobViewModel = mViewModel
            val extras = HashMap<String, Any>()
            val jobBookId = jobViewModel.bookId
            extras["id"] = jobBookId
            // The job tag carries the book id, and setUpdateCurrent(true) lets a new pause take
            // the place of a pending job for the same book rather than adding one.
            val builder = JobBuilder("PostReadProgressJob:$jobBookId")
            builder.setExtras(ExtrasBundle(HashMap(extras)))
            builder.setUpdateCurrent(true)
            builder.setExecutionWindow(1L, 1L)
            builder.build().schedule()
            indexOfChapter(mViewModel.getCurrentChapter().id)
        }
        OptionConfigs.save(this, mLayout.optionConfig)
        LocalBroadcasts.getInstance(this).unregister(mReportReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts the report timer with a 30 s delay and posts the idle task, and
        // the report receiver is registered before the labels are converted again.
        ScreenUtils.setLightMode(window, false)
        startReportTimer(TimeUnit.SECONDS.toMillis(30L))
        mHandler.postDelayed(mIdleRunnable, 300000L)
        if (isControllerHidden()) {
            SystemBars.hide(window.decorView)
        } else {
            mControllerView.bringToFront()
        }
        val broadcasts = LocalBroadcasts.getInstance(this)
        val filter = IntentFilter("elritix.intent.action.READ_REPORT")
        broadcasts.register(mReportReceiver, filter)
        refreshLanguage()
        if (mBookReady) {
            // When v_2.H() is not 0, the read-chapter set collapses to just the current chapter
            // before syncing; for example {10, 11, 12} with chapter 12 open becomes {12}, and an
            // empty set stays empty.
            if (androidx.credentials.v_2.H() != 0) {
                val viewModel = mViewModel
                val readIds = viewModel.readChapterIds
                if (readIds.size > 0) {
                    readIds.clear()
                    readIds.add(viewModel.mCurrentChapter.id)
                }
                mViewModel.b(mViewModel.syncReadChapters().subscribe())
            }
            // The read clock restarts here, so the read time onPause reports covers only this
            // visible stretch.
            mReadStartTime = System.currentTimeMillis()
            val bookIdText = mBookId.toString()
            val sourcePage = mSourcePage
            val userFirstRead = mViewModel.userFirstRead
            Analytics.trackReadStart(bookIdText, sourcePage, mSourcePosition, userFirstRead)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus comes back, for instance after a dialog closes, and the system bars are hidden
        // again unless the controller is showing.
        if (hasFocus && isControllerHidden()) {
            SystemBars.hide(window.decorView)
        }
    }
}

/*
 * Base activity that sets the language and a custom inflater factory in onCreate, then shows event
 * dialogs per page. scheduleActionDialog uses the ActionDialogConfig in ActionPopupConfig.b while
 * it is unexpired, otherwise runs ActionDialogWorker first. handlePageEvent either fetches the
 * page's events, which return through pageSubject into setupRemoteData, or calls tryShowDialog
 * directly. tryShowDialog checks the event's time window and show record before showEventDialog
 * builds, logs, shows and records the dialog. Subscriptions and the view model are released in
 * onDestroy.
 */
package com.evbetor.app

import account.LoginPrompt
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.credentials.v_2
import androidx.room.LanguageHelper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evbetor.app.data.AppSettings
import com.evbetor.app.view.manager.DialogController
import com.evbetor.app.view.manager.DialogType6
import com.evbetor.app.view.manager.FlipAnimationDialog
import com.evbetor.app.view.manager.UserActionDialog
import com.evbetor.app.view.manager.UserActionType4Dialog
import com.evbetor.app.worker.actiondialog.ActionDialogWorker
import com.elritix.data.EventDialogRepository
import inflater.ViewInflaterFactory
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import model.ActionDialogConfig
import model.EventDetail
import model.PageDialogConfig

abstract class BaseActivity : BaseConfigActivity(), ActionDialogHost {

    /**
     * Set in onCreate: a stored language of "zh-CN" gives Locale.CHINA, any other value
     * Locale.TAIWAN.
     */
    var currentLocale: Locale = Locale.TAIWAN
    private val bookShelfRepository = LanguageHelper(1)
    /**
     * Built on first use; v_2.b must be non-null by then or the !! throws.
     */
    private val mViewModel: BaseFragmentViewModel by lazy {
        BaseFragmentViewModel(EventDialogRepository(v_2.b!!))
    }

    /**
     * Subclasses may override this; onCreate passes the result to the inflater factory and then
     * calls its b().
     */
    open fun getViewFactory(): LanguageHelper = bookShelfRepository

    fun getPageViewModel(): BaseFragmentViewModel = mViewModel
    val disposables = CompositeDisposable()

    @JvmField
    var defaultPage: String = ""

    @JvmField
    var extraPage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        val lang = AppSettings.getLanguage("zh-TW")
        com.google.android.play.core.appupdate.HeaderValues.f = lang

        currentLocale = if (lang == "zh-CN") Locale.CHINA else Locale.TAIWAN

        val viewFactory = getViewFactory()
        // Set before super.onCreate: a LayoutInflater takes a factory only once, so this one wins
        // over the one AppCompat would install.
        LayoutInflater.from(this).factory2 = ViewInflaterFactory(viewFactory)
        viewFactory.b()

        try {
            applyLanguage(lang)
        } catch (e: Exception) {
            // keep the current configuration
        }

        super.onCreate(savedInstanceState)

        // Every PageData pushed into pageSubject reaches setupRemoteData; the subscription is kept
        // in disposables until onDestroy.
        val eventObserver = getPageViewModel().pageSubject.hide().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupRemoteData)

        disposables.add(eventObserver)
        // A subclass with a non-empty default page makes it the current page and schedules its
        // dialogs at once.
        if (getDefaultPage().isNotEmpty()) {
            currentPage = getDefaultPage()
            scheduleActionDialog(currentPage)
        }
    }

    /**
     * Replaces the page's events while keeping its needRequest flag, true when the page had no
     * entry. Then tries "foreground" for the "APP" page and "enter" for any other. If
     * ActionPopupConfig.b is null nothing is stored and no dialog is tried.
     */
    private fun setupRemoteData(data: PageData) {
        val page = data.page
        val config = com.facebook.appevents.cloudbridge.ActionPopupConfig.b
        val pageEvent = config?.pages?.get(page)

        config?.pages?.put(page, PageDialogConfig(pageEvent?.needRequest ?: true, data.events))

        val updated = com.facebook.appevents.cloudbridge.ActionPopupConfig.b?.pages?.get(page)
        if (updated != null) {
            if (page == "APP") {
                tryShowDialog(page, updated, "foreground")
            } else {
                tryShowDialog(page, updated, "enter")
            }
        }
    }

    var currentPage: String = ""

    override fun onBackPressed() {
        if (!tryShowExitDialog()) {
            super.onBackPressed()
        }
    }
    open fun getDefaultPage(): String {
        return ""
    }
    /**
     * Returns true only when an exit dialog was shown, which makes onBackPressed skip normal back
     * handling; an empty page, "reader", or a page missing from the config never gets one.
     */
    fun tryShowExitDialog(): Boolean {
        val page = if (currentPage.isNotEmpty()) currentPage else defaultPage
        val config = com.facebook.appevents.cloudbridge.ActionPopupConfig.b
        val pageEvent = config?.pages?.get(page)
        if (page.isEmpty() || config == null || pageEvent == null || page == "reader") {
            return false
        }

        return tryShowDialog(page, pageEvent, "exit")
    }

    /**
     * Runs starter only when v_2.H() is positive; otherwise it shows the login prompt and starter
     * is not run.
     */
    fun runIfLoggedIn(starter: () -> Unit) {
        if (v_2.H() > 0) {
            starter.invoke()
        } else {
            LoginPrompt.show(supportFragmentManager, null)
        }
    }

    fun scheduleActionDialog(page: String) {
        val currentPageEvent = com.facebook.appevents.cloudbridge.ActionPopupConfig.b

        // use the cached config while it is valid, otherwise fetch it with a worker
        if (currentPageEvent != null && currentPageEvent.expireTime * 1000L > System.currentTimeMillis()) {
            handlePageEvent(page, currentPageEvent)
        } else {
            // Each call enqueues a new request.
            val workRequest = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
            WorkManager.getInstance(this).enqueue(workRequest)

            // The observer is tied to this activity's lifecycle; the page is handled once, when the
            // work has finished and c_2.b is set.
            WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(workRequest.id)
                .observe(this) { workInfo: WorkInfo? ->
                    if (workInfo == null || !workInfo.state.isFinished) {
                        return@observe
                    }
                    // A finished state includes failed and cancelled work; if ActionPopupConfig.b
                    // is still null then, the page is not handled.
                    handlePageEvent(page, com.facebook.appevents.cloudbridge.ActionPopupConfig.b ?: return@observe)
                }
        }
    }

    /**
     * Pages absent from the config are ignored. With needRequest the page's events are fetched and
     * pushed into pageSubject, so the dialog is tried later in setupRemoteData; the disposable
     * goes to viewModel.b.
     */
    fun handlePageEvent(page: String, pageEvent: ActionDialogConfig) {
        val eventDialog = pageEvent.pages[page]
        if (eventDialog != null) {
            if (eventDialog.needRequest) {
                val viewModel = getPageViewModel()
                val subscriber = RequestDataSubscriber(viewModel, page)
                viewModel.b(viewModel.repository.getPageEvents(page).doOnSuccess { subscriber(it) }.subscribe())

            } else {
                when (page) {
                    "APP" -> {
                        tryShowDialog(page, eventDialog, "foreground")
                    }
                    else -> {
                        tryShowDialog(page, eventDialog, "enter")
                    }
                }
            }
        }
    }

    /**
     * Times are in seconds and the window is exclusive: startTime 10 and endTime 20 allow only
     * clock values between 10,000 and 20,000 ms. The record lookup blocks the calling thread until
     * its first value arrives.
     */
    fun tryShowDialog(page: String, eventDialog: PageDialogConfig, eventType: String): Boolean {
        val dialogEvent = eventDialog.events[eventType]
        if (dialogEvent != null) {
            if (System.currentTimeMillis() > dialogEvent.startTime * 1000L && System.currentTimeMillis() < dialogEvent.endTime * 1000L) {
                val counter = getPageViewModel().repository.getEventRecord(dialogEvent.id)
                        .subscribeOn(Schedulers.io())
                        .blockingFirst()

                // 2: shown again after the interval, 1: shown only once
                if (dialogEvent.repeatType == 2) {
                    // With repeatInterval 3600 and a show at second T, nothing shows again until
                    // more than T+3600 s; showTime 0 means never shown.
                    if (counter.showTime > 0 && System.currentTimeMillis() - counter.showTime * 1000L <= dialogEvent.repeatInterval * 1000L) {
                        return false
                    }
                    showEventDialog(page, dialogEvent, eventType)

                } else if (dialogEvent.repeatType == 1) {
                    if (counter.showTime > 0) {
                        return false
                    }
                    showEventDialog(page, dialogEvent, eventType)
                } else {
                    return false
                }
                // Enter and foreground events report false even after showing; only the exit
                // variants report true, so the back press is consumed.
                return eventType == "exit" || eventType == "exit_from_free" || eventType == "exit_from_vip"
            }
        }

        return false
    }

    /**
     * dialogType 1 to 3 map to UserActionDialog with modes 0 to 2, 4 and 5 to their own dialogs.
     * Type 6 is a fragment dialog handled wholly in its branch, with confirm mode 1 instead of 0.
     * Any other type shows and records nothing.
     */
    fun showEventDialog(page: String, dialogEvent: EventDetail, eventType: String) {
        val eventId = dialogEvent.id
        val dialog: DialogController = when (dialogEvent.dialogType) {
            1 -> UserActionDialog(
                    this, 0
            )
            2 -> UserActionDialog(
                    this, 1
            )
            3 -> UserActionDialog(
                    this, 2
            )
            4 -> UserActionType4Dialog(
                    this
            )
            5 -> FlipAnimationDialog(
                    this
            )
            6 -> {
                val themed = DialogType6()
                themed.actionDetail = dialogEvent
                themed.title = page
                val fa = com.bumptech.glide.c_2.a
                val bundle = bundleOf(
                        "position" to page,
                        "event_id" to eventId.toString()
                )
                // Logged before the dialog is shown, with the page and the event id as a string.
                fa.logEvent(bundle, "event_dialog_show")
                themed.show(supportFragmentManager, "DialogType6")
                val viewModel = getPageViewModel()
                // The record is saved on the io scheduler so the main thread does not wait.
                viewModel.b(Completable.fromAction { viewModel.repository.saveEventRecord(eventId) }
                        .subscribeOn(Schedulers.io()).subscribe())
                themed.confirmListener = ExitClickListener(eventType, this, page, 1)

                return
            }
            else -> {
                return
            }
        }

        dialog.setTag(page)

        dialog.setListener(ExitClickListener(eventType, this, page, 0))

        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setItem(dialogEvent)

        dialog.setClickListener(SwitchClickListener(this, 0, dialogEvent, dialog))

        val fa = com.bumptech.glide.c_2.a
        val bundle = bundleOf(
                "position" to page,
                "event_id" to eventId.toString()
        )

        fa.logEvent(bundle, "event_dialog_show")

        dialog.show()
        val viewModel = getPageViewModel()
        viewModel.b(Completable.fromAction { viewModel.repository.saveEventRecord(eventId) }
                .subscribeOn(Schedulers.io()).subscribe())
    }

    /**
     * "zh-TW" in either case gives Traditional Chinese, any other value Locale.CHINESE; the
     * resources are updated in place.
     */
    fun applyLanguage(lang: String) {
        val r = resources
        val dm = r.displayMetrics
        val conf = resources.configuration

        when (lang) {
            "zh-TW", "zh-tw" -> conf.locale = Locale.TRADITIONAL_CHINESE
            else -> conf.locale = Locale.CHINESE
        }
        r.updateConfiguration(conf, dm)
        resources.configuration
    }

    /**
     * Routes the back key through onBackPressed so the exit-dialog check applies, and consumes it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Disposes the pageSubject subscription, then calls the view model's e().
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        getPageViewModel().e()
    }
}

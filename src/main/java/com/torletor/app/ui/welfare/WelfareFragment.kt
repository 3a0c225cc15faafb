/*
 * Shows a rewards page with a daily check-in strip, daily and one-time task lists and book
 * recommendations, drawn by a MissionController in a three-span grid. Taps on check-in days or
 * tasks go to the controller's listeners. These either push requests into MissionViewModel
 * subjects, open deep links, share sheets or app pages, or play the check_in ad through a child
 * AdsDelegateFragment. Results come back through seven Rx subscriptions made in onViewCreated.
 * Their handlers update the controller, the loading dialog and the state view, and show a success
 * dialog after a check-in. The fields checkInData, signIndex, adsConfig, pausedAt and pendingItem
 * carry state between these callbacks and onResume, which completes timed browser tasks and
 * reloads data.
 */
package com.torletor.app.ui.welfare

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.w2_2
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.Glide
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.gms.measurement.internal.SignInNavigation
import com.google.android.gms.measurement.internal.x_2
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener
import com.evbetor.app.ui.discount.user.DiscountRuleDialog
import com.evbetor.app.ui.discount.user.DiscountSaveDetailAdapter
import com.evbetor.app.ui.payment.PaymentPopupItemClickListener
import com.evbetor.app.util.AppUtils
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ads.AdsDelegateFragment
import com.torletor.app.ads.AdsEventListener
import com.torletor.app.ads.UserEarnedRewardDialog
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import com.torletor.app.ui.welfare.domain.CheckInGroup
import app.ui.binding.MissionBenefitsBinding
import app.ui.widget.GridSpacingDecoration
import app.deeplink.DeepLinkRouter
import app.ui.dialogs.LoadingDialog
import group.deny.app.analytics.AnalyticsEvents
import group.deny.app.analytics.AnalyticsTracker
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.Pair
import mission.MissionPage
import app.model.BenefitItem
import model.AdModel as BookSnapshot
import app.model.DialogRecommend
import app.model.WelfareSign
import org.json.JSONException
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import state.GenreLoadState
import util.StringUtils
import java.util.LinkedHashMap

/**
 * Receives ad events from the delegate fragment and the confirm callback of the check-in success
 * dialog, and reports its screen name and properties for automatic screen tracking.
 */
class WelfareFragment : BaseBindingVbFragment<MissionBenefitsBinding>(),
    AdsEventListener, WelfareDialogListener, SignSuccessDialog.OnConfirmListener, ScreenAutoTracker {

    /**
     * Created in onViewCreated together with its listeners; onDestroyView clears its three
     * recommend listeners.
     */
    private lateinit var controller: MissionController
    /**
     * Wraps benefitsListStatus and switches it between loading, content and error; the error
     * view's retry goes to WelfareClickListener with index 2.
     */
    lateinit var mStateHelper: StateHelper
    /**
     * Shown before a check-in, a task reward claim or a timed browser task; dismissed by
     * checkInResultHandler, missionResultHandler or the next onResume.
     */
    private lateinit var mDialog: LoadingDialog

    /**
     * Today's premium from the last page load, truncated to Int; sent as "vouchers" in the
     * check_in analytics event.
     */
    private var vouchers: Int = 0
    /**
     * Set whenever a pending task is opened; onResume reads it once and resets it.
     */
    private var needsRefresh = false
    /**
     * Last check-in block from the page; checkInResultHandler reads it with !!, so the page must
     * have loaded before a check-in success arrives.
     */
    private var checkInData: WelfareSign? = null
    var discountDialog: DiscountRuleDialog? = null
    lateinit var mAdsFragment: AdsDelegateFragment
    /**
     * Config of the most recently loaded ad; while null, the success dialog shows the plain button
     * and the ad interval defaults to 0.
     */
    private var adsConfig: BookSnapshot? = null
    /**
     * Position of the day being checked in; recorded before the request so the result handler can
     * mark that entry signed.
     */
    private var signIndex = 0
    /**
     * Wall-clock milliseconds when a timed browser task was opened; 0 means none, and every
     * onResume resets it to 0 after its checks.
     */
    private var pausedAt: Long = 0L
    /**
     * Task waiting for its time check on the next resume; that resume clears it whether or not
     * enough time passed.
     */
    private var pendingItem: BenefitItem? = null

    /**
     * Scoped to this fragment through the factory; receives recommend visibility events from the
     * controller.
     */
    private val saViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(5)).get(SensorsAnalyticsViewModel::class.java)
    }
    /**
     * Reports partial impressions of list items; attached in onResume and detached in onPause.
     */
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Exposes the same lazily created view model; reading it forces creation.
     */
    val missionViewModel get() = mViewModel

    private val mViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(6)).get(MissionViewModel::class.java)
    }

    override fun getPageName() = "lottery"

    /**
     * Only the check_in placement matters here. The current group is copied with checkInAdValid
     * false and pushed back, so the checkInData subscription redraws the strip. With no group yet,
     * nothing changes.
     */
    override fun onAdFailed(page: String) {
        if (page == "check_in") {
            val clickDao = mViewModel.checkInData
            val clickGenre = clickDao.value ?: return
            clickDao.onNext(clickGenre.copy(checkInAdValid = false))
        }
    }

    override fun onAdFailedSelf(page: String) {}

    /** The check-in dialog's "double with an ad" button: shows the check_in ad when one is loaded. */
    override fun onConfirm() {
        if (mAdsFragment.hasAd("check_in")) {
            mAdsFragment.showAd("check_in")
        }
    }

    /**
     * Each closed ad is followed by a reward dialog built for that ad type.
     */
    override fun onAdClosed(adsType: Int) {
        UserEarnedRewardDialog(requireContext(), adsType).show()
    }

    override fun onRewardGranted(adsConfig: Pair<String, BookSnapshot>) {
    }

    /**
     * Kept for the ad interval in the next CheckInGroup and the ad button text in the success
     * dialog.
     */
    override fun onAdLoaded(adsConfigs: Pair<String, BookSnapshot>) {
        adsConfig = adsConfigs.second
    }

    override fun onParamsReady(adsItems: LinkedHashMap<String, *>) {
    }

    override fun getScreenUrl() = getPageName()

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return AdUtils.createJsonObject("\$title", getPageName())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MissionBenefitsBinding.bind(inflater.inflate(R.layout.welfare2_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same listener class, given this fragment and a different index, handles the
        // navigation icon, the rules text and the error-view retry.
        binding!!.toolbar.setNavigationOnClickListener(
            WelfareClickListener(
                this,
                0
            )
        )
        binding!!.toolbarTitle.text = StringUtils.toMsgUpdate(getString(R.string.welfare_frag_title))
        binding!!.toolbarRight.text = StringUtils.toMsgUpdate(getString(R.string.welfare_sign_rule))

        // Built once per view creation and kept in a public field.
        discountDialog = DiscountRuleDialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen,
            1
        )
        binding!!.toolbarRight.setOnClickListener(
            WelfareClickListener(this, 1)
        )

        mDialog = LoadingDialog(requireContext())
        mStateHelper = StateHelper(binding!!.benefitsListStatus).apply {
            setErrorView(
                R.drawable.ic_error_common,
                StringUtils.toMsgUpdate(getString(R.string.error_hint_text_common)),
                WelfareClickListener(
                    this@WelfareFragment,
                    2
                )
            )
        }
        // Pull-to-refresh goes through WelfareRefreshListener; missionPageHandler turns the
        // spinner off on every emission.
        binding!!.missionRefresh.setOnRefreshListener(
            WelfareRefreshListener(
                this
            )
        )
        controller = MissionController().apply {
            // Taps act only while v_2.H() is positive; otherwise the login screen opens with
            // request code 100, which onActivityResult handles by reloading.
            signListener = { signItem ->
                if (v_2.H() > 0) {
                    // A todayStatus of 1 plays the check_in ad if one is loaded; any other status
                    // sends a check-in request.
                    if (signItem.todayStatus == 1) {
                        if (mAdsFragment.hasAd("check_in")) {
                            mAdsFragment.showAd("check_in")
                        }
                    } else {
                        // Stored before the signal is sent because the result handler uses it to
                        // mark the day signed.
                        signIndex = signItem.todayPosition

                        mDialog.setMessage(StringUtils.toMsgUpdate(getString(R.string.mission_checking_in)))
                        mDialog.show()
                        mViewModel.checkInSignal.onNext(1)
                    }
                } else {
                    // Not signed in: open the login screen first
                    val intent = SignInNavigation.d(requireContext(), "lottery")
                    startActivityForResult(intent, 100)
                }
            }
            // Handles task taps; only the statuses "hang_in_the_air" and "receive" do anything.
            taskListener = { item ->
                if (v_2.H() > 0) {
                    val status = item.statusCode
                    val deepLink = item.deepLink
                    val action = item.action
                    if (status == "hang_in_the_air") {
                        try {
                            // Set before any attempt, so the next resume reloads even if opening
                            // the task throws and the exception is ignored below.
                            needsRefresh = true
                            if (deepLink.isNotEmpty()) {
                                // The timed path needs three things: the router reports success,
                                // the item's u flag is set (missionPageHandler sets it on daily
                                // welfare items), and the link starts with "http". It then records
                                // pausedAt and pendingItem for onResume.
                                if (DeepLinkRouter().openWithDefaultSource(
                                        requireContext(),
                                        deepLink,
                                        getPageName()
                                    ) && item.u && deepLink.startsWith("http")
                                ) {
                                    mDialog.setMessage(getString(R.string.loading_message))
                                    mDialog.show()
                                    pausedAt = System.currentTimeMillis()
                                    pendingItem = item
                                }
                            } else {
                                // A "share" action or task type 7 opens a plain-text chooser with
                                // the shared subject and message.
                                if ("share" == action || item.taskType == 7) {
                                    val context = requireContext()
                                    val subject = StringUtils.toMsgUpdate(getString(R.string.share))
                                    val text = StringUtils.toMsgUpdate(getString(R.string.share_app_message))
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_SEND
                                    intent.type = "text/plain"
                                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                                    intent.putExtra(Intent.EXTRA_TEXT, text)
                                    context.startActivity(
                                        Intent.createChooser(intent, context.getString(R.string.share))
                                    )
                                } else {
                                    // Any other action string becomes an intent limited to this
                                    // app's package; "open.page.HOME" also clears the back stack
                                    // above home and asks for the "bookshelf" tab.
                                    val intent = Intent(action)
                                    intent.setPackage(requireContext().packageName)
                                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                                    if (AppUtils.isEqual(
                                            action,
                                            "open.page.HOME"
                                        )
                                    ) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        intent.putExtra("tab", "bookshelf")
                                    }
                                    startActivity(intent)
                                }
                            }
                        } catch (_: Exception) {
                        }
                    } else if (item.statusCode == "receive") {
                        // A claimable reward shows the receiving dialog and pushes the item; the
                        // dialog stays up until a result handler dismisses it.
                        mDialog.setMessage(StringUtils.toMsgUpdate(getString(R.string.mission_checking_Receiving)))
                        mDialog.show()
                        mViewModel.missionActionSubject.onNext(item)
                    }
                } else {
                    // Not signed in: open the login screen first
                    val intent = SignInNavigation.d(requireContext(), "lottery")
                    startActivityForResult(intent, 100)
                }
            }
            // Passes the book id as Int to x_2.j and reports a book click with the item's position
            // in the page and the recommend's name and id.
            recommendListener = { bookId, recommend, sensorData ->
                x_2.j(requireContext(), getPageName(), bookId.toInt())
                AnalyticsEvents.trackBookClick(
                    0,
                    sensorData.indexInPage,
                    recommend.name,
                    getPageName(),
                    recommend.id.toString(),
                    bookId
                )
            }
            // Visibility changes of recommend items are forwarded to the analytics view model with
            // this page's name.
            recommendVisibleChangeListener = { visible, sensorData ->
                saViewModel.trackRecommendVisible(visible, getPageName(), sensorData)
            }

            recommendFullVisibleChangeListener = { recommendId, fullVisible ->
                saViewModel.trackRecommendFullVisible(0, recommendId, fullVisible, getPageName())
            }

        }
        // An item counts as partially visible once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        binding!!.benefitsListView.apply {
            // Three columns, with each model's span taken from the controller's lookup.
            val layoutManager = GridLayoutManager(requireContext(), 3)
            layoutManager.spanSizeLookup = controller.spanSizeLookup
            setLayoutManager(layoutManager)
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(25))
        }
        // Subscriptions live until onDestroyView clears them. checkInSubject feeds
        // missionPageHandler, missionSubject feeds checkInResultHandler, userSubject feeds
        // missionResultHandler, and userActionSubject feeds finishMissionHandler. The other three
        // go straight to the controller.
        disposables.addAll(
            mViewModel.checkInSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext(missionPageHandler())
                .subscribe(),
            mViewModel.missionSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext(checkInResultHandler())
                .subscribe(),
            mViewModel.userSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext(missionResultHandler())
                .subscribe(),

            mViewModel.missionPageSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext(
                    Consumer { controller.updateCheckStatus(it.checkedIn) })
                .subscribe(),

            mViewModel.userActionSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext(finishMissionHandler())
                .subscribe(),

            mViewModel.missionPageSignal.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext(Consumer { controller.setBannerList(it) })
                .subscribe(),
            mViewModel.checkInData.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext(Consumer {
                    // Every new CheckInGroup redraws the strip, including the copies pushed by
                    // onAdFailed and by the check-in result handler.
                    controller.setCheckIn(it!!)
                })
                .subscribe()
        )
    }

    /**
     * Handles page loads. ExtensionType and GenreLoadState are matched by equality, ErrorInfo by
     * type, and any other state is ignored.
     */
    private fun missionPageHandler(): Consumer<BookExtensionPair<MissionPage>> {
        return Consumer {
            val result = it!!
            // Runs for every state, so a loading emission also stops the pull-to-refresh spinner.
            binding!!.missionRefresh.isRefreshing = false
            when (val state = result.state) {
                ExtensionType -> {
                    val data = result.data
                    if (data != null) {
                        data.checkIn.let { checkIn ->
                            checkInData = checkIn
                            // Truncates the premium to Int; for example, 12.8 becomes 12.
                            vouchers = checkIn.todayPremium.toInt()
                            val hasAd = mAdsFragment.hasAd("check_in")
                            // An ad loaded before the page opened is pushed again, so its config is known.
                            if (hasAd && adsConfig == null) mAdsFragment.refreshAd("check_in")
                            // Without a stored ad config the interval is 0.
                            val interval = adsConfig?.interval ?: 0
                            // Publishing here drives setCheckIn through the checkInData
                            // subscription, not a direct controller call.
                            mViewModel.checkInData.onNext(
                                CheckInGroup(
                                    checkIn.welfareList.filterIsInstance<app.model.WelfareSignList>(),
                                    checkIn.todayPremium,
                                    checkIn.tomorrowPremium,
                                    checkIn.todayDate,
                                    hasAd,
                                    interval
                                )
                            )
                        }
                        // Daily welfare items come first, each with u set to true, then reuse
                        // items; for example, 2 welfare and 3 reuse items give 5 rows, of which
                        // only the first 2 are flagged.
                        val modelList = mutableListOf<BenefitItem>().apply {
                            addAll(data.benefits.welfareList.filterIsInstance<BenefitItem>().map { it.apply { u = true } })
                            addAll(data.benefits.reuseList.filterIsInstance<BenefitItem>())
                        }
                        controller.setDailyList(
                            modelList,
                            StringUtils.toMsgUpdate(getString(R.string.benefits_mission_day_hint))
                        )
                        // One-time tasks get their own section with the praise hint.
                        controller.setOnceList(
                            data.benefits.onceList.filterIsInstance<BenefitItem>().toMutableList(),
                            StringUtils.toMsgUpdate(getString(R.string.benefits_mission_praise_hint))
                        )

                        controller.setRecommend(data.recommend)
                    }
                    // Content is shown even when the success state carries no data.
                    mStateHelper.showContent()
                }

                GenreLoadState -> {
                    mStateHelper.showLoading()
                }

                is ErrorInfo -> {
                    // The error message comes from l_2.m with the state's description and code.
                    mStateHelper.showError()
                    val error = l_2.m(requireContext(), state.desc, state.code)
                    mStateHelper.setErrorMessage(error)
                }

                else -> {}
            }
        }
    }

    /**
     * Handles check-in results and dismisses the loading dialog for every state. Success builds
     * the reward dialog, marks the day signed, reports analytics and reloads user data.
     */
    private fun checkInResultHandler(): Consumer<BookExtensionPair<DialogRecommend>> {
        return Consumer {
            val result = it!!
            mDialog.dismiss()
            when (val state = result.state) {
                ExtensionType -> {
                    val recommendData = result.data
                    if (recommendData != null) {
                        // Views are wired into the dialog by hand from the inflated layout;
                        // listener = this routes the ad button to onConfirm.
                        val dialog = SignSuccessDialog(
                            requireContext(),
                            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
                        )
                        dialog.setCancelable(true)
                        val contentView = dialog.layoutInflater.inflate(R.layout.dialog_sign_success, null)
                        dialog.rootView = contentView
                        dialog.mPositive = contentView.findViewById(R.id.dialog_common_button_positive)
                        dialog.mPositiveAD =
                            contentView.findViewById(R.id.dialog_common_button_positive_with_ad)
                        dialog.mRecommendGroup = contentView.findViewById(R.id.dialog_recommend_title_group)
                        val titleView = contentView.findViewById<TextView>(R.id.dialog_common_title)
                        dialog.mDialogCommonTitle = titleView
                        dialog.mDialogSignDay = contentView.findViewById(R.id.dialog_sign_day)
                        dialog.mPremiumNext = contentView.findViewById(R.id.dialog_sign_premium_next)
                        dialog.mRecommendTitle = contentView.findViewById(R.id.dialog_recommend_title)
                        dialog.mBannerImageView = contentView.findViewById(R.id.dialog_banner_cover)
                        dialog.mBookListView = contentView.findViewById(R.id.dialog_recommend_list)
                        dialog.listener = this
                        // Requires that a page load has already stored checkInData.
                        val checkIn = checkInData!!
                        val ads = adsConfig

                        // The title shows today's premium.
                        val title = String.format(
                            dialog.context.getString(R.string.lottery_success_hint),
                            checkIn.todayPremium
                        )
                        val titleBuilder = SpannableStringBuilder(title)
                        // The localized title must be at least 4 characters long or setSpan throws.
                        titleBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        titleView.text = titleBuilder

                        // Position of the first day that is not signed yet
                        val signDays = checkIn.welfareList.filterIsInstance<app.model.WelfareSignList>()
                        // Example: statuses signed, signed, pending give dayIndex 2 and dayNumber
                        // 3.
                        var dayIndex = 1
                        for (day in signDays) {
                            if ("signed" != day.status) {
                                dayIndex = signDays.indexOf(day)
                                break
                            }
                        }
                        val dayNumber = dayIndex + 1
                        val dayText = String.format(
                            dialog.context.getString(R.string.lottery_success_day_hint),
                            dayNumber
                        )
                        val dayBuilder = SpannableStringBuilder(dayText)
                        // The colored span starts at offset 3 and covers the digits of dayNumber,
                        // so the localized text must put the number there: day 3 colors 3..4, day
                        // 12 colors 3..5.
                        dayBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF7081")),
                            3,
                            ("" + dayNumber).length + 3,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        dialog.mDialogSignDay.text = dayBuilder

                        val nextText = String.format(
                            dialog.context.getString(R.string.lottery_next_hint),
                            checkIn.tomorrowPremium
                        )
                        val nextBuilder = SpannableStringBuilder(nextText)
                        // Colors everything from offset 7 to the end, so the formatted text must
                        // be at least 7 characters long.
                        nextBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF7081")),
                            7,
                            nextText.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        dialog.mPremiumNext.text = nextBuilder

                        val recommendTitle = dialog.mRecommendTitle
                        val recommendGroup = dialog.mRecommendGroup
                        val banner = recommendData.banner
                        // A banner takes priority over the recommend list; with neither, the
                        // recommend group is hidden.
                        if (banner != null) {
                            recommendGroup.visibility = View.VISIBLE
                            recommendTitle.text = banner.title
                            val request = Glide.with(dialog.context)
                                .load(banner.imageUrl)
                                .placeholder(R.drawable.place_holder_grey)
                                .transition(DrawableTransitionOptions.withCrossFade())
                            val cover = dialog.mBannerImageView
                            request.into(cover)
                            // The banner opens book details through the dialog with index 7.
                            cover.setOnClickListener(BookDetailClickListener(dialog, 7, banner))
                            cover.visibility = View.VISIBLE
                            recommendGroup.visibility = View.VISIBLE
                        } else {
                            val recommend = recommendData.recommends
                            if (recommend != null) {
                                recommendGroup.visibility = View.VISIBLE
                                recommendTitle.text = recommend.name
                                val manager = GridLayoutManager(dialog.context, 3)
                                val recommendList = dialog.mBookListView
                                recommendList.layoutManager = manager
                                // Books are shown three per row through DiscountSaveDetailAdapter,
                                // with taps handled by PaymentPopupItemClickListener.
                                val adapter = DiscountSaveDetailAdapter(dialog, 2)
                                val spacing = w2_2()
                                spacing.d = 16
                                spacing.e = 8
                                spacing.a = 16
                                recommendList.addItemDecoration(GridSpacingDecoration(spacing))
                                adapter.setNewData(recommend.books)
                                recommendList.adapter = adapter
                                recommendList.addOnItemTouchListener(
                                    PaymentPopupItemClickListener(dialog, adapter, 1)
                                )
                                recommendList.visibility = View.VISIBLE
                                recommendGroup.visibility = View.VISIBLE
                            } else {
                                recommendGroup.visibility = View.GONE
                            }
                        }
                        val positiveButton = dialog.mPositive
                        val positiveAdButton = dialog.mPositiveAD
                        // Only one button is shown: the ad button, labelled from the config, when
                        // an ad config is stored, otherwise the plain one.
                        if (ads == null) {
                            positiveButton.visibility = View.VISIBLE
                            positiveAdButton.visibility = View.GONE
                        } else {
                            positiveAdButton.text = ads.buttonText
                            positiveAdButton.visibility = View.VISIBLE
                            positiveButton.visibility = View.GONE
                        }
                        dialog.show()
                    }

                    // Mark the day just checked in as signed
                    val checkInSubject = mViewModel.checkInData
                    if (checkInSubject.hasValue()) {
                        val group = checkInSubject.value
                        if (group != null) {
                            // Only the entry at signIndex changes; with signIndex 2, days 0, 1 and
                            // 3 onward are copied unchanged.
                            val days = group.welfareList.mapIndexed { index, day ->
                                if (index == signIndex) day.copy(status = "signed") else day
                            }
                            checkInSubject.onNext(group.copy(welfareList = days))
                        }
                    }

                    // Reports the check_in event with the controller's checked-day count and the
                    // stored vouchers value, then reloads user data.
                    i_2.u(requireContext(), getString(R.string.welfare_check_in_success_text))
                    val checkedDays = controller.checkedDays
                    val properties = JSONObject()
                    properties.put("days", checkedDays)
                    properties.put("vouchers", vouchers)
                    AnalyticsTracker.track("check_in", properties)
                    mViewModel.user()
                }

                is ErrorInfo -> {
                    val error = l_2.m(requireContext(), state.desc, state.code)
                    i_2.u(requireContext(), error)
                }

                else -> {}
            }
        }
    }

    /**
     * Handles task reward results: dismisses the loading dialog, then marks the returned position
     * finished, using 0 when the data is null.
     */
    private fun missionResultHandler(): Consumer<BookExtensionPair<Int>> {
        return Consumer {
            val result = it!!
            mDialog.dismiss()
            when (val state = result.state) {
                ExtensionType -> {
                    i_2.u(requireContext(), getString(R.string.welfare_check_in_success_text))
                    controller.markFinished(result.data ?: 0)
                }

                is ErrorInfo -> {
                    val error = l_2.m(requireContext(), state.desc, state.code)
                    i_2.u(requireContext(), error)
                }

                else -> {}
            }
        }
    }

    /**
     * Handles finished-task results without touching the loading dialog, then marks the returned
     * position ready, using 0 when the data is null.
     */
    private fun finishMissionHandler(): Consumer<BookExtensionPair<Int>> {
        return Consumer {
            val result = it!!
            when (val state = result.state) {
                ExtensionType -> {
                    i_2.u(requireContext(), getString(R.string.mission_rewards_state_success))
                    controller.markReady(result.data ?: 0)
                }

                is ErrorInfo -> {
                    val error = l_2.m(requireContext(), state.desc, state.code)
                    i_2.u(requireContext(), error)
                }

                else -> {}
            }
        }
    }


    /**
     * The ads delegate is set up in onCreate, before onViewCreated, because the sign listener and
     * missionPageHandler read the lateinit mAdsFragment. It is added as a child fragment under a
     * fixed tag, reused when restored, and registers this fragment for ad callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restored = childFragmentManager.findFragmentByTag("AdsDelegateFragment") as? AdsDelegateFragment
        if (restored != null) {
            mAdsFragment = restored
            mAdsFragment.setAdInteractionChangedListener(this)
            return
        }
        mAdsFragment = AdsDelegateFragment.newInstance(
            arrayListOf(
                "check_in"
            )
        )
        mAdsFragment.setAdInteractionChangedListener(this)
        childFragmentManager.commit {
            add(mAdsFragment, "AdsDelegateFragment")
        }
    }

    /**
     * Only a successful return from the login screen (request 100) shows loading and reloads user
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            if (requestCode == 100) {
                mStateHelper.showLoading()
                mViewModel.user()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so no handler touches the binding after the view is gone; onViewCreated
        // adds fresh subscriptions for the next view.
        disposables.clear()
        controller.apply {
            recommendFullVisibleChangeListener = null
            recommendListener = null
            recommendVisibleChangeListener = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the attach in onResume.
        epoxyVisibilityTracker.detach(binding!!.benefitsListView)
    }

    override fun onResume() {
        super.onResume()

        // A task opened in the browser counts as done once its required time has passed
        pendingItem?.let { item ->
            if (pausedAt > 0 && System.currentTimeMillis() - pausedAt > item.taskSeconds * 1000L) {
                mViewModel.finishMissionSubject.onNext(item.id)
            }
            pendingItem = null
        }

        // Closes any dialog left open while away, such as the one shown before a browser task.
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
        if (needsRefresh) {
            needsRefresh = false
            // After a timed browser task pausedAt is still set, so this reload is skipped and the
            // finish request above takes its place.
            if (pausedAt == 0L) {
                mStateHelper.showLoading()
                mViewModel.user()
            }
        }
        // Runs on every resume, whether or not a reload happened.
        mViewModel.requestActOperation()
        epoxyVisibilityTracker.attach(binding!!.benefitsListView)
        // Resets the marker so a later resume without a new browser task neither counts time nor
        // skips the reload.
        pausedAt = 0
    }
}

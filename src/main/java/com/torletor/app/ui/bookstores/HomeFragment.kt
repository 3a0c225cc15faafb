/*
 * Builds the bookstore home screen: a pager of channel pages with a tab navigator, a rotating
 * hot-search hint, a one-time current-read banner, a welfare icon that is animated and opens
 * activity screens, popup activity dialogs, and a toggle between the two reader sections. Views
 * are created in onCreateView, and onViewCreated subscribes to view-model subjects on the
 * RxSchedulers scheduler, collecting the disposables in subscriptions. onAttach feeds read logs
 * into discoverChannelSubject and refreshes the activity center. onResume pushes user info into
 * searchSubject and builds a new PopupActLoader. onDestroyView clears the subscriptions before it
 * drops the binding, because every callback writes through binding!!.
 */
package com.torletor.app.ui.bookstores

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeFragment
import com.torletor.app.ui.bookstore.pages.HomePageFragment
import com.torletor.app.ui.bookstores.exclusive.ExclusiveFragment
import androidx.credentials.v_2
import androidx.room.LanguageHelper
import app.ui.binding.HomeBinding
import broadcast.LocalBroadcaster
import callback.LoginListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.BaseTrackFragment
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.event.HomeEvent
import com.evbetor.app.ui.PopupActLoader
import com.evbetor.app.ui.bookdetail.LocaleChangeObserver
import com.evbetor.app.ui.bookdetail.TabNavigatorAdapter
import com.evbetor.app.util.AppUtils
import com.evbetor.app.widget.CustomCommonNavigator
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.actioncenter.ActCenterViewModel
import com.torletor.app.ui.actioncenter.ActionCenterActivity
import com.torletor.app.ui.bookstore.fragmnet.ConsumerFunction
import com.torletor.app.ui.bookstores.fragment.StoreFragmentStateAdapter
import app.deeplink.DeepLinkRouter
import dialogs.NoticeTipsDialog
import app.ui.dialogs.WelfareDialogFragment
import indicator.NavigatorHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.observable.k_2
import io.reactivex.internal.operators.observable.n0_2
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import app.model.ActCenterItem
import app.model.ActListPage
import model.Book
import app.model.BookInfo
import app.model.DiscoverChannel
import app.model.HotBookSearch
import app.model.PopupAct
import notification.NotificationHelper
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Flowable
import viewevents.ViewClicks as RxViews
import rx.scheduler.RxSchedulers
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType

/**
 * Acts as its own click listener for the two section-toggle views, and as a ScreenAutoTracker
 * through the three name and property getters at the end.
 */
class HomeFragment : BaseTrackFragment(), View.OnClickListener, ScreenAutoTracker {
  /**
   * Set in onCreateView and set back to null last in onDestroyView, after subscriptions.clear(),
   * so the callbacks added in onViewCreated see it as non-null.
   */
  var binding:HomeBinding? = null
  /**
   * Holds the popup-activity subscription made in requestActivities; it is disposed in onPause and
   * onDestroyView.
   */
  var actSubscription: LambdaObserver<*>? = null
  var localeHelper: LanguageHelper? = LanguageHelper(1)
  var stateHelper: StateHelper? = null
  /**
   * Stays null until the first onResume, because requestActivities replaces it with a new loader
   * on every call.
   */
  var actViewModel: PopupActLoader? =null
  /**
   * Rebuilt from the channel names on each channel-list delivery, in the same order as
   * pagerAdapter.fragments.
   */
  var mTitles: ArrayList<String> = ArrayList()
  lateinit var pagerAdapter: StoreFragmentStateAdapter
  var isPaused = false
  /**
   * Kept so that a repeated channel-list delivery unregisters the previous callback before it
   * registers a new one; otherwise mainPager would collect one callback per delivery.
   */
  private var pageCallback: androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback? = null
  /**
   * Non-null after the first onResume, so the sticky HomeEvent observer is added only once per
   * fragment instance.
   */
  private var homeEventObserver: androidx.lifecycle.Observer<HomeEvent>? = null

  @get:JvmName("viewModelLazy")
  val viewModel by lazy {
    val userRepositoryImpl = v_2.k0()
    val bookRepository = v_2.r0()
    val repository = v_2.n()
    val systemRepository = v_2.o0()
    BookStoreViewModel(userRepositoryImpl, bookRepository, repository, systemRepository)
  }
  /**
   * clear() in onDestroyView disposes everything added so far but leaves the container usable, so
   * the next onViewCreated can add to it again.
   */
  val subscriptions by lazy {
    CompositeDisposable()
  }
  /**
   * Refreshed in onAttach; its resultSubject drives the welfare icon animation set up in
   * onViewCreated.
   */
  val actCenterViewModel by lazy {
    ActCenterViewModel(v_2.n())
  }

  // 接受登录完成的广播
  val loginReceiver = LoginListener(this, 26)


  init {
    Locale.TAIWAN
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = HomeBinding.bind(inflater.inflate(R.layout.frag_home, container, false))
    return binding!!.rootView
  }

  /**
   * Subscribers are attached first and fetchDiscoverChannel is called last, so the channel list
   * that comes back finds its handler already in place.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The matching unregister is in onDestroy, not onDestroyView.
    val intentFilter = IntentFilter("elritix.intent.action.USER_LOGIN")
    LocalBroadcaster.getInstance(requireContext()).register(loginReceiver, intentFilter)

    stateHelper = StateHelper(binding!!.mainStatus)
    stateHelper!!.bindLifecycleOwner(viewLifecycleOwner)
    stateHelper!!.setEmptyState(R.drawable.ic_empty_common, getString(R.string.empty_search_state))
    stateHelper!!.setErrorState(getString(R.string.state_error), HomeFragmentClickListener(this, 0))

    // Starts with no pages; real pages are set only when the channel list arrives.
    pagerAdapter = StoreFragmentStateAdapter(childFragmentManager,lifecycle)
    pagerAdapter.fragments = listOf<Any>()
    binding!!.searchLayout.setOnClickListener(HomeFragmentClickListener(this, 2))
    // 热门搜索
    val add1 = viewModel.hotSearchObservable
      .observeOn(RxSchedulers.getScheduler()).subscribe(ConsumerFunction(27) { data: BookExtensionPair<*> ->
        when (data.status) {
          // On success the data is a pair: first is the boy list and second the girl list. When
          // the cached section is 1, the first boy title becomes the search hint; otherwise the
          // first girl title does. An empty list leaves the previous hint. Errors are ignored.
          ExtensionType -> {
            val pair = data.data as Pair<HotBookSearch, HotBookSearch>?
            boyBooks = pair?.first?.books as MutableList<Book>
            girlBooks = pair!!.second.books as MutableList<Book>
            if (getViewModel().userRepository.store.cache.getSection() == 1) {
              if (boyBooks.isNotEmpty()) {
                binding!!.search.text = boyBooks[0].name
              }
            } else {
              if (girlBooks.isNotEmpty()) {
                binding!!.search.text = girlBooks[0].name
              }
            }
            // Restarted after every successful delivery, so each new hot-search result schedules
            // its own refresh.
            scheduleHotSearchRefresh()
          }
          is ErrorInfo -> {
          }
        }
      }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
    subscriptions.add(add1)
    // Issued only after the subscriber above is attached.
    viewModel.fetchHotBookSearch()
    //监听活动中心
    val actSubject = actCenterViewModel.resultSubject
    val flat =
      (actSubject as io.reactivex.Observable<BookExtensionPair<*>>).hide().observeOn(RxSchedulers.getScheduler()).subscribe(ConsumerFunction(28) { resource: BookExtensionPair<*> ->
        if (resource.status == ExtensionType) {
          // A success status is taken to carry a non-null ActListPage.
          val actListPage = resource.data!! as ActListPage
          val act: MutableList<ActCenterItem> = ArrayList()
          // Ended events (status 2) never count. If only those arrive, the icon is not animated and
          // no time is saved.
          for (item in actListPage.items) {
            if (item.status == 2) {
              continue
            }
            act.add(item)
          }
          if (act.isEmpty()) {
            return@ConsumerFunction
          } //之前没有就不用判断
          // 今天没展示过就展示，展示过就不用了
          if (!kotlin.reflect.v_2
              .isSameDay(System.currentTimeMillis(), PreferenceManager.mPreferences.getLong("limit_act_show_time", 0))
          ) {
            // Runs only when isSameDay does not match the stored limit_act_show_time against now.
            // Saving the current time at the end makes any later delivery on the same day skip the
            // animation.
            val shakeAnimation =
              AnimationUtils.loadAnimation(requireContext(), R.anim.icon_bound)
            //设置闪动的频率
            shakeAnimation.repeatCount = 20
            // Each cycle lasts 400 × 2 = 800 ms, and a repeatCount of 20 plays the animation 21
            // times.
            shakeAnimation.duration = ((400 * 2).toLong())
            shakeAnimation.startOffset = 300
            binding!!.welfareIcon.startAnimation(shakeAnimation)
            //保存时间
            PreferenceManager.mPreferences.edit().putLong(
              "limit_act_show_time",
              System.currentTimeMillis()
            ).apply()
          }
        }
      }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
    subscriptions.add(flat)

    //监听登录状态
    val loginSubject = getViewModel().searchSubject
    loginSubject.hide()
      .observeOn(RxSchedulers.getScheduler())
      .subscribe(ConsumerFunction(29) { _: Any ->
        if (isVisible) {
        }
      }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION).also(subscriptions::add)
    // 福利图标
    val sub0 = n0_2(RxViews.clicks(binding!!.welfareIcon), CallbackAdapter(0) { false }, 2)
      .subscribe(CallbackAdapter(1) {
        try {
          DeepLinkRouter()
          DeepLinkRouter.openWithDefaultSource(requireContext(), "", "home", 8)
        } catch (e: Exception) {
        }
      }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
    subscriptions.add(sub0)

    //监听当前阅读
    val bookshelfSubject = getViewModel().discoverChannelSubject
    // The banner appears only while the show_current_read flag is set. The flag is cleared on the
    // first non-empty list, so a second delivery does not show the banner again until something
    // sets the flag.
    bookshelfSubject.hide()
      .observeOn(RxSchedulers.getScheduler())
      .subscribe(ConsumerFunction(2) { data: List<BookInfo> ->
        if (getViewModel().userRepository.store.cache.getBoolean("show_current_read", false)) {
          if (data.isNotEmpty()) {
            getViewModel().userRepository.store.cache.putBoolean("show_current_read", false)
            val book = data[0].book
            currentBookId = book.id
            binding!!.currentRead.visibility = View.VISIBLE
            binding!!.bookTitle.text = book.name
            // chapterIndex is shown plus one: index 0 displays as 1 and index 4 as 5.
            binding!!.readProgress.text =
              getString(R.string.current_book_progress, (data[0].progress.chapterIndex + 1))
            com.bumptech.glide.b_2.e(
              binding!!.coverImage
            ).i()
              .H(
                 book.cover?.vert
                  ?: ""
              )
              .g(R.drawable.place_holder_cover)
              .E(binding!!.coverImage)
            // A five-second timer is paired with HomeFragmentRunnable(this, 0). Its disposable
            // goes into subscriptions, so the timer is cancelled when the view is torn down.
            r_2(
              Flowable.timer(5, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.getScheduler()),
              Functions.emptyConsumer<Any>(), Functions.emptyConsumer<Any>(), HomeFragmentRunnable(this, 0)
            ).subscribe()
              .also(subscriptions::add)
          } else {
            // An empty list hides the banner but leaves the flag set, so a later non-empty list
            // can still show it.
            binding!!.currentRead.visibility = View.GONE
          }
        }
      }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION).also(subscriptions::add)
    binding!!.closeIcon.setOnClickListener(HomeFragmentClickListener(this, 3))
    binding!!.continueRead.setOnClickListener(HomeFragmentClickListener(this, 1))
    // 点击福利
    RxViews.clicks(binding!!.welfareIcon)
      .throttleFirst(300, TimeUnit.MILLISECONDS)
      .subscribe(ConsumerFunction(24) { _: Unit ->
        val context = requireContext()
        context.startActivity(
          Intent(
            context,
            ActionCenterActivity::class.java
          )
        )
      }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
      .also(subscriptions::add)
    //切换频道 男女生
    val channelSubject = getViewModel().bookListSubject
    // On each channel list this handler shows the content state, replaces every page and title,
    // builds a new tab navigator, and selects the tab for the stored section.
    k_2(
      channelSubject.hide()
        .throttleFirst(1000, TimeUnit.MICROSECONDS)
        .observeOn(RxSchedulers.getScheduler()),
      ConsumerFunction(25) { data: List<DiscoverChannel> ->
        stateHelper?.showContent()
        // The pages follow the order of the channels; see channelPage for how each channelId is
        // mapped to a fragment.
        pagerAdapter.fragments = data.map { channelPage(it) }
        pagerAdapter.notifyDataSetChanged()
        mTitles = ArrayList(data.map { it.name })
        // A fresh navigator is built on each delivery rather than reused, so its adapter and
        // observers match the new titles.
        val navigator = CustomCommonNavigator(requireContext())
        navigator.scrollPivotX = 0.5f
        navigator.smoothScroll = true
        navigator.followTouch = true
        navigator.reselectWhenLayout = true
        navigator.positionDataList = ArrayList()
        navigator.dataSetObserver = androidx.appcompat.widget.t1_2(navigator, 1)
        navigator.navigatorHelper = NavigatorHelper().also { it.scrollListener = navigator }
        navigator.adapter = TabNavigatorAdapter(this, 2)
        navigator.setAdjustMode(false)
        // With saving turned off, a recreated pager does not restore its own saved state, and the
        // page comes from section_id below.
        binding!!.mainPager.isSaveEnabled = false
        binding!!.tabMain.setNavigator(navigator)
        binding!!.mainPager.adapter = pagerAdapter
        pageCallback?.let { binding!!.mainPager.unregisterOnPageChangeCallback(it) }
        val callback = androidx.viewpager2.widget.IndicatorPageCallback(binding!!.tabMain, 2)
        pageCallback = callback
        binding!!.mainPager.registerOnPageChangeCallback(callback)
        binding!!.nvsheng.setOnClickListener(this)
        binding!!.nvshengImg.setOnClickListener(this)
        // Keeps one page built on each side of the current one.
        binding!!.mainPager.offscreenPageLimit = 1
        var i = 1
        // section_id 2 keeps index 1 and labels the toggle with the boy text; any other value
        // selects index 0 with the girl text. For example, section_id 2 opens on tab 1.
        if (PreferenceManager.mPreferences.getInt("section_id", 1) == 2) {
          binding!!.nvsheng.text = getText(R.string.tab_bookstore_boy)
          binding!!.nvshengImg.setBackgroundResource(R.drawable.nav_shucheng_btn_nansheng)
        } else {
          binding!!.nvsheng.text = getText(R.string.tab_bookstore_girl)
          binding!!.nvshengImg.setBackgroundResource(R.drawable.nav_shucheng_btn_nusheng)
          i = 0
        }
        binding!!.tabMain.a(i)
        binding!!.mainPager.setCurrentItem(i, false)
      }, Functions.emptyConsumer<Any>(), Functions.EMPTY_ACTION
    ).subscribe().also(subscriptions::add)
    // The loading state stays until the channel handler above calls showContent.
    stateHelper?.showLoading()
    getViewModel().fetchDiscoverChannel(refresh = false)
  }

  /**
   * The page of one channel: the girls' (section 1) or boys' (section 2) store home, the free
   * books, or a channel of the server's list.
   */
  private fun channelPage(channel: DiscoverChannel): Fragment = when (channel.channelId) {
    "channel_女生", "channel_男生" -> HomePageFragment().apply {
      arguments = bundleOf("section" to if (channel.channelId == "channel_男生") 2 else 1)
    }
    "channel_免费" -> HomeFreeFragment()
    else -> ExclusiveFragment().apply {
      // Every other channel id becomes an ExclusiveFragment that receives the channel's id and
      // name as arguments.
      arguments = bundleOf("channel_id" to channel.channelId, "channel_name" to channel.name)
    }
  }

  val random = Random()
  /**
   * Both lists are filled by the hot-search handler in onViewCreated.
   */
  var boyBooks:List< Book> = ArrayList()
  var girlBooks:List< Book> = ArrayList()
  /**
   * Stays -1 until the current-read banner stores the id of the first book in the read log.
   */
  var currentBookId = -1
  /**
   * A snapshot of the list for the cached section, taken each time a refresh is scheduled.
   */
  var currentBooks:List<Book> = ArrayList()

  /**定时刷新 热门搜索*/
  fun scheduleHotSearchRefresh(){
    currentBooks = if (getViewModel().userRepository.store.cache.getSection() == 1) boyBooks else girlBooks
    r_2(Flowable.timer(6, TimeUnit.SECONDS)
      .observeOn(RxSchedulers.getScheduler()), Functions.emptyConsumer<Any>(), Functions.emptyConsumer<Any>(), HomeFragmentRunnable(this, 1)).subscribe()
      .also(subscriptions::add)
  }



  /**
   * Runs before any view exists. The read logs go into discoverChannelSubject, the same subject
   * the current-read banner subscribes to in onViewCreated. Errors are dropped, and the view model
   * owns the disposable, not subscriptions.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    val arguments = arguments
    if (arguments != null) {
      arguments.getBoolean("boutique")
    }
    actViewModel?.loadPopupActs()
    //请求阅读记录
    val bookStoreViewModel = getViewModel()
    bookStoreViewModel.userSettings.readLogs()
      .subscribe(
        ConsumerFunction(21) { data: List<BookInfo> -> bookStoreViewModel.discoverChannelSubject.onNext(data) },
        ConsumerFunction(22) { _: Throwable -> },
        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
        FlowableInternalHelper.RequestMax.INSTANCE
      )
      .also { bookStoreViewModel.addDisposable(it) }

    actCenterViewModel.refresh()
  }

  /**
   * Returns the lazy viewModel; the first call builds it.
   */
  fun getViewModel(): BookStoreViewModel {
    return this.viewModel
  }

  /**
   * Pairs with the register call in onViewCreated.
   */
  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcaster.getInstance(requireContext()).unregister(loginReceiver)
  }

  /**
   * The pager's adapter is detached and the subscriptions are cleared while binding is still
   * valid; binding is set to null last because the earlier steps read it.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding!!.mainPager.adapter = null
    localeHelper = null
    subscriptions.clear()
    getViewModel().e()
    actViewModel?.e()
    actSubscription?.dispose()
    binding = null
  }

  /**
   * Stops the icon animation and the popup subscription while the screen is hidden; onResume
   * builds a new popup subscription.
   */
  override fun onPause() {
    super.onPause()
    isPaused = true
    actViewModel?.e()
    binding!!.welfareIcon.clearAnimation()
    actSubscription?.dispose()
  }

  override fun onResume() {
    super.onResume()
    //未同意,定时提醒
    if (!kotlin.reflect.v_2.isSameDay(AppUtils.getFirstInstallTime(requireContext()), System.currentTimeMillis())
      && getViewModel().systemRepository.store.cache.getLong(
        "show_push_notice"
      ) + TimeUnit.DAYS.toMillis(1) < System.currentTimeMillis()
    ) {
      if (!NotificationHelper(requireContext()).manager.areNotificationsEnabled()) {
        NoticeTipsDialog().show(childFragmentManager, "NoticeTipsDialog")
      }
    }
    isPaused = false
    // 请求活动页面
    requestActivities()
    //获取用户信息
    val bookStoreViewModel = getViewModel()
    // User info is fetched again on each resume and pushed into searchSubject. Errors are ignored,
    // and the view model owns the disposable.
    r_2(
      bookStoreViewModel.userRepository.getUserInfo().toFlowable(),
      ConsumerFunction(23) { it: Any -> bookStoreViewModel.searchSubject.onNext(it) },
      Functions.emptyConsumer<Any>(),
      Functions.EMPTY_ACTION
    )
      .subscribe().also(bookStoreViewModel::addDisposable)
    if (homeEventObserver == null) {
      val observer = LocaleChangeObserver(this, 6) as androidx.lifecycle.Observer<HomeEvent>
      homeEventObserver = observer
      // observeSticky also delivers the last HomeEvent posted before registration, bound to this
      // fragment's lifecycle.
      LiveEventBus.get(HomeEvent::class.java).observeSticky(
        this,
        observer
      )
    }
  }

  /**
   * Builds a loader for the user type, subscribes to its subject, and only then calls
   * loadPopupActs, so the acts it emits reach the observer.
   */
  fun requestActivities() {
    // 1.用户登录了
    val userInfo = v_2.b?.balance
    // Logged-in users get type 1 when the profile marks them new, else 2; logged-out users get 1
    // when the app was first installed today, else 0.
    val subject1: Int = if (userInfo != null) {
        var bb = userInfo.isNewUser
        if (bb) 1 else 2
      } else {
      // 未登录
      var bb = kotlin.reflect.v_2.isToday(AppUtils.getFirstInstallTime(requireContext()))
      if (bb) 1 else 0
    }
    val loader = PopupActLoader(subject1)
    actViewModel = loader
    val activiesObserver: (PopupAct) -> Unit = {
      if (isVisible && it.startTime < System.currentTimeMillis() / 1000 && System.currentTimeMillis() / 1000 < it.endTime) {
        val prefs = PreferenceManager.userPreferences
        // State is stored per popPosition: the key popup_act:position:<pos> holds the last act id,
        // and the same key plus :time holds when it was shown.
        val longTime: Long = prefs.getLong("popup_act:position:" + it.popPosition + ":time", 0)
        val lastActId = PreferenceManager.userPreferences.getInt("popup_act:position:" + it.popPosition, 0)
        val pair = Pair(lastActId, longTime)
        val first = pair.first
        val deep = pair.second
        WelfareDialogFragment()
        val dialogFragment = WelfareDialogFragment()
        var repeat = false
        // The popup is suppressed only when the act id matches, the stored time is today, and
        // fewer than two hours have passed. For example, an act shown at 10:00 is skipped at 11:30
        // but shown again at 12:01.
        if (first == it.id && kotlin.reflect.v_2.isToday(deep)&& System.currentTimeMillis()-deep <TimeUnit.HOURS.toMillis(2)){
          repeat  =true // 同一天同一个活动2小时内不再弹
        }
        if (!repeat ){
          dialogFragment.showWelfare(parentFragmentManager,it)
          PreferenceManager.userPreferences.edit()
            .putInt("popup_act:position:" +it.popPosition, it.id)
            .putLong(String.format("popup_act:position:%s:time", it.popPosition), System.currentTimeMillis())
            .apply()
        }
      }
    }
    val subject = loader.subject
    // Kept in actSubscription so that onPause and onDestroyView can dispose it.
    actSubscription = k_2(
      subject.hide().observeOn(RxSchedulers.getScheduler()),
      ConsumerFunction(26, activiesObserver), Functions.emptyConsumer<Any>(), Functions.EMPTY_ACTION
    ).subscribe() as LambdaObserver<*>
    loader.loadPopupActs()
  }

  /**
   * These three getters give the screen name "home", the "$title" property "home", and the page
   * name "store".
   */
  override fun getScreenUrl(): String {
    return "home"
  }

  @Throws(JSONException::class)
  override fun getTrackProperties(): JSONObject {
    return AdUtils.createJsonObject("\$title", "home")
  }

  override fun getPageName(): String {
   return "store"
  }

  /**
   * The toggle flips section_id between 1 and 2 and mirrors the new value into the cache key
   * "section". Section 1 gets the girl label and section 2 the boy label. It then shows loading
   * and reloads channels with refresh set to true, and the channel handler selects the matching
   * tab. For example, section 2 becomes 1.
   */
  override fun onClick(v: View) {
    when (v.id) {
      R.id.tv_nvsheng, R.id.tv_nvsheng_img -> {
        if (PreferenceManager.mPreferences.getInt("section_id", 1) == 2) { // nvsheng
          binding!!.nvsheng.text = ("" + getText(R.string.tab_bookstore_girl))
          binding!!.nvshengImg.setBackgroundResource(R.drawable.nav_shucheng_btn_nusheng)
          PreferenceManager.saveInt(1, "section_id")
          getViewModel().userRepository.store.cache.putInt(1, "section") // 女生频道
        } else { // nansheng
          binding!!.nvsheng.text = ("" + getText(R.string.tab_bookstore_boy))
          binding!!.nvshengImg.setBackgroundResource(R.drawable.nav_shucheng_btn_nansheng)
          PreferenceManager.saveInt(2, "section_id")
          getViewModel().userRepository.store.cache.putInt(2, "section")// 男生频道
        }
        stateHelper?.showLoading()
        getViewModel().fetchDiscoverChannel(refresh = true)
      }
    }
    // Reports every click that reaches this listener, whatever the view's id.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }


}

/*
 * Runs the bookshelf screen: a two-tab pager for the shelf and the reading log, plus a toolbar
 * whose menu follows the shelf's manage mode. onViewCreated wires everything: it builds the pager
 * and the tab strip, observes a sticky home event, and subscribes to three Rx streams whose
 * disposables go to addDisposables. One stream picks a random book name from the hot-search result
 * and exposes it through bookName. Another maps load and delete codes from the shared shelf view
 * model to toolbar and paging state, then pushes codes back through managerState. The third hides
 * the update-mark item after a removal.
 */
package com.torletor.app.ui.bookshelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.room.LanguageHelper
import com.facebook.appevents.i_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.event.BookShelfHomeEvent
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.AccountCenterViewModel
import com.evbetor.app.ui.bookdetail.LocaleChangeObserver
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ad.AdUtils
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import model.Book
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.shelf.ShelfFragment
import com.torletor.app.ui.bookstores.BookStoreViewModel
import app.ui.binding.BookshelfBinding
import app.util4.DispatchAdapter
import app.dispatch2.MultiDispatcher
import util.StringUtils
import tab.TabEntity
import sc.Success
import sc.ExtensionType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit

class BookShelfFragment : BaseBindingVbFragment<BookshelfBinding>(), ScreenAutoTracker {
    private var pagerAdapter: BookShelfPagerAdapter? = null
    private val random = Random()

    var stateHolder: LanguageHelper? = null
    private var hotSearchWord = ""
    /**
     * Empty until a hot-search result arrives with a non-empty chosen list; it keeps its last word
     * if a later list is empty.
     */
    val bookName: String get() = hotSearchWord

    private var shelfBooks: List<Book> = ArrayList()

    private var historyBooks: List<Book> = ArrayList()

    /*
    * 用于挑选热搜词的书籍列表
    * */
    private var currentBooks: List<Book> = ArrayList()

    /**
     * Only a changed value triggers the observer, and the value itself is ignored: visibility is
     * recomputed from ShelfFragment's update-mark count.
     */
    val menuVisibility = MutableLiveData<Boolean>()

    private val userCenterViewModel by lazy {
        AccountCenterViewModel(
                v_2.r0(),
                v_2.n()
        )
    }

    /**
     * Scoped to the activity, so any fragment in it asking the same provider gets this instance;
     * the first access must come after attach, since requireActivity throws otherwise.
     */
    private val shelfViewModelLazy = lazy {
        ViewModelProvider(requireActivity(), AccountViewModelFactory(3))
                .get(BookshelfViewModel::class.java)
    }
    fun getShelfViewModel(): BookshelfViewModel = shelfViewModelLazy.value

    /**
     * bookStoreViewModel delegates to this same Lazy, so both names share one BookStoreViewModel,
     * created on first access.
     */
    val storeViewModelLazy = lazy {
        BookStoreViewModel(
                v_2.k0(),
                v_2.r0(),
                v_2.n(),
                v_2.o0()
        )
    }
    private val bookStoreViewModel by storeViewModelLazy

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookshelfBinding {
        return BookshelfBinding.bind(inflater.inflate(R.layout.bookshelf_frag, container, false))
    }

    override fun getPageName(): String {
        return "bookshelf"
    }

    override fun getScreenUrl(): String {
        return "library"
    }

    override fun getTrackProperties(): JSONObject? {
        // The dollar sign is escaped so Kotlin passes the literal key rather than interpolating a
        // variable.
        return AdUtils.createJsonObject("\$title", "library")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v_2.Z()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        userCenterViewModel.e()
        // Released with the view; onViewCreated creates a fresh instance each time the view is
        // rebuilt.
        stateHolder = null
    }

    override fun onResume() {
        super.onResume()
        userCenterViewModel.refreshUserInfo()
        val showLogin = PreferenceManager.mPreferences.getBoolean("should_show_login", true)
        val isLogin = v_2.H() > 0
        // updateShowLogin runs only while the flag, which defaults to true, is still set and the
        // value above zero that counts as logged in here is absent.
        if (showLogin && !isLogin) PreferenceManager.updateShowLogin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHolder = LanguageHelper(1).also { it.b() }
        userCenterViewModel.scheduleUserInfoSync()
        // observeSticky also delivers the last event posted before this view existed, and stops
        // when the view lifecycle ends.
        LiveEventBus.get(BookShelfHomeEvent::class.java)
                .observeSticky(viewLifecycleOwner, LocaleChangeObserver(this, 1)::onChanged)
        val tabTitles = ArrayList(
                listOf(
                        StringUtils.toMsgUpdate(getString(R.string.page_shelf_title)),
                        StringUtils.toMsgUpdate(getString(R.string.page_read_log_title))
                )
        )

        pagerAdapter = BookShelfPagerAdapter(childFragmentManager, tabTitles)
        binding!!.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both alive, so the ShelfFragment lookups below
        // still find it while the log tab is shown.
        binding!!.viewPager.offscreenPageLimit = 2
        val mTitles = resources.getStringArray(R.array.bookshelf_titles)
        val mTabEntities = ArrayList<com.flyco.tablayout.listener.CustomTabEntity>()
        mTabEntities.add(TabEntity(StringUtils.toMsgUpdate(mTitles[0])))
        mTabEntities.add(TabEntity(StringUtils.toMsgUpdate(mTitles[1])))
        binding!!.tabLayout.setTabData(mTabEntities)
        binding!!.tabLayout.setOnTabSelectListener(DispatchAdapter(this, 27))
        binding!!.viewPager.addOnPageChangeListener(PageChangeRelay(this, 0))
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.tabLayout.currentTab = 0
        binding!!.toolbar.inflateMenu(R.menu.book_shelf)
        // The getItem indices assume the book_shelf menu holds at least three items in a fixed
        // order; item 0 stays hidden until a mark count says otherwise.
        binding!!.toolbar.menu.getItem(0).isVisible = false
        menuVisibility.distinctUntilChanged()
                .observe(viewLifecycleOwner) {
                    val fragment = childFragmentManager.fragments.firstOrNull {
                        it is ShelfFragment
                    }
                    // If no ShelfFragment is attached yet, the count falls back to 0 and the item
                    // stays hidden.
                    val updateCount = (fragment as ShelfFragment?)?.getUpdateMarkCount() ?: 0
                    binding!!.toolbar.menu.getItem(0).isVisible = updateCount > 0
                }
        binding!!.toolbar.setOnMenuItemClickListener(MultiDispatcher(this, 24))
        //获取书籍
        val getHotSearch = bookStoreViewModel.hotSearchObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    if (resource.status == ExtensionType) {
                        val pair = resource.data
                        shelfBooks = pair?.first?.books as MutableList<Book>
                        historyBooks = pair!!.second.books as MutableList<Book>
                        // A section value of 1 picks the shelf list; any other value picks the
                        // history list.
                        currentBooks = if (bookStoreViewModel.userRepository.store.cache.getSection() == 1) shelfBooks else historyBooks
                        if (currentBooks.isNotEmpty()) {
                            // For five books, nextInt(5) returns an index from 0 to 4, so every
                            // book can be chosen.
                            val pos = random.nextInt(currentBooks.size)
                            hotSearchWord = currentBooks[pos].name
                        }
                    }
                }
        // The subscription above is in place first, so a result emitted after this call reaches
        // its handler.
        bookStoreViewModel.fetchHotBookSearch()

        // Load signals are debounced, so a burst emits only its last code once 200 ms pass without
        // another; delete signals pass through at once.
        val historyManager = Observable.mergeArray(
                getShelfViewModel().loadSubject
                        .debounce(200L, TimeUnit.MILLISECONDS)
                        .hide(),
                getShelfViewModel().deleteSubject.hide()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val cancelTitle = StringUtils.toMsgUpdate(resources.getString(R.string.bookshelf_cancel))
                    // Codes 2 and 4 leave manage mode: they restore item 1, recount marks for item
                    // 0, re-enable tabs, swiping and the item 2 icon, then report 5. Other codes
                    // besides 1 and 3 are ignored.
                    if (it == 2 || it == 4) {
                        binding!!.toolbar.menu.getItem(1).isVisible = true
                        val fragment = childFragmentManager.fragments.firstOrNull {
                            it is ShelfFragment
                        }
                        val selectedCount = (fragment as? ShelfFragment)?.getUpdateMarkCount() ?: 0
                        binding!!.toolbar.menu.getItem(0).isVisible = selectedCount > 0
                        binding!!.tabLayout.setCanSelect(true)
                        binding!!.toolbar.menu.getItem(2).setIcon(R.drawable.sav_btn_piliangchuli)
                        binding!!.viewPager.setScrollable(true)
                        getShelfViewModel().managerState.onNext(5)
                    } else if (it == 1 || it == 3) {
                        // 管理状态：只保留取消按钮，并禁止切换标签页
                        binding!!.toolbar.menu.getItem(2).setIcon(0)
                        // The icon is cleared first so item 2 shows the cancel text instead; 6 is
                        // reported so the view model knows manage mode is on.
                        binding!!.toolbar.menu.getItem(2).title = cancelTitle
                        binding!!.toolbar.menu.getItem(1).isVisible = false
                        binding!!.toolbar.menu.getItem(0).isVisible = false
                        binding!!.tabLayout.setCanSelect(false)
                        binding!!.viewPager.setScrollable(false)
                        getShelfViewModel().managerState.onNext(6)
                    }
                }

        val removeUpdateMark = bookStoreViewModel.searchResultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Every emission hides the update-mark item, whatever its payload.
                    binding!!.toolbar.menu.getItem(0).isVisible = false
                    i_2.u(requireContext(), getString(R.string.library_remove_mark_success))
                }
                .subscribe()
        // Each onViewCreated call adds a new set of these three subscriptions.
        addDisposables(getHotSearch, historyManager, removeUpdateMark)
    }
}

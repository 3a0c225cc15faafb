/*
 * Shows the user's bookshelf as a three-column grid and switches it between browsing and a
 * multi-select edit mode. ShelfViewModel feeds it through Rx subjects: pending recommended entries
 * are put ahead of the current list, grade results replace the list, and user data fills a
 * rotating header banner. showBooks diffs each new list against the adapter. The activity-scoped
 * BookshelfViewModel's loadSubject turns edit mode on with 1 and off with 2, and actionSubject
 * sends 2 back into it. Subscriptions are registered in onViewCreated, and onDestroy disposes the
 * fragment's disposables and unregisters the login receiver.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.credentials.v_2
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.LanguageHelper
import com.network.core.rxbus.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.event.BookShelfEvent
import com.evbetor.app.ui.MainViewCallback
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.widget.StateHelper
import com.evbetor.app.widget.TextSwitcherHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.BookShelfFragment
import com.torletor.app.ui.bookshelf.BookshelfViewModel
import app.ui.binding.ShelfEditBinding2
import app.deeplink.DeepLinkRouter
import event.ReplaceTaskEvent
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.model.ActOperationData
import app.model.ExtendBookShelf
import org.json.JSONException
import org.json.JSONObject
import util.StringUtils
import app.util3.AppUtils
import java.util.concurrent.TimeUnit

open class ShelfFragment : BaseBindingVbFragment<ShelfEditBinding2>(), MainViewCallback, ScreenAutoTracker {

    /**
     * Scoped to the activity, so other fragments of that activity that request it with the same
     * factory share this instance, including loadSubject, clickSubject, selectedCount and
     * sortMode.
     */
    private val mBookShelfManagerViewModel: BookshelfViewModel by lazy {
        ViewModelProvider(requireActivity(), AccountViewModelFactory(3))[BookshelfViewModel::class.java]
    }

    /**
     * Built directly instead of through a ViewModelProvider, so it belongs to this fragment
     * instance alone; onDestroyView and onDetach both call its e().
     */
    private val mShelfViewModel: ShelfViewModel by lazy {
        ShelfViewModel(v_2.r0(), v_2.q(), v_2.n())
    }

    /**
     * Holds the shown entries and the selection state: selectedIds, plus selectedCountSubject and
     * selectedIdsSubject, which publish changes to that selection.
     */
    val adapter = ShelfSelectAdapter()
    private val loginReceiver = com.facebook.internal.ScreenReloadReceiver(this, 15)

    private lateinit var mStateHelper: StateHelper

    private lateinit var mEmptyView: View
    private lateinit var mHeaderView: View

    /**
     * Last data given to showExplainHeader, kept so the banner click can find the current item and
     * leaving edit mode can rebuild the header.
     */
    private var shelfData: ActOperationData? = null
    /**
     * Created on the first non-empty header data; later header data only reschedules its switch.
     */
    private var textSwitcherHelper: TextSwitcherHelper? = null

    var pendingTask: LanguageHelper? = LanguageHelper(1)
    var disposable: Disposable? = null

    /**
     * Lets the too-many-books message appear at most once per fragment instance, on the first
     * actOperationSubject emission.
     */
    private var showLimitError = true

    @Throws(JSONException::class)
    final override fun getTrackProperties(): JSONObject {
        return AdUtils.createJsonObject("\$title", "library")
    }

    final override fun getScreenUrl(): String {
        return "library"
    }

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShelfEditBinding2 =
        ShelfEditBinding2.bind(inflater.inflate(R.layout.shelf_book_frag, container, false))

    final override fun getPageName(): String {
        return ""
    }

    final override fun onDismiss() {
        if (isResumed && adapter.itemCount > 0) {
            binding!!.shelfList.smoothScrollToPosition(0)
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loading starts at attach time, before any view exists; the view subscribes to the view
        // model's subjects later, in onViewCreated.
        mShelfViewModel.loadData()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = LocalBroadcastManager.getInstance(requireContext())
        // Registered in onCreate and unregistered in onDestroy, so the receiver outlives view
        // recreation.
        manager.registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        // Observed sticky, so the last BookShelfEvent is delivered on registration. This runs once
        // per fragment instance, bound to this fragment's lifecycle.
        LiveEventBus.get(BookShelfEvent::class.java)
            .observeSticky(this, LocaleChangeObserver(this@ShelfFragment))
    }

    /**
     * Unselected look; the tag true means the next select-all click selects every book.
     */
    private fun setSelectAllOff() {
        binding!!.selectAllLayout.setTag(true)
        binding!!.selectAllIcon.setImageResource(R.drawable.tab_shujia_btn_daixuan)
        binding!!.selectAllText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_888888
            )
        )
    }

    /**
     * Selected look; the tag false means the next select-all click clears the selection.
     */
    private fun setSelectAllOn() {
        binding!!.selectAllLayout.setTag(false)
        binding!!.selectAllIcon.setImageResource(R.drawable.home_shujia_btn_selected)
        binding!!.selectAllText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingTask?.b()
        mStateHelper = StateHelper(binding!!.shelfStatus)

        //初始化列表
        binding!!.shelfList.layoutManager = GridLayoutManager(context, 3)
        binding!!.shelfList.adapter = adapter
        adapter.bindToRecyclerView(binding!!.shelfList)
        adapter.openLoadAnimation()
        // Inflated once; showBooks attaches it whenever the list is replaced without a diff.
        mEmptyView = LayoutInflater.from(requireContext()).inflate(
            R.layout.layout_error_common_shelf,
            binding!!.shelfList,
            false
        )
        // Retry on the empty view forwards 7 to the activity-scoped clickSubject.
        addDisposables(
            AppUtils.clicks(mEmptyView.findViewById<View>(R.id.state_error_retry))
                .subscribe { mBookShelfManagerViewModel.clickSubject.onNext(7) }
        )
        // Lets the header stay visible alongside the empty view.
        adapter.setHeaderAndEmpty(true)
        binding!!.shelfList.addOnItemTouchListener(ShelfItemClickListener(this))
        binding!!.shelfList.addOnItemTouchListener(ShelfItemLongClickListener(this))

        // Inflated once; showExplainHeader adds or removes it and reuses its switcher.
        mHeaderView = layoutInflater.inflate(R.layout.shelf_book_frag_header, binding!!.shelfList, false)
        val switcher = mHeaderView.findViewById<TextSwitcher>(R.id.shelf_explain_switcher)

        switcher.setFactory(ShelfTextViewFactory(this))

        addDisposables(
            AppUtils.clicks(mHeaderView.findViewById<View>(R.id.shelf_pos_com))
                .subscribe {
                    val data = shelfData
                    if (data != null) {
                        val helper = textSwitcherHelper
                        val list = data.items
                        // The clicked item is the one the switcher currently shows, or item 0 when
                        // no helper exists yet.
                        val index = if (helper != null) helper.currentIndex else 0

                        if (list.isNotEmpty()) {
                            // The modulo keeps the index in range, e.g. index 4 with 3 items picks
                            // item 1.
                            val currentData = list[index % list.size]
                            if (StringUtils.isValid(currentData.url) && context != null) {
                                // When the router does not handle the URL, SignInNavigation.i is
                                // called with the same "library" source.
                                if (!DeepLinkRouter().handle(requireContext(), currentData.url, "library")) {
                                    com.google.android.gms.measurement.internal.SignInNavigation.i(requireContext(), "library")
                                }
                            }
                        }
                    }
                }
        )

        val selectAll =
            AppUtils.clicks(binding!!.selectAllLayout).subscribe {

                // The tag is true after setSelectAllOff and after entering edit mode, so this
                // click selects everything; false clears the selection.
                val tag = binding!!.selectAllLayout.tag as Boolean
                if (tag) {
                    setSelectAllOn()
                    // Every adapter entry's bookShelf.id is added, and the adapter size is
                    // published as the count, so the selectedCount observer below sees a full
                    // match and keeps the selected look.
                    var selectData: List<Int> = adapter.data.map {
                        it.bookShelf.id
                    }
                    adapter.selectedIds.addAll(selectData)
                    adapter.selectedCountSubject.onNext(adapter.data.size)
                    adapter.selectedIdsSubject.onNext(adapter.selectedIds)
                    // Payload 2 lets items rebind only the changed part instead of fully.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, 2)
                } else {
                    setSelectAllOff()
                    adapter.clearSelection()
                }

            }

        val deleteAll =
            AppUtils.clicks(binding!!.selectDeleteLayout).subscribe {
                if (adapter.selectedIds.isEmpty()) {
                    Toast.makeText(activity, StringUtils.localize("请选择删除数据"), Toast.LENGTH_SHORT).show()
                } else {
                    // The live selectedIds set is handed to the view model.
                    mShelfViewModel.deleteShelfBooks(adapter.selectedIds)
                }
            }

        addDisposables(selectAll)
        addDisposables(deleteAll)

        // Ignored while the bottom bar is visible. Each pending entry is tracked as a show event
        // and then put ahead of the adapter data, e.g. 2 pending entries and 10 shown books give a
        // 12-item list with the pending ones first.
        addDisposables(
            mShelfViewModel.pendingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !(binding!!.bottomBar.visibility == View.VISIBLE) }
                .doOnNext {
                    it.forEach {
                        // A recommended entry's book is its recommendBookId; its group is its position.
                        val bookId = it.bookShelf.recommendBookId
                        val groupId = it.currentPosition.toString()
                        val properties = JSONObject()
                        properties.put("book_id", bookId)
                        properties.put("group_id", groupId)
                        AnalyticsTracker.track("in_library_recommend_show", properties)
                    }
                    // Item animation is off during this insert and comes back 200 ms later, only
                    // if the fragment is still visible and attached.
                    binding!!.shelfList.setItemAnimator(null)
                    val dataList = arrayListOf<ExtendBookShelf>()
                    dataList.addAll(it)
                    val adapterData = adapter.data
                    if (adapterData.isNotEmpty()) {
                        dataList.addAll(adapterData)
                    }
                    showBooks(dataList)
                    binding!!.shelfList.postDelayed({
                        if (isVisible && !isDetached) {
                            binding!!.shelfList.setItemAnimator(DefaultItemAnimator())
                        }
                    }, 200)
                }
                .subscribe()
        )

        addDisposables(
            mShelfViewModel.gradeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showBooks(it) }
        )

        addDisposables(
            mShelfViewModel.userSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data ->
                    if (isAdded) showExplainHeader(data)
                }
        )

        // The 200 ms debounce on the computation scheduler means only the last of a quick burst of
        // mode values is acted on.
        addDisposables(
            mBookShelfManagerViewModel.loadSubject
                .debounce(200L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        // 1 enters edit mode: animation off, select-all reset to unselected with a
                        // darker text color, selection cleared and header removed.
                        // ShelfFragmentTask runs with 1 on the bottom bar after 100 ms and with 2
                        // on the list after 200 ms.
                        1 -> {
                            binding!!.shelfList.setItemAnimator(null)
                            binding!!.bottomBar.postDelayed(ShelfFragmentTask(this, 1), 100)
                            binding!!.selectAllIcon.setImageResource(R.drawable.tab_shujia_btn_daixuan)
                            binding!!.selectAllText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_303030))
                            binding!!.selectAllLayout.setTag(true)
                            adapter.clearSelection()
                            setEditMode(true)
                            adapter.removeAllHeaderView()

                            binding!!.shelfList.postDelayed(ShelfFragmentTask(this, 2), 200)
                        }
                        2 -> {
                            binding!!.selectAllLayout.setTag(true)
                            // The bottom bar is hidden before showExplainHeader because that
                            // method returns early while the bar is visible; the header would not
                            // come back otherwise.
                            binding!!.bottomBar.setVisibility(View.GONE)
                            setEditMode(false)
                            showExplainHeader(shelfData)
                        }
                    }
                }
        )

        addDisposables(
            adapter.selectedCountSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The selected look shows only when the selected count equals the adapter
                    // size. A null count or any other value shows the unselected look.
                    if (it == null || it != adapter.data.size) {
                        setSelectAllOff()
                    } else {
                        setSelectAllOn()
                    }
                }
        )

        addDisposables(
            mShelfViewModel.actOperationSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the first emission is checked. A value above 100 shows the message, and
                    // a smaller value still uses up the check.
                    if (showLimitError) {
                        if (it > 100) {
                            com.facebook.appevents.i_2.u(requireContext(), getString(R.string.book_shelf_too_more_error))
                        }
                        showLimitError = false
                    }
                }
        )

        addDisposables(
            mShelfViewModel.actionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {

                    // After a view-model action, the bar is hidden and the selection cleared. Then
                    // 2 goes into loadSubject, which leaves edit mode after the debounce, and
                    // sortMode is set to 2.
                    binding!!.bottomBar.setVisibility(View.GONE)

                    adapter.clearSelection()

                    val data = mBookShelfManagerViewModel
                    data.loadSubject.onNext(2)
                    data.sortMode = 2

                }
                .subscribe()
        )

        disposable?.let { disposables.remove(it) }

        // 订阅事件，并补发已存在的粘性事件
        // Live events are merged with a single replay of the stored sticky event.
        val events = RxBus.getInstance().toObservableSticky(ReplaceTaskEvent::class.java)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // ShelfObserver receives each ReplaceTaskEvent, including a replayed sticky one, on the
        // main thread.
        events.subscribe(ShelfObserver(this, 0))
    }

    final override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        // The isDisposed check means disposal and the sticky-event clear run only once.
        if (!disposables.isDisposed) {
            disposables.dispose()

            // This clears every sticky event in the shared bus, not only ReplaceTaskEvent.
            RxBus.getInstance().removeAllStickyEvents()
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        mShelfViewModel.e()
        pendingTask = null
    }

    final override fun onDetach() {
        super.onDetach()
        mShelfViewModel.e()
    }

    final override fun onPause() {
        super.onPause()
        // Resetting the flag means v_2.b0() runs once each time initialized has been set to true.
        if (mShelfViewModel.initialized) {
            v_2.b0()
            mShelfViewModel.initialized = false
        }
        disposable?.let { disposables.remove(it) }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Entering and leaving edit mode both clear selectedIds, publish a count of 0 and the empty
     * set, and rebind every item with payload 1. If the view model has selectedBooks, entering
     * removes that many items from the front of the adapter, one remove(0) each, where pending
     * entries were prepended. Leaving requests the shelf again instead.
     */
    fun setEditMode(editMode: Boolean) {
        adapter.editMode = editMode

        val selectedIds = adapter.selectedIds
        selectedIds.clear()
        adapter.selectedCountSubject.onNext(0)
        adapter.selectedIdsSubject.onNext(selectedIds)

        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        val pendingBooks = mShelfViewModel.selectedBooks
        if (!pendingBooks.isEmpty()) {
            if (editMode) {
                for (i in pendingBooks) {
                    adapter.remove(0)
                }

            } else {
                mShelfViewModel.requestBookshelf()
            }
        }

        val layoutManager = binding!!.shelfList.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        var row = firstVisibleItemPosition / spanCount
        val itemAt = layoutManager.findViewByPosition(firstVisibleItemPosition)

        // Scrolls to the top when no first visible view exists or when row * height - top is 0,
        // e.g. first visible position 0 in 3 columns gives row 0, so a top of 0 scrolls.
        if (itemAt == null || row * itemAt.height - itemAt.top == 0) {
            binding!!.shelfList.scrollToPosition(0)
        }
    }

    fun showExplainHeader(data: ActOperationData?) {
        // Stored before the edit-mode check, so leaving edit mode can rebuild the header from it.
        shelfData = data
        if (binding!!.bottomBar.visibility == View.VISIBLE) {
            return
        }

        val switcher = mHeaderView.findViewById<TextSwitcher>(R.id.shelf_explain_switcher)

        val block = mHeaderView.findViewById<View>(R.id.shelf_pos_com)

        // Null data or an empty item list removes the header; an empty list also hides the banner
        // block.
        if (data != null) {
            val subList = data.items
            if (subList.isEmpty()) {
                block.setVisibility(View.GONE)
                adapter.removeAllHeaderView()
            } else {
                block.setVisibility(View.VISIBLE)

                val helper = textSwitcherHelper
                // The first non-empty data builds the helper from the item titles and starts it.
                // Later data only moves the pending switchRunnable to 2000 ms from now.
                if (helper == null) {
                    val list = ArrayList<SpannableStringBuilder>(subList.size)
                    for (item in subList) {
                        list.add(SpannableStringBuilder(item.title))
                    }
                    textSwitcherHelper = TextSwitcherHelper(switcher, list)
                    textSwitcherHelper?.start()
                } else {
                    val handle = helper.handler
                    val nextRunnable = helper.switchRunnable
                    handle.removeCallbacks(nextRunnable)
                    handle.postDelayed(nextRunnable, 2000)
                }
                adapter.addHeaderView(mHeaderView)
            }
        } else {
            adapter.removeAllHeaderView()
        }
    }

    fun getShelfViewModel(): ShelfViewModel {
        return mShelfViewModel
    }

    /** How many shelf books carry the "updated" mark (the toolbar offers to clear them). */
    fun getUpdateMarkCount(): Int = adapter.data.count { it.bookShelf.hasUpdate }

    /**
     * Counts adapter entries whose bookShelf.id is in selectedIds, so ids that are no longer shown
     * are not counted.
     */
    fun getSelectedCount(): Int {
        var size = 0
        val data = adapter.data
        if (data.isNotEmpty()) {
            for (item in data) {
                if (adapter.selectedIds.contains(item.bookShelf.id)) {
                    size++
                }
            }
        }
        return size
    }

    /**
     * selectedCount is the number of shelf books shown (suggestions, book id -1, left out): what manage mode can edit.
     */
    fun showBooks(data: List<ExtendBookShelf>) {
        mBookShelfManagerViewModel.selectedCount = data.count { it.bookShelf.bookId != -1 }

        val oldData = adapter.data
        // The diff, with move detection on, runs only when both the old and new lists have items.
        // Otherwise the list is replaced and the empty view is set, e.g. an empty new list shows
        // mEmptyView.
        if (oldData.isNotEmpty() && data.isNotEmpty()) {
            val adapterData = adapter.data
            val result = DiffUtil.calculateDiff(ShelfDiffCallback(adapterData, data), true)
            adapter.setNewDiffData(result, data)
        } else {
            adapter.setEmptyView(mEmptyView)
            adapter.setNewData(data.toMutableList())

        }
        // Requires the parent to be a BookShelfFragment, because the cast throws otherwise.
        val parentFragment = parentFragment as BookShelfFragment
        parentFragment.menuVisibility.postValue(true)
        mStateHelper.showContent()

        binding!!.shelfList.scrollToPosition(0)
    }
}

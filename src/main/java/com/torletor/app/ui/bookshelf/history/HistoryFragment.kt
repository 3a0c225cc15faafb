/*
 * Shows the reading-history list and lets the user select and delete entries in an edit mode.
 * HistoryViewModel supplies the list through resultSubject, and the list is requested when the
 * fragment attaches. Each list either replaces the adapter data or is diffed against it. Edit mode
 * is driven by integer codes on the activity-shared BookshelfViewModel.deleteSubject: 3 enters it
 * and 4 leaves it. Selection lives in the adapter's checkedIds, countSubject and selectionSubject,
 * and the select-all layout's Boolean tag records what its next tap does.
 */
package com.torletor.app.ui.bookshelf.history

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.credentials.v_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.LanguageHelper
import com.facebook.internal.ScreenReloadReceiver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.event.BookHistoryEvent
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ui.MainViewCallback
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.bookdetail.LocaleChangeObserver
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.bookshelf.BookshelfViewModel
import app.ui.binding.ShelfEditBinding
import app.util3.AppUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import rx.scheduler.RxSchedulers
import org.json.JSONException
import org.json.JSONObject
import util.StringUtils
import java.util.Locale

class HistoryFragment : BaseBindingVbFragment<ShelfEditBinding>(), MainViewCallback, ScreenAutoTracker {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ShelfEditBinding.bind(
            inflater.inflate(R.layout.history_book_frag, container, false))

    /**
     * Created once per fragment instance rather than per view, so its data and checkedIds outlive
     * a destroyed and recreated view.
     */
    private val adapter = HistorySelectAdapter()
    /**
     * Set to null in onDestroyView, so the safe call in onViewCreated runs b() only for the first
     * view this instance creates.
     */
    var stateHelper: LanguageHelper? = LanguageHelper(1)
    /**
     * Assigned in onViewCreated; the resultSubject subscription relies on it being initialised
     * before the first list arrives.
     */
    private lateinit var mStateHelper: StateHelper

    init {
        val locale = Locale.TAIWAN
    }

    internal val mViewModel: HistoryViewModel by lazy {
        HistoryViewModel(v_2.p())
    }
    /**
     * Activity-scoped, so other fragments that ask the same activity's ViewModelProvider for
     * BookshelfViewModel share this instance and its deleteSubject; the factory matters only when
     * the instance is first created.
     */
    val bookShelfViewModel = lazy {
        ViewModelProvider(requireActivity(), AccountViewModelFactory(3))[BookshelfViewModel::class.java]
    }
    private val mBookShelfManagerViewModel: BookshelfViewModel by bookShelfViewModel

    private val loginReceiver = ScreenReloadReceiver(this, 14)
    private val scrollListener = RecordItemClickListener(this, 9)
    private val recyclerListener = HistoryItemLongClickListener(this)

    /**
     * Scrolls back to the top only while resumed and non-empty, so an empty or background list is
     * left alone.
     */
    override fun onDismiss() {
        if (isResumed && adapter.itemCount > 0) {
            binding!!.shelfList.smoothScrollToPosition(0)
        }
    }

    override fun getPageName() = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel.requestHistoryList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the receiver follows the fragment's
        // lifetime, not its view's.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        // A sticky observer also receives the last event posted before it subscribed, and it stops
        // with this fragment's lifecycle.
        LiveEventBus.get(BookHistoryEvent::class.java).observeSticky(this, LocaleChangeObserver(this, 2)::onChanged)
        // As the shelf tab pulls the cloud shelf, the history tab pulls the cloud history.
        v_2.workManager.enqueue(v_2.v("BookHistoryPullWorker", null))
    }

    override fun onDestroyView() {
        // Listeners are removed before super.onDestroyView, while the binding still points at the
        // list.
        binding!!.shelfList.removeOnItemTouchListener(scrollListener)
        binding!!.shelfList.removeOnItemTouchListener(recyclerListener)
        super.onDestroyView()
        stateHelper = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    override fun onDetach() {
        super.onDetach()
        mViewModel.e()
    }

    /**
     * Clears checkedIds in place, so selectionSubject receives the same set object the adapter
     * keeps. Emitting 0 makes the count observer show select-all as off, and the EDIT_MODE payload
     * lets rows rebind partially instead of fully.
     */
    private fun setEditMode(isEditMode: Boolean) {
        adapter.apply {
            this.editMode = isEditMode
            val clearSet = checkedIds.apply { clear() }
            countSubject.onNext(0)
            selectionSubject.onNext(clearSet)
            notifyItemRangeChanged(0, data.size, HistorySelectAdapter.PayLoadType.EDIT_MODE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper?.b()
        // A tag of true means the next tap selects everything. showSelectAllOn flips the tag to
        // false, so the following tap clears the selection.
        val selectAll = AppUtils.clicks(binding!!.selectAllLayout).subscribe({
            if (binding!!.selectAllLayout.tag as Boolean) {
                showSelectAllOn(this)
                // Example: rows with book ids 5, 7 and 9 add all three ids and emit a count of 3.
                // The count observer then sees 3 equal to the data size and keeps select-all on.
                val list: ArrayList<Int> = ArrayList(adapter.data.size)
                adapter.data.forEach { list.add(it.book.id) }
                adapter.checkedIds.addAll(list)
                adapter.countSubject.onNext(adapter.data.size)
                adapter.selectionSubject.onNext(adapter.checkedIds)
                adapter.notifyItemRangeChanged(0, adapter.data.size, HistorySelectAdapter.PayLoadType.CHECKED)
            } else {
                showSelectAllOff(this)
                adapter.clearSelection()
            }

        })
        val deleteAll = AppUtils.clicks(binding!!.selectDeleteLayout).subscribe({
            // An empty selection only shows a toast; nothing is deleted and edit mode stays on.
            if (adapter.checkedIds.size == 0) {
                Toast.makeText(activity, StringUtils.toMsgUpdate("请选择删除数据"), Toast.LENGTH_SHORT).show()
            } else {
                binding!!.bottomLayout.visibility = View.GONE
                // The ids are copied into an array before clearSelection empties the set;
                // reversing these calls would delete nothing.
                mViewModel.deleteHistoryBooks(*adapter.checkedIds.toIntArray())
                adapter.clearSelection()
                // 4: leave edit mode
                mBookShelfManagerViewModel.deleteSubject.onNext(4)
                // sortMode is set to the same code emitted just above, so the view model's state
                // matches the emitted event.
                mBookShelfManagerViewModel.sortMode = 4
            }
        })
        addDisposables(selectAll)
        addDisposables(deleteAll)
        binding!!.shelfList.layoutManager = LinearLayoutManager(context)
        // The empty state gets a click handler bound to this fragment.
        mStateHelper = StateHelper(binding!!.shelfListStatus).apply {
            setEmptyState(R.drawable.ic_empty_common, StringUtils.toMsgUpdate(getString(R.string.state_empty_text_show)), ClickDispatcher(this@HistoryFragment, 1))
        }
        binding!!.shelfList.apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = this@HistoryFragment.adapter
            addItemDecoration(SpacingItemDecoration(12))
            addOnItemTouchListener(scrollListener)
            addOnItemTouchListener(recyclerListener)
        }

        // Every emission sets editCount to the list size. An empty list resets the adapter, a
        // first non-empty list is set directly, and later lists are diffed with move detection.
        // The list is scrolled to the top in every case.
        val readLog = mViewModel.resultSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe({
            mBookShelfManagerViewModel.editCount = it.size
            if (it.isEmpty()) {
                mStateHelper.showEmpty()
                adapter.setNewData(it.toMutableList())
            } else {
                mStateHelper.showContent()
                if (adapter.data.isNotEmpty()) {
                    // Takes adapter.data as the old list before setNewDiffData replaces it, so the
                    // diff compares the shown rows with the new ones.
                    val diffCallback = BookDiffCallback().apply {
                        this.oldList = adapter.data
                        this.newList = it
                    }
                    val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                    adapter.setNewDiffData(diffResult, it.toMutableList())
                } else {
                    adapter.setNewData(it.toMutableList())
                }
            }
            binding!!.shelfList.scrollToPosition(0)

        })
        // Only codes 3 and 4 are handled; any other value is ignored.
        val readLogManager = mBookShelfManagerViewModel.deleteSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe({
            when (it) {
                // 3: enter edit mode
                3 -> {
                    binding!!.bottomLayout.visibility = View.VISIBLE
                    binding!!.selectAllImage.setImageResource(R.drawable.tab_shujia_btn_daixuan)
                    binding!!.selectAllText.setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_303030
                            )
                    )
                    // Resetting the tag to true makes the first select-all tap in a new edit
                    // session select every row.
                    binding!!.selectAllLayout.tag = true
                    adapter.clearSelection()
                    setEditMode(true)
                    binding!!.shelfList.scrollToPosition(0)
                }
                // 4: leave edit mode
                4 -> {
                    binding!!.selectAllLayout.tag = true
                    binding!!.bottomLayout.visibility = View.GONE
                    setEditMode(false)
                    binding!!.shelfList.scrollToPosition(0)
                }
            }
        })

        // Select-all shows as on only when the count equals the current row count. With 5 rows, a
        // count of 5 turns it on and a count of 4 turns it off; a null count counts as off.
        val selectCount = adapter.countSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe({
            val size = adapter.data.size
            if (it == null || !it.equals(size)) {
                showSelectAllOff(this)
            } else {
                showSelectAllOn(this)
            }
        })

        addDisposables(readLogManager)
        addDisposables(readLog)
        addDisposables(selectCount)
        v_2.c0()
    }

    companion object {
        /**
         * Sets the tag back to true, so the next select-all tap selects every row, and greys the
         * label.
         */
        private fun showSelectAllOff(fragment: HistoryFragment) {
            fragment.binding!!.selectAllLayout.tag = true
            fragment.binding!!.selectAllImage.setImageResource(R.drawable.tab_shujia_btn_daixuan)
            fragment.binding!!.selectAllText.setTextColor(
                    ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color_888888
                    )
            )
        }


        /**
         * Sets the tag to false, so the next tap clears the selection, and colours the label with
         * the accent colour.
         */
        private fun showSelectAllOn(fragment: HistoryFragment) {
            fragment.binding!!.selectAllLayout.tag = false
            fragment.binding!!.selectAllImage.setImageResource(R.drawable.home_shujia_btn_selected)
            fragment.binding!!.selectAllText.setTextColor(
                    ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorAccent
                    )
            )
        }
    }

    /**
     * Fixed screen name reported through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String {
        return "history"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Tracking properties hold a single title entry with the same value as the screen name.
        return AdUtils.createJsonObject("\$title", "history")
    }
}

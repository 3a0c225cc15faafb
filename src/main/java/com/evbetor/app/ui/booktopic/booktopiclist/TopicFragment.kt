/*
 * Shows one book topic as a header card above a list of its books, with pull-to-refresh, an empty
 * or error view, and a button that jumps back to the top. Requests go into the view model through
 * reloadSubject, and results come back on three subjects: list state, a selected book index, and
 * an add result. All three are observed on RxSchedulers' scheduler. The call order matters:
 * onAttach reads the id and asks for the first load, onCreateView subscribes, onViewCreated wires
 * up the views, and onDestroyView drops the subscriptions.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import sc.ErrorInfo
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.bookdetail.ScrollVisibilityListener
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import app.ui.dialogs.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import app.model.BookTopic
import app.model.TopicBook
import rx.scheduler.RxSchedulers
import util.StringUtils
import com.jakewharton.rxbinding3.view.clicks

class TopicFragment : Fragment() {

    val toolbar by bindView<Toolbar>(R.id.toolbar)
    val refresh by bindView<SwipeRefreshLayout>(R.id.topic_refresh)
    val listView by bindView<RecyclerView>(R.id.topic_list)
    val title by bindView<TextView>(R.id.toolbar_title)
    val toTop by bindView<AppCompatImageView>(R.id.img_to_top)
    /**
     * The adapter is created once per fragment instance, so on later loads it already holds the
     * header view and can rebind it.
     */
    val adapter by lazy { TopicAdapter() }
    /**
     * Built lazily, so topicId is captured the first time viewModel is read; onAttach sets topicId
     * before that first read, and changing topicId afterwards has no effect.
     */
    val viewModel by lazy { TopicViewModel(
        topicId,
        v_2.p(),
        v_2.q(),
        v_2.d0()
    ) }

    var topicId = 0
    /**
     * Reset to 0 whenever the jump-to-top button scrolls the list back to the start.
     */
    var scrollOffset = 0

    /**
     * In the add-result handler, a null value here means errors other than code -3 lead to no
     * further action.
     */
    var errorCode: Int? = null

    val disposables by lazy { CompositeDisposable() }
    lateinit var loadingDialog: LoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no "id" argument the topic id stays 0.
        arguments?.let { topicId = it.getInt("id", 0) }
        viewModel.reloadSubject.onNext(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        disposables.add(viewModel.stateSubject.hide().observeOn(RxSchedulers.getScheduler()).doOnNext { uiState ->
            when (uiState) {
                is SuccessState -> {
                    val (bookTopic, bookList) = uiState.item
                    bookTopic?.let {
                        title.text = StringUtils.formatText(it.topicName)
                        it.toString()
                        // A header count of 0 means no header has been added yet; later successes
                        // rebind the existing header at child 0, so a refresh never stacks a
                        // second header.
                        if (adapter.headerLayoutCount == 0) {
                            val headerView = LayoutInflater.from(requireContext())
                                .inflate(R.layout.book_topic_header, listView, false)
                            bindHeaderView(headerView, it)
                            adapter.addHeaderView(headerView)
                        } else {
                            val headerView = adapter.headerLayout.getChildAt(0)
                            bindHeaderView(headerView, it)
                        }
                    }
                    // When a load-more is in progress, the page is appended; otherwise it is a
                    // first load or refresh, so the data is replaced and the spinner stops.
                    if (adapter.isLoading) {
                        @Suppress("UNCHECKED_CAST")
                        adapter.addData(bookList as List<TopicBook>)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        adapter.setNewData(bookList as List<TopicBook>)
                        refresh.isRefreshing = false
                    }
                    // An empty page ends load-more; a non-empty page only marks this load as
                    // finished.
                    if (bookList.isEmpty()) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                }
                EmptyState.LOADING -> refresh.isRefreshing = true
                EmptyState.EMPTY -> {
                    refresh.isRefreshing = false
                    adapter.isUseEmpty(true)
                    adapter.setEmptyView(R.layout.layout_empty_common, listView)
                }
                is ErrorState -> {
                    // A failed load-more shows the adapter's failure footer and keeps the list;
                    // any other failure replaces the list with an error view whose button asks for
                    // a reload.
                    if (adapter.isLoading) adapter.loadMoreFail()
                    else {
                        refresh.isRefreshing = false
                        adapter.isUseEmpty(true)
                        adapter.setEmptyView(R.layout.layout_error_common, listView)
                        adapter.emptyView.findViewById<TextView>(R.id.goBookCity).setOnClickListener {
                            viewModel.reloadSubject.onNext(0)
                        }
                    }
                }
            }
        }.subscribe())

        // Each value is an index into adapter.data; the book there is marked selected.
        disposables.add(viewModel.pageSubject.hide().observeOn(RxSchedulers.getScheduler())
            .doOnNext {
                // Dismissed on both success and error so the loading dialog never stays up; this
                // needs onViewCreated to have created it first.
                loadingDialog.dismiss()
                if (adapter.data[it] != null) {
                    (adapter.data[it] as TopicBook).selected = true
                    // Adapter positions count header rows, so index 2 with one header redraws
                    // position 3.
                    adapter.notifyItemChanged(it + adapter.headerLayoutCount)
                }
            }
            .doOnError {
                loadingDialog.dismiss()
            }
            .subscribe())
        disposables.add(viewModel.addResultSubject.hide().observeOn(RxSchedulers.getScheduler())
            .subscribe {
                loadingDialog.dismiss()
                val bookExtension = it.state
                // Only an ErrorInfo state is acted on; code -3 takes its own branch, and every
                // other code depends on errorCode.
                if (bookExtension is ErrorInfo) {
                    val msg = l_2.m(requireContext(), bookExtension.message, bookExtension.code)
                    if (bookExtension.code == -3) i_2.u(requireContext(), msg)
                    else errorCode?.let { code -> v_2.e(code) }
                }
            })
        return inflater.inflate(R.layout.topic_frag, container, false)
    }

    fun bindHeaderView(view: View, bookTopic: BookTopic) {
        val topicTitle = view.findViewById<TextView>(R.id.book_topic_item_title)
        val bookNum = view.findViewById<TextView>(R.id.book_topic_item_book_num)
        val readNum = view.findViewById<TextView>(R.id.book_topic_item_read_num)
        val topicContent = view.findViewById<TextView>(R.id.book_topic_item_sub_content)
        topicTitle.text = bookTopic.topicName
        bookNum.text = StringUtils.formatText(
            "${requireContext().getString(R.string.book_topic_book_num).format(
                bookTopic.bookNum
            )}${requireContext().getString(R.string.book_topic_book_created_in)}${
            bookTopic.addTime.substring(
                0,
                10
            )
            }"
        )
        readNum.text = StringUtils.formatText(requireContext().getString(R.string.book_topic_read_num) + " :  "
                + AppUtils.formatCount(bookTopic.readNum))
        topicContent.text = bookTopic.intro
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        loadingDialog = LoadingDialog(requireContext())

        listView.layoutManager = LinearLayoutManager(requireContext())
        // Empty views stay off until an EMPTY or error state turns them on, so nothing is shown in
        // their place during the first load.
        adapter.isUseEmpty(false)
        listView.adapter = adapter
        // Load-more stays disabled here, so the isLoading branches above run only if something
        // else enables it.
        adapter.setEnableLoadMore(false)

        refresh.setOnRefreshListener { viewModel.reloadSubject.onNext(0) }
        listView.addOnItemTouchListener(RecordItemClickListener(this, 3))
        listView.addOnItemTouchListener(ShelfClickListener(this))

        val displayMetrics = requireContext().resources.displayMetrics
        listView.addOnScrollListener(ScrollVisibilityListener(this, 2, displayMetrics))
        // Jumping to the top also hides the button and resets scrollOffset, so the scroll state
        // starts from zero again.
        disposables.add(toTop.clicks().observeOn(RxSchedulers.getScheduler()).subscribe {
            listView.scrollToPosition(0)
            toTop.setVisibility(View.GONE)
            scrollOffset = 0
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() unsubscribes but leaves the container usable, which lets the next onCreateView
        // add new subscriptions to the same lazy instance.
        disposables.clear()
        viewModel.e()
    }

    companion object {
        /**
         * Stores the id under "id", the key onAttach reads.
         */
        fun newInstance(id: Int): TopicFragment {
            val fragment = TopicFragment()
            val bundle = Bundle()
            bundle.putInt("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

}

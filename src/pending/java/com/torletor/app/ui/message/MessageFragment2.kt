/*
 * Shows a paged message list with loading, empty and error overlays. The view model is created
 * lazily and starts loading with fetchMessages(0) as soon as the fragment attaches. onViewCreated
 * subscribes on the main thread to two subjects: the status subject drives the StatusLayout and
 * the load-more footer, and the reward subject appends batches to the adapter. Scrolling to the
 * end calls fetchMessages(1), and the error view retries with fetchMessages(0). All subscriptions
 * go into mDisposables, which is cleared together with the view model's own disposables in
 * onDestroyView.
 */
package com.torletor.app.ui.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.StringUtils
import com.evbetor.app.util.AppUtils
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class MessageFragment2 : Fragment() {

    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.message_list_refresh)
    private val mViewStatus: StatusLayout by bindView(R.id.message_list_status)
    private val mViewList: RecyclerView by bindView(R.id.message_list_view)
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    private val toolbar_title: TextView by bindView(R.id.toolbar_title)
    /**
     * Lazy, so requireContext runs only on first use, after attach.
     */
    private val mAdapter by lazy { MessageListAdapter2(requireContext()) }
    private val mViewModel by lazy { MessageViewModel2(AppUtils.provideRepository()) }
    private val mDisposables = CompositeDisposable()

    companion object

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onViewCreated subscribes, so early emissions reach the screen only if
        // the subjects replay them.
        mViewModel.fetchMessages(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.message_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps both composites usable, so the subscriptions made in the
        // next onViewCreated can still be added.
        mViewModel.disposables.clear()
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.mStatusSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every status change first ends the load-more footer's loading state.
                mAdapter.loadMoreComplete()
                // Branches on the PageState ordinal; the numbers are StatusLayout states
                when (it.ordinal) {
                    // Ordinal 1 sets StatusLayout state 2, and the error view's texts are run
                    // through convertText each time this branch runs.
                    1 -> {
                        mViewStatus.setStatus(2)
                        if (mViewStatus.errorView != null) {
                            mViewStatus.errorView.findViewById<TextView>(R.id.status_error_msg).also {
                                it.text = StringUtils.convertText(it.text.toString())
                            }
                            mViewStatus.errorView.findViewById<TextView>(R.id.goBookCity).also {
                                it.text = StringUtils.convertText(it.text.toString())
                            }
                        }
                    }
                    // With no items, for example when the first page comes back empty, state 1 is
                    // shown; otherwise the footer is told no more pages follow.
                    2 ->
                        if (mAdapter.itemCount == 0) {
                            mViewStatus.setStatus(1)
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    // Ordinal 3 sets state 3; ordinal 0 and any other value change nothing beyond
                    // ending the footer's loading.
                    3 ->
                        mViewStatus.setStatus(3)
                }
            }
            .also { mDisposables.add(it) }

        mViewModel.mRewardSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emitted batch is appended after the rows already shown.
                mAdapter.addData(it)
            }
            .also { mDisposables.add(it) }

        toolbar_title.text = StringUtils.convertText(getString(R.string.message_toolbar_title))
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener {
            @Suppress("DEPRECATION")
            activity?.onBackPressed()
        }

        // Gives the adapter an empty list before the RecyclerView is attached.
        mAdapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        // Pull-to-refresh is switched off, even though its scroll child is still set.
        mViewRefresh.isEnabled = false
        mAdapter.setHasStableIds(true)
        mViewList.adapter = mAdapter
        mViewList.layoutManager = LinearLayoutManager(context)
        // Binding to mViewList lets the adapter trigger fetchMessages(1) when the list reaches its
        // end.
        mAdapter.setOnLoadMoreListener({ mViewModel.fetchMessages(1) }, mViewList)
        // emptyView may be null, so its image and text are set only when it exists.
        if (mViewStatus.emptyView != null) {
            mViewStatus.emptyView.findViewById<ImageView>(R.id.imageView5).setImageResource(R.drawable.ic_empty_common)
            mViewStatus.emptyView.findViewById<TextView>(R.id.status_empty_msg).also {
                it.text = StringUtils.convertText(getString(R.string.error_hint_no_data_text_common1))
            }
        }
        // Retrying from the error view loads page 0 again.
        mViewStatus.setErrorListener { mViewModel.fetchMessages(0) }
    }
}

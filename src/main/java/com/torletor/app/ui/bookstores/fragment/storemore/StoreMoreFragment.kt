/*
 * Shows a pull-to-refresh list of books for one store id and section, fed by a StoreMoreViewModel
 * built in onAttach from the fragment arguments. onAttach asks for page 0 before any view exists.
 * onViewCreated then subscribes to viewModel.results on RxSchedulers' scheduler and maps Success,
 * LOADING, EMPTY and Error onto the adapter, the toolbar title and the refresh spinner. Clicks,
 * refresh, item touches and scrolling go to helper objects that take this fragment and a number.
 * onDestroyView calls viewModel.e() and drops the view subscriptions, and the next view subscribes
 * again.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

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
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.bookdetail.ScrollVisibilityListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import kotterknife.bindView
import org.json.JSONObject
import rx.scheduler.RxSchedulers

class StoreMoreFragment : Fragment(), ScreenAutoTracker {
    /**
     * The default of 1 matches the default the activities use for TJ_ID_SECTION.
     */
    private var section: Int = 1

    /**
     * Set back to 0 when the to-top button jumps the list to the top.
     */
    var scrollY = 0

    lateinit var viewModel: StoreMoreViewModel

    /**
     * The adapter is created lazily once per fragment, so it and its data outlive a recreated
     * view.
     */
    val adapter by lazy {
        StoreMoreAdapter()
    }

    private val disposables by lazy {
        CompositeDisposable()
    }

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.book_store_more_refresh)
    val listView: RecyclerView by bindView(R.id.book_store_more_list)
    val toTopButton: AppCompatImageView by bindView(R.id.img_to_top)

    override
    fun onAttach(context: Context) {
        super.onAttach(context)

        // newInstance always sets arguments, and without them viewModel stays uninitialised and
        // onViewCreated throws.
        arguments?.let {

            val id = it.getString("TJ_ID", "")
            section = it.getInt("TJ_ID_SECTION", 1)
            viewModel = StoreMoreViewModel(v_2.d0(), id, section)
            viewModel.pageRequests.onNext(0)
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.book_store_more_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables.add(
            viewModel.results.hide().observeOn(RxSchedulers.getScheduler())
                .doOnNext {
                    when (it) {
                        is Success -> {
                            val v = it.item
                            toolbar.setTitle(v.name)
                            val isLoading = adapter.isLoading
                            val books = v.books
                            // adapter.isLoading is true while a load-more page is pending, so
                            // those books are appended; otherwise this is a first load or a
                            // refresh, which replaces the list and stops the spinner.
                            if (isLoading) {
                                adapter.addData(books)
                            } else {
                                adapter.setNewData(books)
                                refreshLayout.isRefreshing = false
                            }

                            // A page of 0 books ends load-more, and any books mark this load as
                            // complete so another page can follow.
                            if (books.isEmpty()) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                        StoreMoreSentinel.LOADING -> {
                            refreshLayout.isRefreshing = true
                        }
                        StoreMoreSentinel.EMPTY -> {
                            refreshLayout.isRefreshing = false
                            adapter.isUseEmpty(true)
                            adapter.setEmptyView(R.layout.layout_empty_common, listView)
                        }
                        is Error -> {
                            // A failed load-more only marks the footer as failed and keeps the
                            // books already shown, while a failed first load swaps in the error
                            // layout.
                            if (adapter.isLoading) {
                                adapter.loadMoreFail()
                            } else {
                                refreshLayout.isRefreshing = false
                                adapter.isUseEmpty(true)
                                adapter.setEmptyView(R.layout.layout_error_common, listView)
                                // This lookup must follow setEmptyView, because it searches the
                                // error layout that call just inflated, and it wires the layout's
                                // goBookCity view to listener code 0.
                                adapter.emptyView.findViewById<TextView>(R.id.goBookCity)
                                    .setOnClickListener(
                                        StoreMoreClickListener(
                                            this@StoreMoreFragment,
                                            0
                                        )
                                    )
                            }
                        }
                    }
                }
                .subscribe()
        )

        disposables.add(
            toTopButton.clicks().observeOn(RxSchedulers.getScheduler())
                .subscribe(
                    {
                        // The list jumps straight back to the first row without animating, and the
                        // button hides until scrolling shows it again.
                        listView.scrollToPosition(0)
                        toTopButton.setVisibility(View.GONE)
                        scrollY = 0
                    },
                    Functions.ERROR_CONSUMER,
                    Functions.EMPTY_ACTION
                )
        )

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        toolbar.setNavigationOnClickListener(
            StoreMoreClickListener(
                this,
                1
            )
        )

        listView.setLayoutManager(LinearLayoutManager(requireContext()))

        // The empty view stays off until an EMPTY or Error state turns it on, so no empty layout
        // flashes before the first answer.
        adapter.isUseEmpty(false)
        listView.setAdapter(adapter)

        adapter.setEnableLoadMore(false)

        refreshLayout.setOnRefreshListener(
            StoreMoreDispatcher(this, 5)
        )
        listView.addOnItemTouchListener(
            RecordItemClickListener(this, 10)
        )

        listView.addItemDecoration(
            SpacingItemDecoration(
                16
            )
        )

        val dm = requireContext().resources.displayMetrics
        listView.addOnScrollListener(
            ScrollVisibilityListener(
                this,
                3,
                dm
            )
        )
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        viewModel.e()
        // clear, unlike dispose, leaves the container able to take the subscriptions of the next
        // onViewCreated.
        disposables.clear()
    }

    companion object {
        /**
         * These keys and the section default match what onAttach reads back.
         */
        fun newInstance(section: Int, id: String): StoreMoreFragment {
            val fragment = StoreMoreFragment()
            val b = Bundle()
            b.putString("TJ_ID", id)
            b.putInt("TJ_ID_SECTION", section)
            fragment.setArguments(b)
            return fragment
        }
    }

    // region 神策
    override
    /**
     * ScreenAutoTracker reports this screen as recommend_more, the same value sent as the $title
     * property.
     */
    fun getScreenUrl(): String {
        return "recommend_more"
    }

    override
    fun getTrackProperties(): JSONObject {
        return JSONObject().put(
            "\$title", "recommend_more",
        )
    }
    // endregion
}

/*
 * Shows a paged, pull-to-refresh list of books for a genre type and optional section taken from
 * the fragment arguments in onAttach. The lazily built view model uses them. onViewCreated
 * subscribes to the view model's subject on the main thread and requests page 0. It then wires the
 * toolbar, refresh, load-more and state views. Each emitted BookExtensionPair drives the UI by its
 * state: ExtensionType carries a Pagination page that replaces or extends the list, ErrorInfo
 * shows the error state, and GenreLoadingState shows loading. onDestroyView drops the binding and
 * clears the subscription, so the next view starts fresh.
 */
package com.torletor.app.ui.genre.list.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.BaseTrackFragment
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.StateHelper
import com.mirotro.academy.R
import com.torletor.app.ui.genre.list.Function1Consumer
import app.ui.binding.GenreListBinding
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import app.model.Pagination

class GenreSearchListFragment : BaseTrackFragment() {

    /**
     * Set only in onAttach from the arguments; getPageName and the lazy view model read it, so
     * arguments must be present.
     */
    private lateinit var mType: String

    private var section: String? = null

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * exists.
     */
    private var binding: GenreListBinding? = null

    /**
     * Assigned at the end of onViewCreated, after the subscription is made.
     */
    lateinit var mStateHelper: StateHelper

    /**
     * Held by the fragment, so it outlives each view; onViewCreated resets its data.
     */
    val adapter = GenreSearchListAdapter()

    /**
     * Created on first use, which comes after onAttach has set mType. A non-numeric section gives
     * no genre id.
     */
    private val mViewModel by lazy {
        GenreSearchListViewModel(v_2.g0(), mType, section?.toIntOrNull())
    }
    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts the
     * subscription of the next view.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Only "done" and "free" get a page name; "hot" and every other type give an empty string.
     */
    override fun getPageName(): String {
        return when (mType) {
            "done" -> "done"
            "free" -> "free"
            else -> ""
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing "type" becomes an empty string rather than null.
            mType = it.getString("type", "")
            section = it.getString("section")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = GenreListBinding.bind(inflater.inflate(R.layout.genre_list_search_frag, container, false))
        binding = b
        return b.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        mViewModel.e()
        // Stops delivery to the UI consumer so no emission reaches the null binding after the view
        // is gone.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subject = mViewModel.subject
        // Stream errors go to the library's default error consumer and completion is ignored.
        disposables.add(subject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(Function1Consumer(1) {
            val resource = it as BookExtensionPair<*>
            when (resource.state) {
                ExtensionType -> {
                    // A page with a null Pagination is ignored.
                    val payload = resource.data as Pagination?
                    if (payload != null) {
                        binding!!.genreListRefresh.setRefreshing(false)
                        val books = payload.items

                        // A load-more in progress appends the page; a first load or refresh
                        // replaces the list.
                        if (adapter.isLoading) {
                            adapter.addData(books)
                        } else {
                            adapter.setNewData(books)
                        }
                        val total = payload.total
                        // With total 45 and 20 items loaded, loadMoreComplete lets another page be
                        // requested; once all 45 are loaded, loadMoreEnd stops further load-more.
                        if (total == 0) {
                            // no data.
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            if (adapter.data.size == total) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                    }
                }
                is ErrorInfo -> {
                    val error = resource.state as ErrorInfo
                    i_2.u(requireContext(), l_2.m(requireContext(), error.message, error.code))
                    mStateHelper.showError()
                    binding!!.genreListRefresh.setRefreshing(false)
                    // Only a failed load-more marks the load-more footer as failed; a failed
                    // refresh just shows the error state.
                    if (adapter.isLoading) {
                        adapter.loadMoreFail()
                    }
                }
                GenreLoadingState -> {
                    mStateHelper.showLoading()
                }
            }
            // The consumer wraps a function returning Any?, so the lambda ends with Unit.
            Unit
        }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION))
        // Results are posted to the main thread, so they arrive after this method returns and
        // mStateHelper has been assigned.
        mViewModel.loadList(0)

        // Any other non-empty type leaves the toolbar title unchanged.
        when (mType) {
            "hot" -> {
                binding!!.toolbar.setTitle(getString(R.string.genre_hot_toolbar_title))
            }
            "done" -> {
                binding!!.toolbar.setTitle(getString(R.string.genre_complete_toolbar_title))
            }
            "free" -> {
                binding!!.toolbar.setTitle(getString(R.string.genre_free_toolbar_title))
            }
            "" -> {
                binding!!.toolbar.setTitle(getString(R.string.app_name))
            }
        }

        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener (GenreSearchClickListener(this, 0))
        // Clears items kept in the fragment-held adapter from a previous view before the adapter
        // is attached again.
        adapter.setNewData(mutableListOf())

        binding!!.genreListRefresh.setScollUpChild(binding!!.genreListView)
        binding!!.genreListRefresh.setOnRefreshListener(GenreSearchRefreshListener(this))
        binding!!.genreListView.setAdapter(adapter)
        binding!!.genreListView.setLayoutManager(LinearLayoutManager(context))
        binding!!.genreListView.addItemDecoration(SpacingItemDecoration(21))
        binding!!.genreListView.addOnItemTouchListener(RecordItemClickListener(this, 14))
        // The same listener class handles both pull-to-refresh and load-more.
        adapter.setOnLoadMoreListener(GenreSearchRefreshListener(this), binding!!.genreListView)

        // Must be assigned before any result is delivered, since the subscriber calls showEmpty,
        // showContent, showError and showLoading on it.
        mStateHelper = StateHelper(binding!!.genreListStatus).apply {
            setEmptyView(R.drawable.ic_empty_common, getString(R.string.empty_search_state))
            setErrorView(getString(R.string.state_error), GenreSearchClickListener(this@GenreSearchListFragment, 1))
        }
    }

    /**
     * Calling it creates the view model on first use, which needs mType to be set already.
     */
    fun getViewModel() = mViewModel
}

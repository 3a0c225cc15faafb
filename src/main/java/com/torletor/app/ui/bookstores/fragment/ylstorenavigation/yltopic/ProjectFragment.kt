/*
 * Shows a paged list of topics for one section, with pull-to-refresh, load-more, a jump-to-top
 * button and an error retry. onViewCreated subscribes to the view model's list and message
 * subjects, then asks for offset 0. Each Resource that comes back goes through setupGenreList,
 * which sets the status layout and either replaces or appends rows. ProjectRefreshListener and
 * ProjectClickListener reach into the public listView, statusLayout, adapter, viewModel and
 * section to start further requests. All subscriptions sit in one CompositeDisposable that is
 * cleared in onDestroyView.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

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
import app.model.TopicItem
import com.facebook.appevents.i_2
import com.jakewharton.rxbinding3.view.clicks
import resource.ResourceResult as Resource
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.bookdetail.ScrollVisibilityListener
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.elritix.data.RankDataRepository
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class ProjectFragment : Fragment() {
    private val refreshLayout by bindView<ScrollChildSwipeRefreshLayout>(R.id.genre_list_refresh)
    val listView by bindView<RecyclerView>(R.id.genre_list_view)
    val statusLayout by bindView<StatusLayout>(R.id.genre_list_status)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val toolbarTitle by bindView<TextView>(R.id.toolbar_title)
    val toTopButton by bindView<AppCompatImageView>(R.id.img_to_top)

    private lateinit var type: String

    val adapter = ProjectAdapter()
    /**
     * Created on first access and then kept for the fragment's lifetime, so a recreated view
     * reuses the same view model and its subjects.
     */
    val viewModel: ProjectViewModel by lazy { ProjectViewModel(RankDataRepository(v_2.b!!)) }
    private val disposables = CompositeDisposable()
    var scrollOffset = 0
    /**
     * Defaults to 1 and is overwritten from the arguments in onAttach; every request, including
     * refresh, load-more and retry, sends this value.
     */
    var section = 1

    companion object {
        /**
         * The values go into the arguments bundle rather than fields, so onAttach can read them
         * back when the system recreates the fragment.
         */
        fun newInstance(type: String, section: Int): Fragment {
            val fragment = ProjectFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("section", section)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so type and section are set by the time the first request and
        // the title switch use them; missing keys give an empty type and section 1.
        arguments?.apply {
            type = getString("type", "")
            section = getInt("section", 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.genre_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.e()
        // Clearing the disposables stops results from reaching views that no longer exist, and the
        // fragment can subscribe again when a new view is created.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subjects are PublishSubjects, which do not replay, so these subscriptions must exist
        // before the request below or its result would be lost.
        val genreList = viewModel.genreList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupGenreList)
        disposables.add(genreList)

        val pageError = viewModel.message.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupError)
        disposables.add(pageError)

        val toTop = toTopButton.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                listView.scrollToPosition(0)
                toTopButton.visibility = View.GONE
                scrollOffset = 0
            }
        disposables.add(toTop)

        // Offset 0 asks for the first page; later pages use the number of rows already in the
        // adapter as the offset.
        viewModel.requestRankingTypeList(0, section)
        // An empty type and "topic" both show the project title; any other type leaves whatever
        // title the layout sets.
        when (type) {
            "" -> toolbarTitle.text = getString(R.string.project_title)
            "topic" -> toolbarTitle.text = getString(R.string.project_title)
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(ProjectClickListener(this, 0))

        // Starting from an empty list means the first page goes through addData onto a fresh list
        // rather than onto stale rows.
        adapter.setNewData(ArrayList())
        refreshLayout.setScollUpChild(listView)
        refreshLayout.setOnRefreshListener(ProjectRefreshListener(this))
        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(context)
        listView.addItemDecoration(SpacingItemDecoration(18))
        listView.addOnItemTouchListener(RecordItemClickListener(this, 12))

        // The same listener class serves load-more, which asks for the page starting at the
        // adapter's current row count.
        adapter.setOnLoadMoreListener(ProjectRefreshListener(this), listView)

        statusLayout.setErrorListener(ProjectClickListener(this, 1))
        val displayMetrics = requireContext().resources.displayMetrics
        listView.addOnScrollListener(ScrollVisibilityListener(this, 5, displayMetrics))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    // State ordinals: 2 = data delivered, 1 = request failed, 0 = loading.
    private fun setupGenreList(resource: Resource<List<TopicItem>>) {
        // For a non-empty page, rows are replaced during a pull-to-refresh and appended otherwise;
        // for example, with 10 rows shown, a load-more that returns 10 leaves 20, and the next
        // load-more asks from offset 20. An empty page with no rows sets status 1; an empty page
        // after earlier rows, or null data, ends paging through loadMoreEnd.
        when (resource.state.ordinal) {
            2 -> {
                resource.data?.let { list ->
                    adapter.loadMoreComplete()
                    if (list.isEmpty()) {
                        if (adapter.data.size == 0) {
                            statusLayout.setStatus(1)
                        } else {
                            statusLayout.setStatus(3)
                            adapter.loadMoreEnd()
                        }
                    } else {
                        statusLayout.setStatus(3)
                        // isRefreshing is read here before it is reset below, and that order is
                        // what tells a refresh from a load-more.
                        if (refreshLayout.isRefreshing) adapter.setNewData(list)
                        else adapter.addData(list)
                    }
                } ?: adapter.loadMoreEnd()
                refreshLayout.isRefreshing = false
            }
            // loadMoreFail lets the adapter offer the failed page again, and stopping the refresh
            // spinner keeps the next pull possible.
            1 -> {
                statusLayout.setStatus(2)
                adapter.loadMoreFail()
                refreshLayout.isRefreshing = false
            }
            0 -> statusLayout.setStatus(0)
        }
    }

    /**
     * Gets the text that the view model publishes with each error Resource; it may be empty when
     * the exception had no message.
     */
    private fun setupError(message: String) {
        i_2.u(requireContext(), message)
    }

    /**
     * These lifecycle overrides only forward visibility changes to the Sensors Data fragment
     * tracker, so page views are counted when the fragment is shown or hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this);
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

/*
 * Shows one topic's book list, with a header that is built once per view. The ids come from the
 * fragment arguments in onAttach. onViewCreated subscribes to the view model's genreListSubject,
 * which fills the header and list, and to its pageStateSubject, which drives the status view and
 * load-more; it then asks for the first load. The adapter is lateinit and is assigned only after
 * that request, so the subscribers can use it only because observeOn(mainThread) posts each
 * emission to the main looper, which runs after onViewCreated returns. onDestroyView clears every
 * subscription that onViewCreated added.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dispatch2.MultiDispatcher
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.common.config.PageState
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import com.evbetor.app.ui.bookdetail.ScrollVisibilityListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

/**
 * 项目列表 Fragment
 */
class ProjectListFragment : Fragment() {

    /**
     * onAttach overwrites both ids, and each falls back to 1 when its key is missing.
     * NavClickListener reads both ids again when it retries.
     */
    var sectionId = 1
    var categoryId = 0
    private val refreshView: ScrollChildSwipeRefreshLayout by bindView(R.id.genre_list_refresh)
    private val listView: RecyclerView by bindView(R.id.genre_list_view)
    val statusView: StatusLayout by bindView(R.id.genre_list_status)
    private val toolbarView: Toolbar by bindView(R.id.toolbar)
    val toTopView: AppCompatImageView by bindView(R.id.img_to_top)
    private lateinit var adapter: ProjectListAdapter
    /**
     * Reset to 0 whenever the to-top button is tapped.
     */
    var scrollDistance = 0
    /**
     * Built lazily on first access, so one view model outlives view recreation while the fragment
     * itself stays alive.
     */
    val viewModel: ProjectListViewModel by lazy {
        ProjectListViewModel(
            androidx.credentials.v_2.p()
        )
    }
    fun getMViewModel() = viewModel
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // "id" feeds categoryId and "section_id" feeds sectionId. With no arguments at all, the
        // field defaults of 1 and 0 stay.
        val args = arguments
        if (args != null) {
            categoryId = args.getInt("id", 1)
            sectionId = args.getInt("section_id", 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.genre_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.e()
        // clear() rather than dispose() keeps the CompositeDisposable usable, so a recreated view
        // can add new subscriptions in onViewCreated.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val genreList = viewModel.genreListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val topicInfo = it.topic_info

                // The header is added only when the adapter has none, so later emissions, such as
                // a retry, replace only the book list.
                if (adapter.headerLayoutCount == 0) {
                    val headerView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.yl_item_project_header, refreshView.parent as ViewGroup, false)

                    val projectImageRV = headerView.findViewById<ImageView>(R.id.img_project)
                    val projectTitleRV = headerView.findViewById<TextView>(R.id.tv_title)
                    val projectHintRV = headerView.findViewById<TextView>(R.id.tv_hint)

                    projectTitleRV.text = topicInfo.short_name
                    projectHintRV.text = topicInfo.short_intro
                    val activity = requireActivity()
                    Glide.with(activity).load(topicInfo.top_cover).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(projectImageRV)
                    adapter.addHeaderView(headerView)
                }
                // Replaces the whole list instead of appending to it.
                adapter.setNewData(it.book_list)
            }
        disposables.add(genreList)

        val pageState = viewModel.pageStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs for every state before the branch, so a pending load-more spinner always
                // stops.
                adapter.loadMoreComplete()
                when (it) {
                    PageState.COMPLETE -> {
                        statusView.setStatus(3)
                    }
                    PageState.ERROR -> {
                        statusView.setStatus(2)
                    }
                    PageState.EMPTY -> {
                        // Header rows are subtracted before checking for data. For example, 1
                        // header and no books gives 1 − 1 = 0, so status 1 is shown; 1 header and
                        // 10 books gives 10, so load-more is switched off instead.
                        val totalItemCount = adapter.itemCount
                        val loadedDataCount = totalItemCount - adapter.headerLayoutCount
                        if (loadedDataCount == 0) {
                            statusView.setStatus(1)
                        } else {
                            adapter.setEnableLoadMore(false)
                        }
                    }
                    else -> {
                    }
                }
            }
        disposables.add(pageState)

        val toTop = toTopView
            .clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Jumps without animation, hides the button and clears the tracked distance, so
                // the next scroll starts counting from 0.
                listView.scrollToPosition(0)
                toTopView.visibility = View.GONE
                scrollDistance = 0
            }
        disposables.add(toTop)

        // Requested before the adapter exists; results reach the subscribers above only after
        // being posted to the main thread.
        viewModel.loadProjectUiData(sectionId, categoryId)

        toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbarView.setNavigationOnClickListener(NavClickListener(this, 0))

        adapter = ProjectListAdapter(R.layout.yl_item_book_case_2, mutableListOf<Any>())
        refreshView.setScollUpChild(listView)
        // Swipe-to-refresh is disabled here even though a refresh listener is attached below.
        refreshView.isEnabled = false
        refreshView.setOnRefreshListener(MultiDispatcher(this, 29))

        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(context)
        listView.addItemDecoration(SpacingItemDecoration(17))
        listView.addOnItemTouchListener(RecordItemClickListener(this, 11))
        // A tap on the error state runs NavClickListener mode 1, which reloads with the current
        // ids.
        statusView.setErrorListener(NavClickListener(this, 1))
        val displayMetrics = requireContext().resources.displayMetrics
        listView.addOnScrollListener(ScrollVisibilityListener(this, 4, displayMetrics))
    }
}

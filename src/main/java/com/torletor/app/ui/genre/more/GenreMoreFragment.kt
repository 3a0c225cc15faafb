/*
 * Shows a paged list of books for one genre and reports screen and item views to Sensors
 * analytics. onAttach copies the genre name, id and section from the arguments; the view model is
 * built lazily from the id and section. onViewCreated wires the RecyclerView to the Epoxy
 * controller and the load-more scroll listener, then subscribes to two view-model streams:
 * stateSubject drives the status layout and replaces the whole list, and bookListSubject appends
 * later pages. Both subscriptions go into disposables and observe on RxSchedulers.getScheduler().
 */
package com.torletor.app.ui.genre.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import a2.ViewBinding
import app.ui.binding.GenreListBinding2
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.gms.measurement.internal.x_2
import androidx.lifecycle.ViewModel
import app.model.SearchBook
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.TopicItemClickListener
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import rx.scheduler.RxSchedulers
import sc.ErrorInfo
import sc.ExtensionType
import state.GenreEmptyState
import sc.GenreLoadingState
import state.LoadState
import org.json.JSONException
import org.json.JSONObject

class GenreMoreFragment : BaseBindingVbFragment<GenreListBinding2>(), 
    ScreenAutoTracker {

    /**
     * The layout is inflated with no parent and not attached; bind wraps the resulting root view.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): GenreListBinding2 {
        return GenreListBinding2.bind(
            inflater.inflate(
                R.layout.fragment_genre_more,
                null,
                false
            )
        )
    }

    val controller by lazy {
        GenreMoreController().apply {
            // The book id is converted to Int before it is passed on with the "genres" tag.
            setOnBookItemClickedListener { bookId, _, _ ->
                x_2.j(requireContext(), "genres", bookId.toInt())
            }
            // A null visible flag counts as not visible, and a null position is reported as 0.
            setBookItemVisibleChangeListener { bookId, visible, position ->
                saViewModel.trackBookShow(
                    visible == true, "home",
                    ItemSensorData(bookId, 0, position ?: 0)
                )
            }
        }
    }

    /**
     * These are set in onAttach from the arguments. The title and id default to an empty string
     * and the section defaults to "1".
     */
    lateinit var _groupId: String
    lateinit var mSection: String
    lateinit var mTitle: String

    lateinit var mStateHelper: StateHelper

    /**
     * The factory reads _groupId and mSection, so the first access must come after onAttach has
     * set them. Later accesses reuse the instance held by the fragment's ViewModelStore.
     */
    val mViewModel: GenreMoreViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = GenreMoreViewModel(_groupId, mSection) as T
            }
        )[GenreMoreViewModel::class.java]
    }

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            AccountViewModelFactory(5)
        )[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * The layout manager is read only on first access. That first access happens in onViewCreated
     * after a LinearLayoutManager has been assigned, so the listener shares that instance.
     */
    val loadMoreListener: GenreMoreLoadMoreListener by lazy {
        GenreMoreLoadMoreListener(
            this, (binding!!.genreListView.layoutManager ?: LinearLayoutManager(requireContext()))
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = this.arguments
        if (args != null) {
            mTitle = args.getString("genre_name", "")
            _groupId = args.getString("genre_id", "")
            mSection = args.getString("section", "1")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mTitle.isNotEmpty()) {
            binding!!.toolbar.title = mTitle
        }

        epoxyVisibilityTracker.run {
            // An item counts as partially visible once 75% of it is on screen.
            partialImpressionThresholdPercentage = 75
            attach(binding!!.genreListView)
        }

        binding!!.genreListView.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            // The controller is created lazily here, which also sets up its click and visibility
            // listeners.
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(22))
            addOnScrollListener(loadMoreListener)
        }

        mStateHelper = StateHelper(binding!!.genreListStatus).apply {
            attach(viewLifecycleOwner)
            // Only the empty and error content is configured here; nothing is shown yet.
            showEmpty(
                R.drawable.ic_empty_common, 
                getString(R.string.empty_search_state)
            )
            showError(
                getString(R.string.state_error),
                GenreMoreClickListener(this@GenreMoreFragment, 0)
            )
        }

        binding!!.genreListRefresh.setOnRefreshListener(TopicItemClickListener(this, 2))

        binding!!.toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            // Any kind other than 0 finishes the host activity.
            setNavigationOnClickListener(GenreMoreClickListener(this@GenreMoreFragment, 1))
        }

        // First page: drives the status layout and replaces the list
        disposables.addAll(
            mViewModel
                .stateSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext {
                    // GenreEmptyState shows the content view, not the empty view.
                    if (it.status == GenreEmptyState) {
                        mStateHelper.showContent()
                    } else if (it.status == GenreLoadingState) {
                        binding!!.genreListStatus.setState(NewStatusLayout.State.LOADING, false)
                    } else if (it.status == ExtensionType) {
                        // A first page replaces every book and scrolls to the top. Null data
                        // leaves both the list and the status unchanged.
                        binding!!.genreListRefresh.isRefreshing = false
                        (it.data as List<SearchBook>?)?.let { books ->
                            controller.setBooks(books)
                            binding!!.genreListView.scrollToPosition(0)
                            mStateHelper.showContent()
                        }
                    } else if (it.status is ErrorInfo) {
                        binding!!.genreListRefresh.isRefreshing = false
                        val error = l_2.m(
                            requireContext(),
                            (it.status as ErrorInfo).errorMessage, 
                            (it.status as ErrorInfo).errorCode
                        )
                        // When the list is empty, the full-screen error state with the translated
                        // message is shown. Otherwise the list is kept and the message goes
                        // through i_2.u.
                        if (!controller.hasBooks()) {
                            mStateHelper.setErrorText(error)
                            mStateHelper.showErrorState()
                        } else {
                            i_2.u(requireContext(), error)
                        }
                    }
                }
                .subscribe()
        )
        // Further pages: appended to the list
        disposables.addAll(
            mViewModel
                .bookListSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext {
                    // Each emission clears both flags, so scrolling can trigger the next request
                    // again.
                    loadMoreListener.loading = false
                    loadMoreListener.finished = false
                    // LoadState marks the last page: the scroll listener is disabled and the end
                    // footer is shown.
                    if (it.status == LoadState) {
                        mStateHelper.showContent()
                        loadMoreListener.enabled = false
                        controller.showLoadMoreEnded()
                    } else if (it.status == ExtensionType) {
                        (it.data as List<SearchBook>?)?.let { books ->
                            controller.addBooks(books)
                        }
                    } else if (it.status is ErrorInfo) {
                        // This also stops a pull-to-refresh spinner if one is still running.
                        binding!!.genreListRefresh.isRefreshing = false
                        l_2.m(
                            requireContext(),
                            (it.status as ErrorInfo).errorMessage, 
                            (it.status as ErrorInfo).errorCode
                        ).apply {
                            i_2.u(requireContext(), this)
                        }
                        // The footer switches to its failure form, while the rows already loaded
                        // stay in place.
                        controller.showLoadMoreFailed()
                    }
                }
                .subscribe()
        )
    }

    /**
     * The page name is empty, so only the screen URL and the properties identify this screen.
     */
    override fun getPageName(): String = ""

    override fun getScreenUrl(): String = "genre_books"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = AdUtils.createJsonObject(
        "\$title",
        "genre_books"
    )
}

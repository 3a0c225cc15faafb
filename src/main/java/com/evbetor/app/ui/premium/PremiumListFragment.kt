/*
 * Shows the user's premium counts and a list of premium entries, with an older list that is
 * fetched page by page only after the user asks for it. Every view property is a getter that calls
 * requireView() on each access, so they only work between onCreateView and onDestroyView.
 * onViewCreated subscribes to three view-model subjects, sends both lists through handleState and
 * the user data to setupUserInfo, then starts loading; onDestroyView tears those subscriptions
 * down. The field loadedCount ties the old-list paging together, and each part of the paging reads
 * or updates it.
 */
package com.evbetor.app.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.LanguageHelper
import com.jakewharton.rxbinding3.view.clicks
import broadcast.LocalBroadcaster
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.play.core.appupdate.HeaderValues
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import model.User
import app.model.PremiumDetail
import org.json.JSONException
import org.json.JSONObject
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import resource.Loaded
import sc.Loading
import rx.scheduler.RxSchedulers
import util.StringUtils
import java.util.ArrayList
import java.util.Locale

class PremiumListFragment : Fragment(), ScreenAutoTracker {
    private val recyclerView: RecyclerView
        get() = requireView().findViewById<View>(R.id.premium_list_view) as RecyclerView
    private val refreshLayout: ScrollChildSwipeRefreshLayout
        get() = requireView().findViewById<View>(R.id.premium_list_refresh) as ScrollChildSwipeRefreshLayout
    internal val statusLayout: StatusLayout
        get() = requireView().findViewById<View>(R.id.premium_list_status) as StatusLayout
    private val viewToolbar: Toolbar
        get() = requireView().findViewById<View>(R.id.toolbar) as Toolbar

    /**
     * The adapter belongs to the fragment instance, not to its view, so it can outlive a destroyed
     * view; onViewCreated therefore resets its data.
     */
    internal val adapter: PremiumListAdapter = PremiumListAdapter()
    /**
     * Created on first access, which happens in onViewCreated when the subjects are subscribed.
     */
    internal val viewModel by lazy { PremiumViewModel(v_2.r0(), v_2.b()) }
    private val disposables = CompositeDisposable()
    private lateinit var premiumFooterView: View
    /**
     * Paging offset for the old list: -1 means old-list paging has not started and load-more
     * requests are ignored; otherwise it is the offset passed to requestOldPremiumList. For
     * example, after the footer sets 0 and a page of 20 arrives, it becomes 20 and the next
     * load-more asks from 20.
     */
    internal var loadedCount = -1
    private val tvPremium: TextView
        get() = requireView().findViewById<View>(R.id.tv_premium) as TextView
    private val tvDedicatedPremium: TextView
        get() = requireView().findViewById<View>(R.id.tv_dedicated_premium) as TextView
    private val premiumXmlFooterView: View
        get() = requireView().findViewById<View>(R.id.lyt_load_old_premium)

    private val localeHelper = LanguageHelper(1)
    private val tvPremiumTitle: TextView
        get() = requireView().findViewById<View>(R.id.tv_premium_title) as TextView
    private val tvPremiumTitle2: TextView
        get() = requireView().findViewById<View>(R.id.tv_premium_title2) as TextView
    private val tvTipTitle: TextView
        get() = requireView().findViewById<View>(R.id.tv_tip_title) as TextView
    private val tvTipContent: TextView
        get() = requireView().findViewById<View>(R.id.tv_tip_content) as TextView
    private val tvFooterLeft: TextView
        get() = requireView().findViewById<View>(R.id.lyt_load_old_premium_left) as TextView
    private val tvFooterRight: TextView
        get() = requireView().findViewById<View>(R.id.lyt_load_old_premium_right) as TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        localeHelper.b()
        return inflater.inflate(R.layout.premium_list_frag2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposeAll()
        // clear() rather than dispose() leaves the container reusable if the fragment gets a new
        // view and onViewCreated runs again.
        disposables.clear()

        // Notify other activities that my account status was changed.
        LocalBroadcaster.getInstance(requireContext())
            .sendBroadcast(Intent("elritix.intent.action.ACTION_USER_DATA_UPDATE"))
    }

    override fun onResume() {
        super.onResume()
        // Only the exact, case-sensitive value "zh-cn" selects the China locale; any other value,
        // null included, selects Taiwan.
        LanguageHelper.e(if (HeaderValues.f == "zh-cn") Locale.CHINA else Locale.TAIWAN, requireContext())
        localeHelper.d(requireContext())
        // The footer labels are re-localized on every resume, starting from whatever text they
        // currently hold.
        tvFooterLeft.text = StringUtils.localize(tvFooterLeft.text.toString())
        tvFooterRight.text = StringUtils.localize(tvFooterRight.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables.add(
            viewModel.listSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe { handleState(it, false) }
        )

        disposables.add(
            viewModel.userInfoSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe { setupUserInfo(it) }
        )

        // Old-list results go to the same handler as the main list; the true flag makes them
        // append instead of replacing.
        disposables.add(
            viewModel.oldListSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe { handleState(it, true) }
        )

        viewToolbar.title = StringUtils.localize(getString(R.string.premium_list_toolbar_title))
        viewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        viewToolbar.setNavigationOnClickListener { this.requireActivity().finish() }

        // Starting from an empty list makes the adapter.data emptiness checks in handleState
        // reflect only results for this view.
        adapter.setNewData(ArrayList())
        refreshLayout.setScollUpChild(recyclerView)
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(SpacingItemDecoration(5))
        statusLayout.setErrorListener { viewModel.refresh() }
        adapter.bindToRecyclerView(recyclerView)
        adapter.disableLoadMoreIfNotFullPage()
        // The adapter calls this listener whenever it wants another page, but loadMoreListPage
        // does nothing while loadedCount is -1, so only the old list pages.
        adapter.setOnLoadMoreListener({ loadMoreListPage() }, recyclerView)
        adapter.setOnItemChildClickListener { adapter, view, position -> handleClick(adapter, view, position) }

        // The footer inside the list and the in-layout view below are two separate entry points
        // into the old list, and each uses a different request path.
        premiumFooterView = View.inflate(requireContext(), R.layout.premium_list_footer, null)
        adapter.addFooterView(premiumFooterView)
        disposables.add(
            premiumFooterView.clicks()
                .subscribe { handleViewAllOldPremiumClicks() }
        )

        disposables.add(
            premiumXmlFooterView.clicks()
                .subscribe { handleOldPremiumListClicks() }
        )
        tvPremiumTitle.text = StringUtils.localize(tvPremiumTitle.text.toString())
        tvPremiumTitle2.text = StringUtils.localize(tvPremiumTitle2.text.toString())
        tvTipTitle.text = StringUtils.localize(tvTipTitle.text.toString())
        tvTipContent.text = StringUtils.localize(tvTipContent.text.toString())
        // Loading starts once the subjects above are subscribed: results answered before the view
        // existed were lost (publish subjects).
        viewModel.refresh()
    }

    private fun setupUserInfo(userInfo: User) {
        tvPremium.text = userInfo.premiumCount.toString()
        tvDedicatedPremium.text = userInfo.dedicatedPremiumCount.toString()
    }

    /**
     * @param pair BookExtensionPair
     * @param isAppend Boolean, true if this is old premium list update
     */
    private fun handleState(pair: BookExtensionPair<*>, isAppend: Boolean) {
        // Loading, Loaded and ExtensionType are matched by equality as single values, while
        // ErrorInfo is matched by type so that its message and code can be read.
        when (val state = pair.state) {
            Loading -> {
                statusLayout.setStatus(0)
            }
            Loaded -> {
                // With nothing loaded, the main list also shows the in-layout old-list link.
                if (adapter.data.isEmpty()) {
                    statusLayout.setStatus(1)
                    if (!isAppend) {
                        premiumXmlFooterView.setVisibility(View.VISIBLE)
                    }
                } else {
                    statusLayout.setStatus(3)
                }
                refreshLayout.isRefreshing = false
                // For the old list, loadMoreEnd tells the adapter there are no more pages; the
                // main list is a single page, so load-more is turned off and the in-list footer is
                // offered instead.
                if (isAppend) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                    adapter.setEnableLoadMore(false)
                    premiumFooterView.visibility = View.VISIBLE
                }
            }
            ExtensionType -> {
                // Unchecked cast; null data skips the list update, but refreshing still stops and
                // the status is still set.
                val bookList = pair.data as List<PremiumDetail>?
                if (bookList !== null) {
                    // The adapter is in the loading state during a load-more, so that page is
                    // appended; otherwise, for example after a pull-to-refresh, the rows are
                    // replaced.
                    if (adapter.isLoading) {
                        adapter.addData(bookList)
                    } else {
                        adapter.setNewData(bookList)
                        if (!isAppend) {
                            // A fresh main list resets paging, so the old list resumes only
                            // through a footer click.
                            loadedCount = -1
                        }
                    }
                    if (isAppend) {
                        // Each old-list page moves the offset forward by its size, e.g. 20 + 15
                        // gives 35 for the next request.
                        loadedCount += bookList.size
                    }
                }
                refreshLayout.isRefreshing = false
                adapter.loadMoreComplete()
                statusLayout.setStatus(3)
            }
            is ErrorInfo -> {
                val msg = l_2.m(requireContext(), state.message, state.code)
                // With no rows on screen, the error is shown through the status layout, whose
                // error listener calls refresh; with rows present, msg goes to i_2.u and the rows
                // stay.
                if (adapter.data.size == 0) {
                    statusLayout.setStatus(2)
                } else {
                    i_2.u(requireContext(), msg)
                }
                // Marks the pending load-more as failed so that the adapter leaves its loading
                // state.
                adapter.loadMoreFail()
                refreshLayout.isRefreshing = false
            }
        }
    }

    private fun loadMoreListPage() {
        // A value of -1 means paging has not been started, so the adapter's load-more request is
        // dropped.
        loadedCount.takeUnless { it == -1 }?.let {
            viewModel.requestOldPremiumList(it)
        }
    }

    private fun handleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
        }
    }

    private fun handleViewAllOldPremiumClicks() {
        // Setting 0 lets the next load-more pass the -1 guard and request the old list from offset
        // 0.
        loadedCount = 0
        adapter.setEnableLoadMore(true)
        // This puts the adapter into the loading state, so the page that arrives is appended after
        // the main rows via addData.
        adapter.notifyLoadMoreToLoading()
        recyclerView.scrollBy(0, 0)
        premiumFooterView.visibility = View.GONE
    }

    private fun handleOldPremiumListClicks() {
        adapter.setEnableLoadMore(true)
        // This request is made directly, without the adapter's loading state, so the result
        // replaces the list through setNewData.
        viewModel.requestOldPremiumList(0)
        premiumFooterView.visibility = View.GONE
        premiumXmlFooterView.visibility = View.GONE
    }

    /**
     * Screen name read by the ScreenAutoTracker page tracking.
     */
    override fun getScreenUrl(): String {
        return "vouchers_history"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Uses the same name as the title property, so the tracked page and its title match.
        return AdUtils.createJsonObject("\$title", "vouchers_history")
    }
}

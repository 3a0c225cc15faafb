/*
 * Shows the premium list screen: a header with premium counts, a RecyclerView of PremiumItem rows
 * fed by PremiumListAdapter2, and two footers that open a paged list of older items.
 * PremiumViewModel's subjects push BookExtensionPair states, and renderState turns them into
 * status-layout, refresh and load-more changes; isLoadMore tells the older list apart from the
 * main one. The offset field links the footers, the load-more listener and renderState: it stays
 * at DEFAULT_OFFSET until paging starts, then grows by each older page's size. All subscriptions
 * are collected in disposables and are cleared, together with the view model's, in onDestroyView.
 */
package com.evbetor.app.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import util.StringUtils
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.credentials.v_2
import com.evbetor.app.R
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.google.android.play.core.appupdate.HeaderValues
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import rx.scheduler.SchedulerProvider
import kotterknife.e
import androidx.room.LanguageHelper
import broadcast.LocalBroadcaster
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import resource.Loaded
import sc.Loading
import app.model.PremiumDetail as PremiumItem
import java.util.ArrayList
import java.util.Locale

class PremiumListFragment2 : Fragment() {

    companion object {
        /**
         * While offset holds this value, paging of older items has not started and the load-more
         * listener requests nothing.
         */
        private const val DEFAULT_OFFSET = -1
    }

    private val mViewRefresh by e<ScrollChildSwipeRefreshLayout>(R.id.swipe_refresh_layout)
    private val mViewList by e<RecyclerView>(R.id.list)
    private val mViewStatus by e<StatusLayout>(R.id.status_layout)
    private val mViewToolbar by e<Toolbar>(R.id.toolbar)
    private lateinit var mPremiumFooterView: View
    private val mPremiumXmlFooterView by e<View>(R.id.premiumFooterView)
    private val mViewModel: PremiumViewModel by lazy {
        PremiumViewModel(
            v_2.r0(),
            v_2.b()
        )
    }
    private val adapter = PremiumListAdapter2()
    private val disposables = CompositeDisposable()
    private var offset = DEFAULT_OFFSET
    private var locale: Locale = Locale.TAIWAN
    private val localeManager = LanguageHelper(1)

    // Header
    private val tvPremium by e<TextView>(R.id.tvPremium)
    private val tvDedicatedPremium by e<TextView>(R.id.tvDedicatedPremium)

    // Header - Premium Preference
    private val tvPremiumTitle by e<TextView>(R.id.tvPremiumTitle)
    private val tvPremiumTitle2 by e<TextView>(R.id.tvPremiumTitle2)
    private val tvTipTitle by e<TextView>(R.id.tvTipTitle)
    private val tvTipContent by e<TextView>(R.id.tvTipContent)

    // FooterView
    private val tvFooterLeft by e<TextView>(R.id.tvFooterLeft)
    private val tvFooterRight by e<TextView>(R.id.tvFooterRight)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first refresh is requested on attach, before onViewCreated subscribes to the view
        // model's subjects.
        mViewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        localeManager.b()
        return inflater.inflate(R.layout.fragment_premium_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are ended before the view goes away so that no callback touches released
        // views. A local broadcast with the user-data-update action is sent afterwards.
        mViewModel.disposeAll()
        disposables.clear()

        val context = requireContext()
        val intent = Intent("elritix.intent.action.ACTION_USER_DATA_UPDATE")
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()
        // Locale.CHINA is picked only when HeaderValues.f equals "zh-cn"; any other value, null
        // included, gives Locale.TAIWAN.
        locale = if (HeaderValues.f == "zh-cn") {
            Locale.CHINA
        } else {
            Locale.TAIWAN
        }
        val context = requireContext()
        LanguageHelper.e(locale, context)
        localeManager.d(context)

        // The footer texts are re-read from the views and passed through StringUtils.toMsgUpdate
        // on every resume, not only once.
        tvFooterLeft.text = StringUtils.toMsgUpdate(tvFooterLeft.text.toString())
        tvFooterRight.text = StringUtils.toMsgUpdate(tvFooterRight.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The main list renders with isLoadMore false and the older list with true. Both observe
        // on the UI scheduler because renderState changes views.
        val sub1 = mViewModel.listSubject.hide()
            .observeOn(SchedulerProvider.ui())
            .subscribe { renderState(it, false) }

        disposables.add(sub1)

        val sub2 = mViewModel.userInfoSubject.hide()
            .observeOn(SchedulerProvider.ui())
            .subscribe {
                tvPremium.text = it.premiumCount.toString()
                tvDedicatedPremium.text = it.dedicatedPremiumCount.toString()
            }

        disposables.add(sub2)

        val sub3 = mViewModel.oldListSubject.hide()
            .observeOn(SchedulerProvider.ui())
            .subscribe { renderState(it, true) }

        disposables.add(sub3)

        mViewToolbar.title = StringUtils.toMsgUpdate(getString(R.string.account_menu_premium_zone))
        mViewToolbar.setNavigationIcon(R.drawable.ic_back_material_light)
        mViewToolbar.setNavigationOnClickListener { requireActivity().finish() }

        adapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener { mViewModel.refresh() }

        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.addItemDecoration(SpacingItemDecoration(5))
        mViewStatus.setErrorListener { mViewModel.refresh() }

        adapter.bindToRecyclerView(mViewList)
        adapter.disableLoadMoreIfNotFullPage()
        // Load-more asks for older items at the current offset and does nothing while offset is
        // DEFAULT_OFFSET, so reaching the end of the main list cannot start paging by itself.
        adapter.setOnLoadMoreListener(
            { offset.takeUnless { it == DEFAULT_OFFSET }?.let { mViewModel.requestOldPremiumList(it) } },
            mViewList
        )
        adapter.setOnItemChildClickListener { _, _, _ -> }

        mPremiumFooterView = View.inflate(requireContext(), R.layout.premium_list_footer, null)
        adapter.addFooterView(mPremiumFooterView)

        // The adapter footer sets offset to 0 so that the load-more listener starts paging from
        // the beginning, and then hides itself. renderState shows it again after the next
        // main-list Loaded state.
        val sub4 = mPremiumFooterView.clicks()
            .subscribe {
                offset = 0
                adapter.setEnableLoadMore(true)
                adapter.notifyLoadMoreToLoading()
                mPremiumFooterView.visibility = View.GONE
            }

        disposables.add(sub4)

        // The layout footer requests the first older page directly and hides both footers. Unlike
        // the adapter footer, it leaves offset unchanged.
        val sub5 = mPremiumXmlFooterView.clicks()
            .subscribe {
                adapter.setEnableLoadMore(true)
                mViewModel.requestOldPremiumList(0)
                mPremiumFooterView.visibility = View.GONE
                mPremiumXmlFooterView.visibility = View.GONE
            }

        disposables.add(sub5)

        tvPremiumTitle.text = StringUtils.toMsgUpdate(tvPremiumTitle.text.toString())
        tvPremiumTitle2.text = StringUtils.toMsgUpdate(tvPremiumTitle2.text.toString())
        tvTipTitle.text = StringUtils.toMsgUpdate(tvTipTitle.text.toString())

        tvTipContent.text = StringUtils.toMsgUpdate(tvTipContent.text.toString())
    }

    /**
     * Maps one BookExtensionPair state onto the views. isLoadMore is true for older-list states
     * and false for main-list states.
     */
    fun renderState(
        resource: BookExtensionPair<*>,
        isLoadMore: Boolean
    ) {
        when (resource.state) {
            Loading -> {
                mViewStatus.setStatus(0)
            }
            Loaded -> {
                // An empty adapter gets status 1, and on the main list it also shows the layout
                // footer offering older items; a non-empty adapter gets status 3.
                if (adapter.data.isEmpty()) {
                    mViewStatus.setStatus(1)
                    if (!isLoadMore) {
                        mPremiumXmlFooterView.visibility = View.VISIBLE
                    }
                } else {
                    mViewStatus.setStatus(3)
                }
                mViewRefresh.setRefreshing(false)

                // After a main-list load, load-more is switched off and the adapter footer is
                // shown, so older items come only on request. After an older page, loadMoreEnd
                // marks paging as finished.
                if (!isLoadMore) {
                    adapter.loadMoreComplete()
                    adapter.setEnableLoadMore(false)
                    mPremiumFooterView.visibility = View.VISIBLE
                } else {
                    adapter.loadMoreEnd()
                }
            }
            ExtensionType -> {
                val data = resource.data as List<PremiumItem>?
                if (data != null) {
                    // Data that arrives while the adapter is loading more is appended. Otherwise
                    // it replaces the list, and a main-list replacement resets offset, so paging
                    // must be restarted from a footer.
                    if (adapter.isLoading) {
                        adapter.addData(data)
                    } else {
                        adapter.setNewData(data)
                        if (!isLoadMore) {
                            offset = DEFAULT_OFFSET
                        }
                    }
                    // For example, offset 0 and a 20-item older page move offset to 20, so the
                    // next load-more requests from 20.
                    if (isLoadMore) {
                        offset += data.size
                    }
                }
                mViewRefresh.setRefreshing(false)
                adapter.loadMoreComplete()
                mViewStatus.setStatus(3)
            }
            is ErrorInfo -> {
                val context = requireContext()
                val error = resource.state as ErrorInfo
                val msg = com.facebook.appevents.l_2.m(context, error.message, error.code)
                // Status 2 is set only when nothing is listed. With items on screen, the message
                // built from the error's message and code is passed on instead, and the list stays
                // visible.
                if (adapter.data.size == 0) {
                    mViewStatus.setStatus(2)
                } else {
                    com.facebook.appevents.i_2.u(requireContext(), msg)
                }
                adapter.loadMoreFail()
                mViewRefresh.setRefreshing(false)
            }
        }
    }

}

package com.evbetor.app.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatHintHelper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.u0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.v_2
import com.dorteno.app.ui.search.result.ExitHintClickListener
import com.dorteno.app.ui.search.result.ItemChildClickListener
import com.dorteno.app.ui.search.result.StatusErrorListener
import com.evbetor.app.R
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.ui.accountcenter.record.subscribe.LoadMoreListener
import com.evbetor.app.ui.accountcenter.userinfo.TextViewHelper
import com.evbetor.app.ui.booktopic.RefreshListener
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.elritix.data.network.LanguageConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.b_2 as Functions
import if_.SchedulerProvider
import kotterknife.e
import rc.FooterClickConsumer
import sb.Resource
import sb.ResourceState
import ub.AppConfig
import vb.ErrorMessages
import yd.PremiumItem
import ye.LocaleManager
import z2.SubscriptionListener
import java.util.ArrayList
import java.util.Locale

class PremiumListFragment2 : Fragment() {

    companion object {
        /**
         * Offset after a fresh load; a load-more page of 20 items takes it from -1 to 19.
         */
        private const val DEFAULT_OFFSET = -1
    }

    private val mViewRefresh by e<ScrollChildSwipeRefreshLayout>(R.id.swipe_refresh_layout)
    private val mViewList by e<RecyclerView>(R.id.list)
    private val mViewStatus by e<StatusLayout>(R.id.status_layout)
    private val mViewToolbar by e<Toolbar>(R.id.toolbar)
    private lateinit var mPremiumFooterView: View
    private val mPremiumXmlFooterView by e<View>(R.id.premiumFooterView)
    private val mViewModel: PremiumListViewModel by lazy {
        PremiumListViewModel(
            AppConfig.providePremiumRepository(),
            AppConfig.provideUserRepository()
        )
    }
    private val adapter = PremiumListAdapter2()
    private val disposables = CompositeDisposable()
    private var offset = DEFAULT_OFFSET
    /**
     * Placeholder until onResume picks the locale from LanguageConfig.
     */
    private var locale: Locale = Locale.TAIWAN
    private val localeManager = LocaleManager()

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
        mViewModel.attach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        localeManager.prepare()
        return inflater.inflate(R.layout.fragment_premium_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.detach()
        disposables.e()

        // requireContext still works here because onDestroyView runs before the fragment detaches.
        // The user-data-update intent goes out every time the view is torn down.
        val context = requireContext()
        val intent = Intent("elritix.intent.action.ACTION_USER_DATA_UPDATE")
        p0.a_2.a(context).c(intent)
    }

    override fun onResume() {
        super.onResume()
        // Only the exact lowercase "zh-cn" selects CHINA; any other value, including "zh-CN",
        // falls back to TAIWAN.
        locale = if (LanguageConfig.language == "zh-cn") {
            Locale.CHINA
        } else {
            Locale.TAIWAN
        }
        // Applied on every resume, so a language change made on another screen takes effect on
        // return.
        val context = requireContext()
        localeManager.setLocale(locale, context)
        localeManager.applyLocale(context)

        TextViewHelper.applyText(tvFooterLeft, tvFooterLeft)
        tvFooterRight.text = AppCompatHintHelper.k(tvFooterRight.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sub1 = RxUtils.asObservable(mViewModel.premiumList, mViewModel.premiumList)
            .j(SchedulerProvider.ui())
            .n(FlipAnimationSubscriber(this), Functions.e, Functions.c, Functions.d)

        disposables.add(sub1)

        val sub2 = RxUtils.asObservable(mViewModel.actionResult, mViewModel.actionResult)
            .j(SchedulerProvider.ui())
            .n(SubscriptionListener(this), Functions.e, Functions.c, Functions.d)

        disposables.add(sub2)

        val sub3 = RxUtils.asObservable(mViewModel.pagedPremiumList, mViewModel.pagedPremiumList)
            .j(SchedulerProvider.ui())
            .n(PremiumListUpdateListener(this, 1), Functions.e, Functions.c, Functions.d)

        disposables.add(sub3)

        mViewToolbar.title = AppCompatHintHelper.k(getString(R.string.account_menu_premium_zone))
        mViewToolbar.setNavigationIcon(R.drawable.ic_back_material_light)
        mViewToolbar.setNavigationOnClickListener(ExitHintClickListener(this))

        // Starts with an empty list so renderState's empty and size checks have data to read
        // before the first result.
        adapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener(RefreshListener(this))

        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.g(PremiumItemDecoration())
        mViewStatus.setErrorListener(StatusErrorListener(this))

        // BaseQuickAdapter needs the RecyclerView bound before disableLoadMoreIfNotFullPage, which
        // throws otherwise.
        adapter.bindToRecyclerView(mViewList)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setOnLoadMoreListener(
            LoadMoreListener(this),
            mViewList
        )
        adapter.setOnItemChildClickListener(ItemChildClickListener(this))

        // Inflated without a parent, so the layout's root layout_ attributes are ignored.
        // renderState's Empty branch reads this lateinit view, so it must be set before any Empty
        // state renders.
        mPremiumFooterView = View.inflate(requireContext(), R.layout.premium_list_footer, null)
        adapter.addFooterView(mPremiumFooterView)

        val sub4 = u0_2.a(mPremiumFooterView)
            .n(PremiumListUpdateListener(this, 0), Functions.e, Functions.c, Functions.d)

        disposables.add(sub4)

        val sub5 = u0_2.a(mPremiumXmlFooterView)
            .n(FooterClickConsumer(this), Functions.e, Functions.c, Functions.d)

        disposables.add(sub5)

        TextViewHelper.applyText(tvPremiumTitle, tvPremiumTitle)
        TextViewHelper.applyText(tvPremiumTitle2, tvPremiumTitle2)
        TextViewHelper.applyText(tvTipTitle, tvTipTitle)

        tvTipContent.text = AppCompatHintHelper.k(tvTipContent.text.toString())
    }

    fun renderState(
        resource: Resource<List<PremiumItem>>,
        isLoadMore: Boolean
    ) {
        when (resource.status) {
            ResourceState.Loading -> {
                mViewStatus.setStatus(0)
            }
            ResourceState.Empty -> {
                // With no rows the empty status shows; rows already present stay visible. The XML
                // footer appears only for a fresh load.
                if (adapter.data.isEmpty()) {
                    mViewStatus.setStatus(1)
                    if (!isLoadMore) {
                        mPremiumXmlFooterView.visibility = View.VISIBLE
                    }
                } else {
                    mViewStatus.setStatus(3)
                }
                mViewRefresh.setRefreshing(false)

                // A fresh empty result turns load-more off; an empty load-more page marks the end
                // of the list instead.
                if (!isLoadMore) {
                    adapter.loadMoreComplete()
                    adapter.setEnableLoadMore(false)
                    mPremiumFooterView.visibility = View.VISIBLE
                } else {
                    adapter.loadMoreEnd()
                }
            }
            ResourceState.Success -> {
                val data = resource.data
                // Null data leaves the list and offset as they are, but refreshing still stops.
                if (data != null) {
                    // A load-more in progress appends; otherwise the page replaces the list. The
                    // offset resets only on a fresh load and grows by the page size only on
                    // load-more.
                    if (adapter.isLoading) {
                        adapter.addData(data)
                    } else {
                        adapter.setNewData(data)
                        if (!isLoadMore) {
                            offset = DEFAULT_OFFSET
                        }
                    }
                    if (isLoadMore) {
                        offset += data.size
                    }
                }
                mViewRefresh.setRefreshing(false)
                adapter.loadMoreComplete()
                mViewStatus.setStatus(3)
            }
            is ResourceState.Error -> {
                val context = requireContext()
                val error = resource.status as ResourceState.Error
                val msg = ErrorMessages.resolve(context, error.code, error.desc)
                // Full-screen error only when nothing is listed; otherwise the rows stay on
                // screen.
                if (adapter.data.size == 0) {
                    mViewStatus.setStatus(2)
                } else {
                    v_2.f(getContext(), msg)
                }
                // Marks the pending load-more as failed in both cases.
                adapter.loadMoreFail()
                mViewRefresh.setRefreshing(false)
            }
        }
    }

}

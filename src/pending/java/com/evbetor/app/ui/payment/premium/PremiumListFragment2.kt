/*
 * Shows the user's premium counts and a list of premium records filled from two view-model
 * streams: oldPremiumList, loaded on attach, on pull-to-refresh and on error retry, and
 * premiumList, paged by the adapter's load-more callback. Both streams feed handleState, whose
 * loadMore flag says which one sent the state and so decides paging, offset and footers.
 * Subscriptions are made in onViewCreated and cleared in onDestroyView, which also broadcasts a
 * user-data update. onResume picks a locale from LanguageConfig and reapplies it.
 */
package com.evbetor.app.ui.payment.premium

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.config.language.LanguageConfig
import com.core.domain.model.PremiumDetail
import com.core.domain.model.User
import com.evbetor.app.ui.premium.PremiumListAdapter2
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.reader.app.error.ErrorMessages
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import com.reader.app.ui.payment.premium.PremiumListViewModel
import com.reader.app.util.AppUtils
import com.mirotro.academy.R
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import androidx.room.LanguageHelper
import app.util3.AppUtils as DensityUtils
import java.util.ArrayList
import java.util.Locale

class PremiumListFragment2 : Fragment() {

    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.premium_list_refresh)
    private val mViewList: RecyclerView by bindView(R.id.premium_list_view)
    private val mViewStatus: StatusLayout by bindView(R.id.premium_list_status)
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)

    private val mAdapter = PremiumListAdapter2()

    /**
     * Built on first use, which is onAttach, so it exists before any view is created.
     */
    private val mViewModel: PremiumListViewModel by lazy {
        PremiumListViewModel(AppUtils.provideRepository(), AppUtils.provideUserStore())
    }

    private val mCompositeDisposable = CompositeDisposable()

    private val tvPremium: TextView by bindView(R.id.tv_premium)
    private val tvDedicatedPremium: TextView by bindView(R.id.tv_dedicated_premium)

    /**
     * Inflated in onViewCreated and added as the adapter footer; handleState makes it visible once
     * the old list completes.
     */
    private lateinit var mPremiumFooterView: View
    /**
     * Part of the fragment layout, unlike mPremiumFooterView; handleState shows it only when the
     * old list completes with nothing listed.
     */
    private val mPremiumXmlFooterView: View by bindView(R.id.lyt_load_old_premium)
    private val tvPremiumTitle: TextView by bindView(R.id.tv_premium_title)
    private val tvPremiumTitle2: TextView by bindView(R.id.tv_premium_title2)
    private val tvTipTitle: TextView by bindView(R.id.tv_tip_title)
    private val tvTipContent: TextView by bindView(R.id.tv_tip_content)
    private val tvFooterLeft: TextView by bindView(R.id.lyt_load_old_premium_left)
    private val tvFooterRight: TextView by bindView(R.id.lyt_load_old_premium_right)

    /**
     * Offset passed to loadPremiumList. It is reset to -1 whenever the old list replaces the rows
     * and grows by each premiumList page size; e.g. after the reset a 20-item page makes it 19,
     * which the next load-more sends.
     */
    private var mOffset = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts the first load before any view exists; refresh and error retry reuse the same
        // call.
        mViewModel.loadOldPremiumList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mLocaleManager.b()
        return inflater.inflate(R.layout.premium_list_frag2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels loads still running in the view model, since their results would target views
        // that are gone.
        mViewModel.disposables.clear()
        // clear(), not dispose(), so the same container can take new subscriptions if the view is
        // recreated.
        mCompositeDisposable.clear()
        // 通知刷新用户数据
        val context = requireContext()
        val intent = Intent("elritix.intent.action.ACTION_USER_DATA_UPDATE")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    var locale: Locale = Locale.TAIWAN
    private val mLocaleManager = LanguageHelper(0)
    override fun onResume() {
        super.onResume()
        // Only the exact value "zh-cn" selects CHINA; any other language falls back to TAIWAN.
        if (LanguageConfig.language == "zh-cn") {
            this.locale = Locale.CHINA
        } else {
            this.locale = Locale.TAIWAN
        }

        // 按当前语言生成context并更新
        val context = requireContext()
        mLocaleManager.e(this.locale, context)
        mLocaleManager.d(context);

        // Runs on every resume, so each return re-applies AppHelpers.K2 to the text left by the
        // previous pass.
        tvFooterLeft.text = AppHelpers.K2(tvFooterLeft.text.toString())
        tvFooterRight.text = AppHelpers.K2(tvFooterRight.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mCompositeDisposable.add(
                mViewModel.premiumList.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            handleState(it, true)
                        })
        mCompositeDisposable.add(mViewModel.user.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupUserInfo))

        // 第二个list，总是显示完去，无分页
        mCompositeDisposable.add(
                mViewModel.oldPremiumList.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            handleState(it, false)
                        })

        mViewToolbar.title = AppHelpers.K2(getString(R.string.premium_list_toolbar_title))
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        mAdapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        // Pull-to-refresh reloads only the old list; its SUCCESS replaces the rows and resets
        // mOffset.
        mViewRefresh.setOnRefreshListener {
            mViewModel.loadOldPremiumList()
        }
        mViewList.adapter = mAdapter
        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The first row gets 12dp above it, the rest 6dp, and every row 12dp at each side;
            // e.g. three rows have top gaps of 12, 6 and 6 dp.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val gapH = DensityUtils.dpToPx(12)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = gapH
                } else {
                    outRect.top = DensityUtils.dpToPx(6)
                }
                outRect.left = gapH
                outRect.right = gapH
            }
        })


        mViewStatus.setErrorListener { mViewModel.loadOldPremiumList() }
        mAdapter.bindToRecyclerView(mViewList)
        // 少于一页
        mAdapter.disableLoadMoreIfNotFullPage();
        // Each page request sends the current mOffset, which handleState advances on the paged
        // stream's SUCCESS.
        mAdapter.setOnLoadMoreListener({ mViewModel.loadPremiumList(mOffset) }, mViewList)
        mAdapter.setOnItemChildClickListener { _, view, pos ->
            if (view.id != R.id.item_character_text) {
                return@setOnItemChildClickListener
            }
            UIUtils.goCharacter(activity, mAdapter.data[pos].characterId)
        }

        // Inflated without a parent because the adapter adds it as a footer row.
        mPremiumFooterView = View.inflate(requireContext(), R.layout.premium_list_footer, null)
        mAdapter.addFooterView(mPremiumFooterView)
        // Each click event emitted by AppHelpers.C for the footer is passed on to
        // goPremiumHistory.
        mCompositeDisposable.add(
                AppHelpers.C(mPremiumFooterView).subscribe { UIUtils.goPremiumHistory(requireActivity(), it) })
        // 老版本月票
        mCompositeDisposable.add(
                AppHelpers.C(mPremiumXmlFooterView).subscribe {
                    val intent = OldPremiumListActivity.getStartIntent(requireContext())
                    startActivity(intent)
                })

        tvPremiumTitle.text = AppHelpers.K2(tvPremiumTitle.text.toString())
        tvPremiumTitle2.text = AppHelpers.K2(tvPremiumTitle2.text.toString())
        tvTipTitle.text = AppHelpers.K2(tvTipTitle.text.toString())
        tvTipContent.text = AppHelpers.K2(tvTipContent.text.toString())
    }

    private fun setupUserInfo(user: User) {
        tvPremium.text = user.premiumCount.toString()
        tvDedicatedPremium.text = user.dedicatedPremiumCount.toString()
    }

    /**
     * Both streams drive the same StatusLayout codes: 0 while loading, 1 on COMPLETE with no rows,
     * 2 on an error with no rows, and 3 on COMPLETE with rows and after every SUCCESS.
     */
    private fun handleState(state: Resource<List<PremiumDetail>>, loadMore: Boolean) {
        when (state.status) {
            ResourceStatus.LOADING -> {
                mViewStatus.setStatus(0)
            }
            ResourceStatus.COMPLETE -> {
                // Emptiness is checked on the adapter, which holds rows from both streams, so a
                // stream that completes with nothing still shows content if the other filled it.
                if (mAdapter.data.isEmpty()) {
                    mViewStatus.setStatus(1)

                    // 显示老versionbutton
                    if (!loadMore) {
                        mPremiumXmlFooterView.visibility = View.VISIBLE
                    }
                } else {
                    mViewStatus.setStatus(3)
                }
                mViewRefresh.isRefreshing = false

                // Completion of the old list ends paging: load-more is switched off and the
                // history footer is shown; completion of the paged list marks the end instead.
                if (!loadMore) {
                    mAdapter.loadMoreComplete()
                    mAdapter.setEnableLoadMore(false)
                    mPremiumFooterView.visibility = View.VISIBLE
                } else {
                    mAdapter.loadMoreEnd()
                }

            }
            ResourceStatus.SUCCESS -> {
                val data = state.data
                if (data != null) {
                    // While a load-more is pending the page is appended; otherwise it replaces all
                    // rows.
                    if (mAdapter.isLoading) {
                        mAdapter.addData(data)
                    } else {
                        mAdapter.setNewData(data)
                        if (!loadMore) {
                            mOffset = -1
                        }
                    }
                    // Only paged results advance the offset, whether appended or replacing; e.g.
                    // mOffset 19 plus a 20-item page gives 39.
                    if (loadMore) {
                        mOffset += data.size
                    }
                }
                mViewRefresh.isRefreshing = false
                mAdapter.loadMoreComplete()
                mViewStatus.setStatus(3)
            }
            is ResourceStatus.Error -> {
                val error = state.status as ResourceStatus.Error
                val msg = ErrorMessages.resolve(requireContext(), error.code, error.msg)
                // With nothing listed, the error replaces the list as status 2. Otherwise the rows
                // stay and msg goes to AppHelpers.P1.
                if (mAdapter.data.size == 0) {
                    mViewStatus.setStatus(2)
                } else {
                    AppHelpers.P1(context, msg)
                }
                // Marks the pending load-more as failed whichever stream failed.
                mAdapter.loadMoreFail()
                mViewRefresh.isRefreshing = false

            }

        }
    }

    companion object
}

/*
 * Shows ranking categories as tabs over a ViewPager, with one RankingListFragment page per
 * RankingTab. onAttach reads section and rank_id from the arguments. onViewCreated subscribes to
 * the view model's tab-list and error subjects, wires the toolbar and tabs, and only then requests
 * the list. Each tab-list emission refills the pager adapter, selects the tab that holds the
 * requested rank and styles every tab's custom view. An error hides the strip and leaves a retry
 * through RankingClickListener. The subscriptions live in disposables and are cleared together
 * with the view.
 */
package com.torletor.app.ui.ranking

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.credentials.v_2
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.facebook.appevents.i_2
import com.google.android.material.tabs.TabLayout
import com.evbetor.app.BaseTrackFragment
import com.evbetor.app.widget.StatusLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.data.RankingDataRepository
import com.elritix.domain.model.RankingTab
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import imageloader.ImageOptions
import kotterknife.bindView
import util.StringUtils
import rx.scheduler.RxSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class RankingFragment : BaseTrackFragment() {

    companion object

    /**
     * These defaults hold until onAttach reads the arguments. Both are copied into the view model
     * and the adapter at their first access, so they must be set before that.
     */
    private var section = 1
    private var rankId = 0

    /**
     * Built on first access with the section current at that moment. The fragment first touches it
     * in onViewCreated, after onAttach has set section; RankingClickListener also reaches it.
     */
    val mViewModel: RankingViewModel by lazy {
        val store = v_2.store
        val repository = RankingDataRepository(store)
        RankingViewModel(repository, section)
    }
    /**
     * Holds the two subject subscriptions made in onViewCreated. clear in onDestroyView disposes
     * them but leaves the composite usable, so a recreated view can subscribe again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Public so RankingClickListener can reset it on retry. bindView looks the view up by id on
     * access, so it is only usable while the fragment's view exists.
     */
    val mViewStatus: StatusLayout by bindView(R.id.ranking_status)
    val mViewTypeList: TabLayout by bindView(R.id.ranking_type_tab)
    private val mViewPager: ViewPager by bindView(R.id.ranking_type_pager)
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    private val mToolbarTitle: TextView by bindView(R.id.toolbar_title)
    override fun getPageName(): String =
        "ranking"

    /**
     * Created on first access, at the adapter assignment in onViewCreated, with copies of section
     * and rankId. tabs starts empty, so the pager has no pages until the first tab list arrives.
     */
    private val mRankingAdapter: RankingPagerAdapter by lazy {
        RankingPagerAdapter(childFragmentManager).apply {
            section = this@RankingFragment.section
            rankId = this@RankingFragment.rankId
            tabs = listOf()
        }
    }

    /**
     * A null view is ignored. requireContext means this may run only while the fragment is
     * attached.
     */
    fun tintIcon(view: AppCompatImageView?, @ColorRes colorResId: Int) {
        view?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorResId))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When an argument is missing, the default is kept: section 1 and rank_id 0.
        arguments?.run {
            section = getInt("section", 1)
            rankId = getInt("rank_id", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ts_ranking_frag, container, false)
    }

    /**
     * Runs the view model's e() and disposes the subject subscriptions, so no later emission
     * touches views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.e()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide() keeps subscribers from reaching the subject itself. Results are delivered on the
        // scheduler returned by RxSchedulers.getScheduler().
        disposables.add(mViewModel.rankingTypeListSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe {
                    // An earlier error may have hidden the strip.
                    mViewTypeList.setVisibility(View.VISIBLE)
                    mViewStatus.setStatus(3)
                    // Replacing tabs and calling notifyDataSetChanged rebuilds the pager and,
                    // through setupWithViewPager, the TabLayout. The tabs that getTabAt returns
                    // below exist only after this call.
                    mRankingAdapter.tabs = it
                    mRankingAdapter.notifyDataSetChanged()

                    // the last tab whose selections contain the requested rank
                    var rankingTab: RankingTab? = null
                    it.forEach { tab ->
                        for (select in tab.rankingSelectList) {
                            if (select.rankId == rankId) {
                                rankingTab = tab
                                break
                            }
                        }
                    }

                    // indexOf(null) gives -1. Example: with tabs A, B, C and the rank in B,
                    // indexOf is 1 and the first branch opens page 1. A match in A gives 0 and no
                    // match gives -1; both fall to the else branch, which highlights tab 0.
                    val indexOf = it.indexOf(rankingTab)
                    if (indexOf > 0){
                        // false switches the page without the scroll animation.
                        mViewPager.setCurrentItem(indexOf,false)
                        mViewTypeList.getTabAt(indexOf)?.apply {
                            customView?.findViewById<TextView>(R.id.item_ranking_tab)?.setTextColor(Color.parseColor("#ffffff"))
                            customView?.findViewById<View>(R.id.item_ranking_tab_group)?.setBackgroundResource(R.drawable.bg_tab_ranking_checkednew)
                        }
                        // Every tab gets the ts_item_ranking_tab layout. The chosen index gets
                        // white text, the checked background and a white icon. The others get
                        // #666666 text, the unchecked background and the matching grey tint.
                        for (i in mRankingAdapter.tabs.indices) {
                            mViewTypeList.getTabAt(i)?.apply {
                                setCustomView(R.layout.ts_item_ranking_tab)
                                customView?.run {
                                    val textView = findViewById<TextView>(R.id.item_ranking_tab)
                                    val viewGroup: View = findViewById(R.id.item_ranking_tab_group)
                                    val imageView: AppCompatImageView = findViewById(R.id.item_ranking_icon)
                                    if (i == indexOf) {
                                        textView.setTextColor(Color.parseColor("#ffffff"))
                                        viewGroup.setBackgroundResource(R.drawable.bg_tab_ranking_checkednew)
                                        tintIcon(imageView, R.color.white)
                                    } else {
                                        textView.setTextColor(Color.parseColor("#666666"))
                                        viewGroup.setBackgroundResource(R.drawable.bg_tab_ranking_unchecked)
                                        tintIcon(imageView, R.color.tab_tint_color_666666)
                                    }
                                    // Glide fills the icon from a color resource with the default
                                    // ImageOptions. The label comes from the same rankTypeTitle
                                    // that getPageTitle returns.
                                    Glide.with(requireContext())
                                            .load(R.color.color_FE5353)
                                            .apply(ImageOptions.defaultOptions())
                                            .into(imageView)
                                    textView.text = mRankingAdapter.tabs[i].rankTypeTitle
                                }
                            }
                        }
                        // Keeps the custom views in step with selection. Reselect and unselect set
                        // text, background and icon tint, while select sets text and background.
                        mViewTypeList.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabReselected(tab: TabLayout.Tab?) {
                                tab?.customView?.run {
                                    findViewById<TextView>(R.id.item_ranking_tab).setTextColor(Color.parseColor("#ffffff"))
                                    findViewById<View>(R.id.item_ranking_tab_group).setBackgroundResource(R.drawable.bg_tab_ranking_checkednew)
                                    tintIcon(findViewById(R.id.item_ranking_icon), R.color.white)
                                }
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                tab?.customView?.run {
                                    findViewById<TextView>(R.id.item_ranking_tab).setTextColor(Color.parseColor("#666666"))
                                    findViewById<View>(R.id.item_ranking_tab_group).setBackgroundResource(R.drawable.bg_tab_ranking_unchecked)
                                    tintIcon(findViewById(R.id.item_ranking_icon), R.color.tab_tint_color_666666)
                                }
                            }

                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                tab?.run {
                                    customView?.findViewById<TextView>(R.id.item_ranking_tab)?.setTextColor(Color.parseColor("#ffffff"))
                                    customView?.findViewById<View>(R.id.item_ranking_tab_group)?.setBackgroundResource(R.drawable.bg_tab_ranking_checkednew)
                                }
                            }
                        })
                    }else{
                        // Same styling as the loop above, with index 0 highlighted so it agrees
                        // with the pager's first page.
                        for (i in mRankingAdapter.tabs.indices) {
                            mViewTypeList.getTabAt(i)?.run {
                                setCustomView(R.layout.ts_item_ranking_tab)
                                customView?.run {
                                    val textView = findViewById<TextView>(R.id.item_ranking_tab)
                                    val viewGroup: View = findViewById(R.id.item_ranking_tab_group)
                                    val imageView: AppCompatImageView = findViewById(R.id.item_ranking_icon)
                                    // 默认选中第一个
                                    if (i == 0) {
                                        textView.setTextColor(Color.parseColor("#ffffff"))
                                        viewGroup.setBackgroundResource(R.drawable.bg_tab_ranking_checkednew)
                                        tintIcon(imageView, R.color.white)
                                    } else {
                                        textView.setTextColor(Color.parseColor("#666666"))
                                        viewGroup.setBackgroundResource(R.drawable.bg_tab_ranking_unchecked)
                                        tintIcon(imageView, R.color.tab_tint_color_666666)
                                    }
                                    Glide.with(requireContext())
                                            .load(R.color.color_FE5353)
                                            .apply(ImageOptions.defaultOptions())
                                            .into(imageView)
                                    textView.text = mRankingAdapter.tabs[i].rankTypeTitle
                                }
                            }
                        }
                        // Same three callbacks as in the branch above.
                        mViewTypeList.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabReselected(tab: TabLayout.Tab?) {
                                tab?.customView?.run {
                                    findViewById<TextView>(R.id.item_ranking_tab).setTextColor(Color.parseColor("#ffffff"))
                                    findViewById<View>(R.id.item_ranking_tab_group).setBackgroundResource(R.drawable.bg_tab_ranking_checkednew)
                                    tintIcon(findViewById(R.id.item_ranking_icon), R.color.white)
                                }
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                tab?.customView?.run {
                                    findViewById<TextView>(R.id.item_ranking_tab).setTextColor(Color.parseColor("#666666"))
                                    findViewById<View>(R.id.item_ranking_tab_group).setBackgroundResource(R.drawable.bg_tab_ranking_unchecked)
                                    tintIcon(findViewById(R.id.item_ranking_icon), R.color.tab_tint_color_666666)
                                }
                            }

                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                tab?.run {
                                    customView?.findViewById<TextView>(R.id.item_ranking_tab)?.setTextColor(Color.parseColor("#ffffff"))
                                    customView?.findViewById<View>(R.id.item_ranking_tab_group)?.setBackgroundResource(R.drawable.bg_tab_ranking_checkednew)
                                }
                            }
                        })
                    }

                })

        // On error the tab strip is hidden and the status layout shows the state
        // the retry listener below is attached to.
        disposables.add(mViewModel.rankingTypeErrorSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe {
                    i_2.u(requireContext(), it)
                    mViewTypeList.setVisibility(View.GONE)
                    mViewStatus.setStatus(2)
                })
        // The title is the ranking string passed through StringUtils.toDisplayText. The navigation
        // button uses action 0, which goes back through the activity.
        mToolbarTitle.setText(StringUtils.toDisplayText(getString(R.string.ranking)))
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener(RankingClickListener(this, 0))

        mViewTypeList.apply {
            // setupWithViewPager makes the TabLayout follow the pager's adapter, so its tabs are
            // rebuilt from getPageTitle when the adapter is set and on each notifyDataSetChanged.
            tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            setupWithViewPager(mViewPager)
        }
        mViewPager.adapter = mRankingAdapter
        // Action 1 is the retry: it resets the status layout, calls the view model's e() and
        // requests the tab list again, which emits into the subjects subscribed above.
        mViewStatus.setErrorListener(RankingClickListener(this, 1))
        // The tab list is requested once its result and error are subscribed.
        mViewModel.requestRankingTypeList()
    }
}

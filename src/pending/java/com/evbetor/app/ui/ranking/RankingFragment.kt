/*
 * Shows ranking categories as tabs above a pager. The view model is asked for the ranking types
 * when the view is inflated, and each list it publishes replaces the pager adapter's tabs. The
 * subscription lasts from onViewCreated to onDestroyView, when this fragment's and the view
 * model's disposables are released. The toolbar's back arrow finishes the hosting activity.
 */
package com.evbetor.app.ui.ranking

import com.torletor.app.ui.ranking.RankingViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evbetor.app.BaseFragment
import com.evbetor.app.injection.AppUtils
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RankingFragment : BaseFragment() {
  private val mViewModel: RankingViewModel by lazy {
    RankingViewModel(AppUtils.provideRepository())
  }

  /**
   * These view properties look up the view through requireView on every access, so they only work
   * between onCreateView and onDestroyView.
   */
  private val mViewTypeList: TabLayout
    get() = requireView().findViewById(R.id.ranking_type_tab)

  private val mViewPager: ViewPager
    get() = requireView().findViewById(R.id.ranking_type_pager)

  private val mViewToolbar: Toolbar
    get() = requireView().findViewById(R.id.toolbar)

  private val mDisposables = CompositeDisposable()

  private val mRankingAdapter: RankingPagerAdapter by lazy {
    RankingPagerAdapter(childFragmentManager)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.ranking_frag, container, false)
    mViewModel.requestRankingTypes()
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mViewModel.disposables.e()
    mDisposables.clear()
  }

  override val commentTag: String
    get() = "ranking"

  override fun onViewDestroyed() {

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mDisposables.add(mViewModel.mRankingType.hide()
      .observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
        mRankingAdapter.tabs = list
        // Makes the pager rebuild its pages from the new tabs list, and the tab strip follows
        // because it is bound to the pager.
        mRankingAdapter.notifyDataSetChanged()
      })
    mViewToolbar.setTitle(getString(R.string.ranking))
    mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    mViewToolbar.setNavigationOnClickListener {
      activity?.supportFinishAfterTransition()
    }
    // With autoRefresh set to true, the TabLayout follows adapter changes on the pager. Attaching
    // the adapter after this call therefore still fills the tabs.
    mViewTypeList.setupWithViewPager(mViewPager, true)
    mViewPager.adapter = mRankingAdapter
  }

  companion object
}

/*
 * Shows ranking lists as swipeable pages under a tab bar, one page for each ranking class the
 * presenter returns. initView sets the title, reads the section from the intent and keeps the tabs
 * and the pager in step with a listener on each. It then asks the presenter for the ranking
 * classes. showRankList builds parallel title, fragment and tab arrays from that list, and only
 * then installs the pager adapter, which reads those arrays. Each page fragment receives its class
 * type together with the section.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.model.pojo.RankCalssBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.presenter.RankListPresenter;
import com.mirotro.academy.ui.listpage.view.RankListView;
import com.mirotro.academy.ui.listpage.fragment.CommRvFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表页面
 */
public class RankTabListActivity extends BaseActivity implements RankListView {

    @Bind(R.id.vp_ranklist)
    ViewPager mViewPager;

    @Bind(R.id.ctablayout)
    CommonTabLayout mCTabLayout;

    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;

    @Bind(R.id.toobar_title)
    TextView mToobarTitle;


    /**
     * titles, fragments and tabEntities share indexes: entry i of each belongs to ranking class i.
     */
    private String[] titles;
    /**
     * Stays null until showRankList fills it, which is why the pager adapter is attached only
     * there.
     */
    private Fragment[] fragments;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Passed unchanged to every page fragment; defaults to 1 when the intent has no "section"
     * extra.
     */
    private int section;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected RankListPresenter newPresenter() {
        return new RankListPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rank_list;
    }


    @Override
    public void initView() {
        mToobarTitle.setText(getResources().getString(R.string.bookcase_rank_title));

        section = (int) getIntent().getIntExtra("section", 1);
        Logger.log("section::" + section);


        mToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Tapping a tab moves the pager, and onPageSelected below moves the tab to match on a
        // swipe, so the two always sit on the same index.
        mCTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((RankListPresenter) mPresenter).loadRankClasses();

    }

    @Override
    public void initData() {
        super.initData();
    }


    /**
     * Serves pages straight from the fragments and titles arrays, so its count is the number of
     * ranking classes and position i maps to class i.
     */
    private class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }

    @Override
    public void showRankList(List<RankCalssBean> rankClasses) {
        if(rankClasses != null){
            titles = new String[rankClasses.size()];
            fragments = new Fragment[titles.length];
            // Cleared so that a repeated call rebuilds the tabs instead of appending to the old
            // ones.
            tabEntities.clear();

            for (int i = 0; i < rankClasses.size(); i++) {
                RankCalssBean rankCalssBean = rankClasses.get(i);
                titles[i] = rankCalssBean.getName();
                // Each page gets its own ranking class type plus the activity's shared section;
                // for example, three classes give three fragments that all share one section
                // value.
                fragments[i] = CommRvFragment.newInstance(rankCalssBean.getType(), this.section);
                tabEntities.add(new TabEntity(titles[i], 0, 0));
            }

            mCTabLayout.setTabData(tabEntities);

            mViewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager()));
            // Setting the limit to the page count keeps every created page alive. With four
            // classes the limit is 4, so switching tabs does not destroy and recreate their
            // fragments.
            mViewPager.setOffscreenPageLimit(titles.length);
        }
    }

    @Override
    public void showError(String message) {

    }
}

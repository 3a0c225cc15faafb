/*
 * Home bookstore screen: a tab strip and a view pager over four pages, kept in step in both
 * directions, plus a gender toggle that picks the girl or boy page and stores the choice in
 * SpUtils under KEY_GENDER. It also has a search entry and a new-user welfare dialog and corner
 * icon, both driven by the UserNotificationTask passed to showWelfare. initViews must fill the
 * fragment list before the adapter is set, and ends by asking the BookcasePresenter for the
 * notification task. Between onResume and onPause the fragment listens for MineEevent on RxBus,
 * and each event asks for the task again when a user is logged in. refreshTexts reloads every
 * visible string and refreshes or flags each page.
 */
package com.mirotro.academy.ui.home.bookcase;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.network.core.db.table.UserTable;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.pojo.UserNotificationTask;
import com.mirotro.academy.ui.base.BaseFragment;
import com.mirotro.academy.ui.base.BasePage;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.base.Reloadable;
import com.mirotro.academy.ui.home.bookcase.presenter.BookcasePresenter;
import com.mirotro.academy.ui.home.bookcase.view.BookcaseView;
import com.mirotro.academy.ui.home.bookcase.dialog.WelfareDialogFragment;
import com.mirotro.academy.ui.home.bookcase.fragment.FreeFragment;
import com.mirotro.academy.ui.home.bookcase.fragment.GirlFragment;
import com.mirotro.academy.ui.home.bookcase.fragment.SelectedFragment;
import com.mirotro.academy.ui.search.SearchActivity;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.util.DateFormatter;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, BookcaseView {
    @Bind(R.id.tab_main)
    CommonTabLayout mTabLayout;
    @Bind(R.id.vp_main)
    NoScrollViewPager mViewPager;
    @Bind(R.id.tv_nvsheng)
    AppCompatTextView tv_nvsheng;
    @Bind(R.id.tv_nvsheng_img)
    AppCompatImageView tv_nvsheng_img;
    @Bind(R.id.bg_home_content)
    View rooyView;
    @Bind(R.id.tv_search)
    TextView tv_search;
    /**
     * Indexed by page position, in the same order as fragments. getPageTitle and refreshTexts both
     * rely on that order.
     */
    private String[] tabTitles;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Page order is fixed: 0 selected, 1 girl, 2 boy, 3 free. The gender code jumps straight to
     * positions 1 and 2.
     */
    private List<BasePage> fragments = new ArrayList<>();
    /**
     * Created on first need in showWelfare and reused on later calls.
     */
    private WelfareDialogFragment welfareDialog;
    /**
     * Not bound by the view binder; initViews finds it in the root view.
     */
    AppCompatImageView welfareIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_book_city;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        tabTitles = getTabTitles();
        fragments.add(SelectedFragment.newInstance());
        fragments.add(GirlFragment.newInstance(AppConstants.GENDER_GIRL));
        fragments.add(GirlFragment.newInstance(AppConstants.GENDER_BOY));
        fragments.add(FreeFragment.newInstance());
        // The adapter reads fragments for getCount and getItem, so the list must already hold all
        // four pages here.
        mViewPager.setAdapter(new BookcasePagerAdapter(getChildFragmentManager()));
        tabEntities.clear();
        // One tab entity per page, in the same order as fragments, so a tab index is also a pager
        // index.
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[3], 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setDividerColor(ContextCompat.getColor(requireContext(), R.color.color_FF5252));
        mViewPager.setScroll(true);
        tv_nvsheng.setOnClickListener(this);
        tv_nvsheng_img.setOnClickListener(this);
        // A tab tap moves the pager to the same position. The page listener added below moves the
        // tab back, so the two stay in sync both ways.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void b(int position) {

            }
        });
        // With four pages the limit is 4, which is at least the distance to any other page, so
        // every page stays alive instead of being rebuilt while switching.
        mViewPager.setOffscreenPageLimit(tabEntities.size());
        //设置刚开始的状态值
        if (SpUtils.getInt(getContext(), AppConstants.KEY_GENDER, 0) == 2) {
            // Reached only when the stored gender is 2. Any other value, including the default 0
            // when nothing is saved, takes the girl branch.
            tv_nvsheng.setText(getText(R.string.tab_bookstore_boy));
            tv_nvsheng_img.setBackgroundResource(R.mipmap.nav_shucheng_btn_nansheng);
            mTabLayout.setCurrentTab(2);
            // false jumps to the page without a smooth-scroll animation on first display.
            mViewPager.setCurrentItem(2, false);
        } else {//默认选中女生
            tv_nvsheng.setText(getText(R.string.tab_bookstore_girl));
            tv_nvsheng_img.setBackgroundResource(R.mipmap.nav_shucheng_btn_nusheng);
            mTabLayout.setCurrentTab(1);
            mViewPager.setCurrentItem(1, false);
        }
        // Keeps the tab strip matched when the page changes without a tab tap, such as a swipe or
        // setCurrentItem.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Looked up by hand because it has no binding; its clicks share the onClick switch below.
        welfareIcon = rootView.findViewById(R.id.welfare_icon);
        welfareIcon.setOnClickListener(this::onClick);

        // The presenter cast holds because createPresenter returns newPresenter's
        // BookcasePresenter.
        Logger.d("TAG", "》》》》》老用户 过了七天福利出现");
        ((BookcasePresenter) presenter).loadNotificationTask(1);// 请求新人福利信息
    }

    /**
     * Read from resources on each call, so refreshTexts picks up strings for the current language;
     * the order matches fragments.
     */
    private String[] getTabTitles() {//刷新标题
        return new String[]{
                getResources().getString(R.string.tab_bookstore_selected),
                getResources().getString(R.string.tab_bookstore_girl),
                getResources().getString(R.string.tab_bookstore_boy),
                getResources().getString(R.string.tab_bookstore_free)
        };
    }

    /**
     * createPresenter delegates here. The casts in initViews and handleMineEvent need any override
     * to still return a BookcasePresenter.
     */
    protected BookcasePresenter newPresenter() {
        return new BookcasePresenter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welfare_icon:
                Logger.d("TAG", "用户点击了新人角标领取福利");
                WebActivity.start(getContext(), "https://app.example/v1/welfare/newuser");// H5页面
                break;
            case R.id.tv_nvsheng:
            case R.id.tv_nvsheng_img:
                // Toggle: a stored 2 flips to the girl page at index 1; anything else flips to the
                // boy page at index 2. All four pages are flagged to refresh first so they reload
                // for the new gender.
                if (SpUtils.getInt(getContext(), AppConstants.KEY_GENDER, 0) == 2) {
                    for (Reloadable fragment : fragments) {
                        fragment.setNeedRefresh(true);
                    }
                    tv_nvsheng.setText(getText(R.string.tab_bookstore_girl) + "");
                    tv_nvsheng_img.setBackgroundResource(R.mipmap.nav_shucheng_btn_nusheng);
                    SpUtils.putInt(getContext(), AppConstants.KEY_GENDER, AppConstants.GENDER_GIRL);//置为女生
                    mTabLayout.setCurrentTab(1);
                    mViewPager.setCurrentItem(1, false);
                } else {
                    for (Reloadable fragment : fragments) {
                        fragment.setNeedRefresh(true);
                    }
                    tv_nvsheng.setText(getText(R.string.tab_bookstore_boy) + "");
                    tv_nvsheng_img.setBackgroundResource(R.mipmap.nav_shucheng_btn_nansheng);
                    SpUtils.putInt(getContext(), AppConstants.KEY_GENDER, AppConstants.GENDER_BOY);
                    mTabLayout.setCurrentTab(2);
                    mViewPager.setCurrentItem(2, false);
                }
                break;
        }
    }

    @Override
    protected void refreshTexts() {
        // tabTitles has four entries, matching the four tabs set in initViews, so the loop index
        // stays in range.
        tabTitles = getTabTitles();
        //刷新 TabLayout 标题
        int tabTotal = mTabLayout.getTabCount();
        for (int idx = 0; idx < tabTotal; idx++) {
            mTabLayout.a(idx).setText(tabTitles[idx]);
        }
        tv_search.setText(getString(R.string.bookcase_search));
        //刷新各个 Fragment 文本
        int fragmentSize = fragments.size();
        // Only the page on screen reloads now; the others are flagged and refresh later. For
        // example, with current tab 1, page 1 calls refreshData while pages 0, 2 and 3 get
        // setNeedRefresh(true).
        int currentItem = mTabLayout.getCurrentTab();
        for (int i = 0; i < fragmentSize; i++) {
            BasePage fragment = fragments.get(i);
            if (fragment != null) {
                if (i == currentItem) {
                    fragment.refreshData();
                } else {
                    fragment.setNeedRefresh(true);
                }
            }
        }
    }

    /**
     * Hands out the prebuilt instances from fragments rather than creating new ones;
     * FragmentPagerAdapter asks getItem only when the child FragmentManager has no fragment stored
     * for that position.
     */
    private class BookcasePagerAdapter extends FragmentPagerAdapter {
        public BookcasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The cast holds because each list entry is a Fragment subclass.
            return (Fragment) fragments.get(position);
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        // The view binder wires only ll_search to this method.
        if (view.getId() == R.id.ll_search) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        }
    }

    /**
     * 新人弹窗 展示
     */
    @Override
    public void showWelfare(UserNotificationTask notificationTask) {
        // The dialog is tied to KEY_WELFARE_SHOW, which defaults to true and is set false before
        // any check, so it is attempted once per stored flag. Logged-out users see it; logged-in
        // users see it only within seven days of registering. Regtime is multiplied by 1000 to
        // turn seconds into milliseconds, so 1,700,000,000 becomes 1,700,000,000,000.
        UserTable userTable = UserManager.getInstance().getUserTable();
        boolean islogin = UserManager.getInstance().isLogin();
        boolean isWelfareShow = SpUtils.getBoolean(getActivity(), AppConstants.KEY_WELFARE_SHOW, true);
        if (isWelfareShow) {
            SpUtils.putBoolean(getActivity(), AppConstants.KEY_WELFARE_SHOW, false);
            if (welfareDialog == null) welfareDialog = new WelfareDialogFragment();
            // If the reused dialog is still attached from an earlier show, it is removed before
            // being shown again.
            if (welfareDialog.isAdded()) getActivity().getSupportFragmentManager().beginTransaction().remove(welfareDialog).commit();
            if (islogin) {
                if (DateFormatter.isWithinSevenDays(userTable.getRegtime() * 1000L)) {
                    Logger.d("TAG", "  7天里的新人" + "  不需要再出现 弹窗 ");
                    welfareDialog.showWelfare(getChildFragmentManager(), notificationTask);
                } else Logger.d("TAG", " 已经是老人了 不需要再出现 弹窗 ");
            } else {
                welfareDialog.showWelfare(getChildFragmentManager(), notificationTask);
            }

        } else {
            Logger.d("TAG", " 新人福利对话框 以前出现过isWelfareShow不是新用户> ");
        }

        // The corner icon is decided on every call, independent of the dialog flag: logged-out
        // users always see it, logged-in users only within seven days of registering.
        if (islogin) { //已登录 则要判断7天时间
            long timeRegtime = userTable.getRegtime() * 1000L;
            if (DateFormatter.isWithinSevenDays(timeRegtime)) {
                welfareIcon.setVisibility(View.VISIBLE);
                ImageLoader.with(requireContext()).load(notificationTask.getIcon()).into(welfareIcon);
            } else {
                welfareIcon.setVisibility(View.GONE);//超七天 不可见
                Logger.d("TAG", " 角标已经过了出现时间 您是老用户了 ");
            }
        } else { //没登陆 直接显示
            welfareIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(requireContext()).load(notificationTask.getIcon()).into(welfareIcon);
        }
    }

    /**
     * disposable holds the latest subscription handle, and disposables is the container it is
     * registered in.
     */
    private Disposable disposable;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 监听Mine粘性事件
     */
    public void subscribeMineEvent() {
        //用于取消订阅这个事件
        if (null != disposable) disposables.b(disposable);
        //接收RxBus中事件
        RxBus.getInstance()
                .toObservableSticky(MineEevent.class)
                .b(new Observer() {
                    // The Observer is untyped, so onNext receives Object; the cast relies on the
                    // stream carrying MineEevent only.
                    @Override
                    public void onNext(Object obj) {
                        handleMineEvent((MineEevent) obj);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle lets subscribeMineEvent drop the previous
                        // subscription before making a new one, and lets unsubscribeMineEvent find
                        // it.
                        disposable = d;
                        disposables.a(disposable);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.log("接收到粘性事件onError");
                    }
                    @Override
                    public void onComplete() {
                    }

                    public void handleMineEvent(MineEevent mineEevent) {
                        Logger.log("新人福利uBean");
                        boolean isLogined = UserManager.getInstance().isLogin();
                        // Logged-out users trigger no reload; showWelfare already handles them on
                        // the initial request.
                        if (isLogined) { //用户登录了 再请求福利角标信息
                            ((BookcasePresenter) presenter).loadNotificationTask(1);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing on resume and unsubscribing on pause limits event handling to the time the
        // fragment is in the foreground.
        subscribeMineEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeMineEvent();
    }

    public void unsubscribeMineEvent() {
        // disposable stays null until the first onSubscribe, so pausing before any subscription
        // does nothing.
        if (null != disposables && null != disposable) {
            disposables.b(disposable);
            Logger.log("解除粘性事件");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onPause this passes the same handle a second time.
        unsubscribeMineEvent();
    }

}

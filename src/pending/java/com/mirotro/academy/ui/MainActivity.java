/*
 * Hosts the main screen as three tabs (shelf, store, user) in a FragmentTabHost, choosing the
 * first tab from the launch intent and switching tabs on later intents. A tab-change listener
 * subscribes the shelf and user fragments to their events while their tab is selected and
 * unsubscribes them when another tab is chosen. RxBus subscriptions kept in one composite,
 * disposed in onDestroy, react to language changes, tab-switch requests, forced logout and night
 * mode. On resume, and on entering the user tab, stored reading records and reading time are
 * uploaded through MainPresenter; the MainView callbacks onReadingSynced and resetReadingTime then
 * update the stored flag and counter.
 */
package com.mirotro.academy.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;

import a.b.Observer;
import a.b.b.CompositeDisposable;
import a.b.b.Disposable;
import com.b.a.a.g;
import com.facebook.applinks.AppLinkData;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.network.core.rxbus.event.LogoutRxBusBean;
import com.mirotro.academy.R;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.manager.BookDbManager;
import com.mirotro.academy.data.manager.UserManager;
import com.mirotro.academy.model.TabMainBean;
import com.mirotro.academy.model.event.LanguageEvent;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.event.NightEvent;
import com.mirotro.academy.model.event.TabSwitchEvent;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.home.bookcase.HomeFragment;
import com.mirotro.academy.ui.home.mine.UserFragment;
import com.mirotro.academy.ui.home.shelf.ShlefFragment;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.DialogFactory;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.ExitDialog;
import com.mirotro.academy.widget.FragmentTabHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 首页
 */

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabhost;
    private LayoutInflater inflater;
    /**
     * List order fixes the tab indices: 0 shelf, 1 store, 2 user. selectTab, the TabSwitchEvent
     * handler and refreshTabTitles all hard-code these indices.
     */
    private List<TabMainBean> tabs = new ArrayList<>();

    /**
     * Collects each RxBus subscription made in subscribeEvents so onDestroy can dispose of them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can supply another presenter by overriding
     * only this method.
     */
    protected MainPresenter newPresenter() {
        return new MainPresenter();
    }


    @Override
    public void initView() {
        g.d();

        Log.d("TAG", "获取隐士启动传递参数信息  >>>>" + getIntent().getStringExtra("home1"));
        //初始化标签信息
        setupTabs();
        // 事件订阅
        subscribeEvents();
    }

    /**
     * 设置标签信息
     */
    private void setupTabs() {
        //初始化数据
        TabMainBean shelf = new TabMainBean(ShlefFragment.class, R.string.tab_bookcase,
                R.drawable.selector_icon_shelf, "bookshelf");
        TabMainBean home = new TabMainBean(HomeFragment.class, R.string.tab_bookstore,
                R.drawable.selector_icon_case, "store");
        TabMainBean me = new TabMainBean(UserFragment.class, R.string.tab_bookme,
                R.drawable.selector_icon_mine, "user");

        tabs.add(shelf);
        tabs.add(home);
        tabs.add(me);
        inflater = LayoutInflater.from(this);

        mTabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        Iterator<?> it = tabs.iterator();
        while (it.hasNext()) {
            TabMainBean item = (TabMainBean) it.next();
            // Each spec uses the bean's tag (bookshelf, store or user), the same strings that
            // findFragmentByTag2 and selectTab look for.
            TabHost.TabSpec spec = mTabhost.newTabSpec(item.getTag());
            spec.setIndicator(createTabIndicator(item));
            mTabhost.addTab(spec, item.getFragment(), null);
        }

        //添加监听事件
        mTabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                //获取Fragment
                Fragment fragment = findFragmentByTag2("bookshelf");
                // FragmentManager returns null for a tag with no fragment added yet, so a fragment
                // whose tab has not been shown is skipped. The cast relies on setupTabs pairing
                // the bookshelf tag with ShlefFragment.
                if (fragment != null) {
                    ShlefFragment shlefFragment = (ShlefFragment) fragment;
                    // Selecting the shelf resets it to its first page and starts its shelf-update
                    // subscription; any other tab stops that subscription.
                    if ("bookshelf".equals(tabId)) {
                        if (shlefFragment != null) {
                            shlefFragment.setCurrentPage(0);
                            //订阅书架事件
                            shlefFragment.subscribeShelfUpdates();
                        }
                    } else {
                        if (shlefFragment != null) {
                            //取消书架事件
                            shlefFragment.unsubscribeShelfUpdates();
                        }
                    }
                }

                //获取Fragment
                Fragment fragmentMy = findFragmentByTag2("user");
                if (fragmentMy != null) {
                    UserFragment mineFragment = (UserFragment) fragmentMy;
                    // Entering the user tab posts a sticky MineEevent before the fragment
                    // subscribes, then uploads reading data. Leaving the tab unsubscribes the
                    // fragment's events.
                    if ("user".equals(tabId)) {
                        if (mineFragment != null) {
                            //跟新数据
                            RxBus.getInstance().postSticky(new MineEevent());
                            //订阅事件
                            mineFragment.subscribeEvents();
                            //上报阅读时长
                            syncReadingData();
                        }
                    } else {
                        if (mineFragment != null) {
                            //取消事件
                            mineFragment.unsubscribeEvents();
                        }
                    }


                }

            }
        });
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // The first tab comes from the launch intent. With no data URI and no tab extra, the store
        // tab (index 1) is shown.
        String tab = getTabFromIntent(getIntent());//获取Tab的
        if (tab == null) {
            mTabhost.setCurrentTab(1);
        } else {//根据传递过来的值选择Tab页面
            selectTab(tab);
        }

    }

    /**
     * A data URI takes precedence over the tab extra. For a URI whose path ends in /user this
     * returns user, and the extra is not read. The result is null when there is neither a URI nor
     * an extra, or when the URI has no path segment.
     */
    private String getTabFromIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            return data.getLastPathSegment();
        }
        return intent.getStringExtra("tab");
    }

    /**
     * 根据Tag获取加载过的Fragment
     */
    private Fragment findFragmentByTag2(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }


    /**
     * Builds a tab's indicator from tab_indicator, setting the bean's icon as the image background
     * and its title string. Because the layout is inflated with a null parent, the root's layout
     * params are not applied.
     */
    private View createTabIndicator(TabMainBean item) {
        View view = inflater.inflate(R.layout.tab_indicator, null);
        ImageView icon = view.findViewById(R.id.icon_tab);
        TextView title = view.findViewById(R.id.txt_indicator);

        icon.setBackgroundResource(item.getIcon());
        title.setText(item.getTitle());
        return view;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //同步阅读时长
        syncReadingData();
        //监听facebook获取的facebook deep link信息
        MainActivity act = this;
        // The deferred app link is fetched on every resume. openDeepLink receives the result and
        // does nothing when it is null.
        AppLinkData.fetchDeferredAppLinkData(act, act::openDeepLink);
    }

    private void openDeepLink(AppLinkData result) {
        if (result != null) {
            Uri deepLinkUri = result.getTargetUri();
            try {
                // Restricting the intent to this package limits the link to this app's activities
                // that have a matching filter. If none matches, startActivity throws, and the
                // exception is only printed.
                Intent mainIntent = new Intent(Intent.ACTION_VIEW, deepLinkUri)
                        .setPackage(getPackageName())
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .addCategory(Intent.CATEGORY_DEFAULT);

                startActivity(mainIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 阅读实践同步
     */
    private void syncReadingData() {
        //是否有登录
        if (UserManager.getInstance().isLogin()) {
            //是否有删除之前上次的一些阅读时长上报
            if (!SpUtils.getBoolean(this, AppConstants.KEY_READ_TIMES_SYNCED, false)) {
                // Stored reading records are uploaded only while the synced flag is false.
                // onReadingSynced sets the flag to true, after which this step is skipped. An
                // empty stored string means there is nothing to send.
                String syncReadingTimes = SpUtils.getString(this, AppConstants.KEY_READ_TIMES, "");
                if (!syncReadingTimes.isEmpty()) {
                    mPresenter.uploadReadingRecords(syncReadingTimes);
                }
            }
            // Accumulated reading time is sent only when it is positive. A stored 0, such as after
            // resetReadingTime, skips the upload.
            int readingTimes = SpUtils.getInt(this, AppConstants.KEY_READ_DURATION, 0);
            Logger.log("Main上报阅读时长" + readingTimes);
            if (readingTimes > 0) {
                //上传
                mPresenter.uploadReadingTime(readingTimes);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not act at once: an ExitDialog is shown instead, with the benefits option on
        // unless KEY_SHOW_WELFARE is stored as false.
        boolean showBenefits = SpUtils.getBoolean(this, AppConstants.KEY_SHOW_WELFARE, true);
        ExitDialog dialog = new ExitDialog(this, showBenefits);
        MainActivity act = this;
        dialog.setOnExitListener((dialogInterface, choice) -> {
            act.handleExitChoice(dialogInterface, choice);
        });
        dialog.show();
    }

    private void handleExitChoice(DialogInterface dialogInterface, int choice) {
        // Choice 1 runs the normal back behaviour through the superclass; choice 2 opens the
        // welfare page with its log title; any other value does nothing here.
        switch (choice) {
            case 1: {
                super.onBackPressed();
            }
            break;
            case 2: {
                BookNavigator.openWelfare(MainActivity.this, getResources().getString(R.string.title_welfare_centre_log));
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the shared composite ends all four RxBus subscriptions made in
        // subscribeEvents.
        if (disposables != null && !disposables.a()) {
            disposables.dispose();
        }
    }

    private void subscribeEvents() {
        //语言切换的时候使用
        RxBus.getInstance().toObservable(LanguageEvent.class).b(new Observer<LanguageEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.a(d);
            }

            @Override
            public void onNext(LanguageEvent event) {
                Logger.log("MainActivity语言切换");
                refreshTabTitles();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


        //切换到书城页，或显示/隐藏标签栏
        RxBus.getInstance().toObservable(TabSwitchEvent.class).b(new Observer<TabSwitchEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.a(d);
            }

            @Override
            public void onNext(TabSwitchEvent event) {

                // Type 1 jumps to the store tab (index 1); type 2 shows or hides the whole tab
                // host according to isShow; other types are ignored.
                int TYPE_JUMP = 1;
                int TYPE_SHOW_HIDE = 2;
                if (event.getType() == TYPE_JUMP) {
                    mTabhost.setCurrentTab(1);
                } else if (event.getType() == TYPE_SHOW_HIDE) {
                    mTabhost.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        //退出登录
        Logger.log("绑定强退事件");


        // A forced-logout event is ignored when no user is logged in. Otherwise the logout dialog
        // is shown directly when this activity is on top. If it is not, MainActivity is started
        // with the outLogin extra, and onNewIntent reads that extra and shows the dialog.
        RxBus.getInstance().toObservable(LogoutRxBusBean.class).b(new Observer<LogoutRxBusBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.a(d);
            }

            @Override
            public void onNext(LogoutRxBusBean rxBus) {
                Logger.log("接收到强退事件");
                //账户是否登录
                boolean isLogin = UserManager.getInstance().isLogin();
                Logger.log("isLogin：" + isLogin);
                if (!isLogin) {
                    return;
                }
                //当前活动页面是否在栈顶
                if (isTopActivity()) {
                    Logger.log("在栈顶");
                    showLogoutDialog();
                } else {
                    Logger.log("不在栈顶");
                    //加入到任务栈中
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("outLogin", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("接收到强退事件onError");
            }

            @Override
            public void onComplete() {
            }
        });

        //刷新夜间模式
        RxBus.getInstance().toObservableSticky(NightEvent.class).b(new Observer<NightEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.a(d);
            }

            @Override
            public void onNext(NightEvent event) {
                // The event carries nothing read here; each event re-reads the stored isnight
                // preference.
                MainActivity.this.applyNightMode();
                Logger.log("更新我的中夜间模式刷新");
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("接收到粘性事件onError");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void applyNightMode() {
        // Mode 0 is Context.MODE_PRIVATE. isnight defaults to false, so a missing key turns night
        // mode off.
        SharedPreferences sphpe = getSharedPreferences("Config", 0);
        boolean is = sphpe.getBoolean("isnight", false);
        if (is) {
            openNight();
        } else {
            closeNightMode();
        }
    }

    /**
     * 显示退出弹窗
     */
    private void showLogoutDialog() {
        Logger.log("showLogoutDialog");
        // Logout, the two shelf flags and clearing the book database all happen before the dialog
        // call. Local state is therefore reset whether or not the dialog's Runnable ever runs.
        UserManager.getInstance().logout();
        //设置书架需要登录
        SpUtils.putBoolean(this, "issysshelf", true);
        //设置书架需要登录
        SpUtils.putBoolean(this, "userhelf", true);
        //清空数据
        BookDbManager.getInstance().clear();
        // The Runnable posts sticky refresh events: UpateShelfBookBean type 1 for shelf data, type
        // 2 for reading records, and a MineEevent for the user page.
        DialogFactory.showDialog(this, getString(R.string.dialog_title_login_expired), getString(R.string.dialog_text_login_expired), new Runnable() {
            @Override
            public void run() {
                //书架数据
                Logger.log("发送粘性事件书架记录需要更新");
                RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
                //阅读记录
                Logger.log("发送粘性事件阅读记录需要更新");
                RxBus.getInstance().postSticky(new UpateShelfBookBean(2));
                Logger.log("发送粘性事件我的页面需要更新");
                RxBus.getInstance().postSticky(new MineEevent());

            }
        });
    }

    /**
     * 跟新数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent switches tab only when it names one. With no URI and no tab extra, the
        // current tab stays.
        String tab = getTabFromIntent(intent);
        if (tab != null) {
            selectTab(tab);
        }

        // The forced-logout handler sets outLogin when this activity is not on top.
        boolean outLogin = intent.getBooleanExtra("outLogin", false);
        Logger.log("outLogin：" + outLogin);
        if (outLogin) {
            showLogoutDialog();
        }

    }

    private void selectTab(String tab) {
        // Maps tags to indices in setupTabs order. Any unknown tag, such as an unexpected URI path
        // segment, falls back to the store tab.
        if ("bookshelf".equals(tab)) {
            mTabhost.setCurrentTab(0);
        } else if ("store".equals(tab)) {
            mTabhost.setCurrentTab(1);
        } else if ("user".equals(tab)) {
            mTabhost.setCurrentTab(2);
        } else {
            mTabhost.setCurrentTab(1);
        }
    }


    /**
     * Activity是否在栈顶
     */
    private boolean isTopActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the most recent task and compares its top activity's class name with this
        // class. The result is true only when a MainActivity is in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
        if (cmpNameTemp.equals(MainActivity.class.getName())) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onReadingSynced(Boolean success) {
        // Marks the stored records as uploaded, so from then on syncReadingData skips resending
        // KEY_READ_TIMES.
        SpUtils.putBoolean(this, AppConstants.KEY_READ_TIMES_SYNCED, true);
    }

    /**
     * Zeroing the stored reading time makes syncReadingData skip the time upload until more is
     * stored.
     */
    @Override
    public void resetReadingTime() {
        //清空上传时长的记录
        SpUtils.putInt(this, AppConstants.KEY_READ_DURATION, 0);
    }

    private void refreshTabTitles() {
        TabWidget tabs = mTabhost.getTabWidget();
        Resources resources = getResources();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ViewGroup tabView = (ViewGroup) tabs.getChildTabViewAt(i);
            // Index 1 assumes the title TextView is the second child of the tab_indicator root.
            // Titles are chosen by tab index in setupTabs order, and every index above 1 gets the
            // user tab's title.
            TextView textView = (TextView) tabView.getChildAt(1);
            if (i == 0) {
                textView.setText(getString(R.string.tab_bookcase));
            } else if (i == 1) {
                textView.setText(resources.getString(R.string.tab_bookstore));
            } else {
                textView.setText(getString(R.string.tab_bookme));
            }
        }
    }


}

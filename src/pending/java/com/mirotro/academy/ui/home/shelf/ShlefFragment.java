/*
 * Runs the bookshelf screen: a tab strip, a two-page ViewPager holding a shelf list and a
 * reading-log list, and a toolbar menu with search and an edit toggle. The edit toggle switches a
 * shared edit mode that hides search, relabels the menu item, shows a bottom bar and posts a
 * TabSwitchEvent on RxBus. The bottom bar's select-all and delete taps go through onViewClicked to
 * whichever page is current. Page methods work through the fragments list, which the pager adapter
 * keeps pointed at the attached instances, with index 0 cast to the shelf page and index 1 to the
 * reading log. While resumed, the fragment listens for UpateShelfBookBean events, refreshing the
 * visible page at once and flagging the hidden one.
 */
package com.mirotro.academy.ui.home.shelf;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.network.core.db.table.BookLocalTable;
import com.network.core.utils.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.model.event.TabSwitchEvent;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.ui.base.BaseFragment;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.shelf.fragment.ReadLogItemFragment;
import com.mirotro.academy.ui.home.shelf.fragment.ShelfItemFragment;
import com.mirotro.academy.ui.search.SearchActivity;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架界面
 */
public class ShlefFragment extends BaseFragment {

    @Bind(R.id.toobar_shelf)
    Toolbar mToolbar;//toolBar
    @Bind(R.id.ctabyout)
    CommonTabLayout mCTabLayout;//通用TabLayout
    @Bind(R.id.viewpage_shelf)
    ViewPager mViewpageShelf;
    @Bind(R.id.clayout_buttom)
    LinearLayout mClayoutButtom;//编辑时底部显示的布局
    @Bind(R.id.image_select_all)
    AppCompatImageView mImageSelectAll;
    @Bind(R.id.tv_select_all)
    AppCompatTextView mTvSelectAll;
    @Bind(R.id.ll_select_all)
    LinearLayout mLiLayoutAll;

    /**
     * Index 0 is the shelf page and index 1 the reading log; each page method casts by this order,
     * and the adapter overwrites entries with the attached instances.
     */
    private List<Fragment> fragments = new ArrayList<>();//页
    /**
     * Loaded from bookshelf_titles and indexed by tab position in initView and refreshTabTitles,
     * so the array needs at least two entries.
     */
    private String[] titles;//tab标题
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();//tab实体
    private MenuItem searchItem;//Menu 搜索 的 MenuItem
    private MenuItem editItem;//Menu编辑图标 的 MenuItem
    /**
     * disposable holds only the latest subscription made in subscribeShelfUpdates, while the
     * composite collects them until onDestroy disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();//管理订阅
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shelf;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        //编辑布局tag标识全选按钮所属状态，实际是判断是 全选 还是 取消全选
        mLiLayoutAll.setTag(false);

        fragments.add(ShelfItemFragment.newInstance());
        fragments.add(ReadLogItemFragment.newInstance());

        titles = getResources().getStringArray(R.array.bookshelf_titles);

        // Cleared first so that running initView again does not append duplicate tabs.
        tabEntities.clear();
        tabEntities.add(new TabEntity(titles[0], 0, 0));
        tabEntities.add(new TabEntity(titles[1], 0, 0));
        mCTabLayout.setTabData(tabEntities);
        // The a callback's position is applied to the pager, and page selection below moves the
        // tab, so either control keeps the other in step.
        mCTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                mViewpageShelf.setCurrentItem(position);
            }

            @Override
            public void b(int position) {

            }
        });
        mViewpageShelf.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page change also ends edit mode, so the new page does not open with the
                // previous page's edit state.
                mCTabLayout.setCurrentTab(i);
                //每次切换书架页后，都重置书架为非编辑模式
                setEditMode(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set after the fragments list is filled, since getCount reads its size.
        mViewpageShelf.setAdapter(new ShelfPagerAdapter(getChildFragmentManager()));

        initMenu();

    }

    /**
     * 初始化menu
     */
    private void initMenu() {
        mToolbar.inflateMenu(R.menu.book_shelf);
        Menu popupMenu = mToolbar.getMenu();
        // Items are taken by position, so the book_shelf menu must list search first and edit
        // second.
        searchItem = popupMenu.getItem(0);
        editItem = popupMenu.getItem(1);

        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //打开搜索界面
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                // Returning false leaves the click unconsumed, so the menu's default handling
                // still runs.
                return false;
            }
        });
        editItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //编辑书架
                onDeleteClicked();

                return false;
            }
        });
    }


    /**
     * 删除图标的点击事件
     */
    private void onDeleteClicked() {
        // Search visibility doubles as the mode flag, so passing it to setEditMode toggles: a
        // visible search icon means not editing and enters edit mode, and the next tap sees it
        // hidden and leaves.
        if (mViewpageShelf.getCurrentItem() == 0) { //判断是位于第一页（对应书架页）还是第二页（对应已读页面）
            //进入第一页
            ShelfItemFragment mShelfItemFragment = (ShelfItemFragment) fragments.get(mViewpageShelf.getCurrentItem());
            // If the page or its adapter is not ready, nothing happens. An empty list only shows a
            // toast and stays in the current mode.
            if (mShelfItemFragment != null && mShelfItemFragment.adapter != null) {
                List<BookLocalTable> mTable = mShelfItemFragment.adapter.getData();
                if (mTable == null || mTable.size() == 0) {
                    //没数据提示
                    XToast.a(getString(R.string.info_no_delete));
                    return;
                }
            } else
                return;
            //进入编辑模式
            setEditMode(searchItem.isVisible());
        } else {
            //进入第二页
            ReadLogItemFragment mShelfItemFragment = (ReadLogItemFragment) fragments.get(mViewpageShelf.getCurrentItem());
            // The same checks as the shelf branch, applied to the reading-log page.
            if (mShelfItemFragment != null && mShelfItemFragment.adapter != null) {
                List<BookLocalTable> mTable = mShelfItemFragment.adapter.getData();
                if (mTable == null || mTable.size() == 0) {
                    //没数据提示
                    XToast.a(getString(R.string.info_no_delete));
                    return;
                }
            } else
                return;
            //进入编辑模式
            setEditMode(searchItem.isVisible());
        }
    }

    /**
     * 全选和取消全选。调用对应Fragment里的方法进行选中和全选
     */
    private void selectAll(boolean isSelectAll) {
        // The null checks make this a no-op for a page whose adapter is not set yet.
        if (mViewpageShelf.getCurrentItem() == 0) {
            ShelfItemFragment mShelfItemFragment = (ShelfItemFragment) fragments.get(mViewpageShelf.getCurrentItem());
            if (mShelfItemFragment != null && mShelfItemFragment.adapter != null)
                mShelfItemFragment.adapter.setSelectAll(isSelectAll);
        } else {
            ReadLogItemFragment mShelfItemFragment = (ReadLogItemFragment) fragments.get(mViewpageShelf.getCurrentItem());
            if (mShelfItemFragment != null && mShelfItemFragment.adapter != null)
                mShelfItemFragment.adapter.setSelectAll(isSelectAll);
        }
    }

    /**
     * 全选
     */
    private void selectAllItems() {
        // No null checks here. It is reached only through updateSelectAllState(false), which only
        // the select-all click can trigger.
        if (mViewpageShelf.getCurrentItem() == 0) {
            ((ShelfItemFragment) fragments.get(mViewpageShelf.getCurrentItem())).adapter.selectAll();
        } else {
            ((ReadLogItemFragment) fragments.get(mViewpageShelf.getCurrentItem())).adapter.selectAll();
        }
    }

    /**
     * 取消全选
     */
    private void deselectAllItems() {
        // Reached on every exit from edit mode and after a delete, as well as from the select-all
        // click, and always acts on the current page.
        if (mViewpageShelf.getCurrentItem() == 0) {
            ((ShelfItemFragment) fragments.get(mViewpageShelf.getCurrentItem())).adapter.cancelSelectAll();
        } else {
            ((ReadLogItemFragment) fragments.get(mViewpageShelf.getCurrentItem())).adapter.cancelSelectAll();
        }
    }

    @OnClick({R.id.ll_select_all, R.id.ll_select_cancel})
    public void onViewClicked(View view) {
        // Select-all passes the current tag, where true means everything is selected, and
        // updateSelectAllState flips it.
        switch (view.getId()) {
            case R.id.ll_select_all:
                //编辑模式状态下:底部全选+取消全选+删除的按钮
                updateSelectAllState((Boolean) mLiLayoutAll.getTag());
                break;
            case R.id.ll_select_cancel:
                // This bottom view deletes the selection; leaving edit mode without deleting goes
                // through the menu item.
                deleteSelectedItems();
                break;
            default:
                break;
        }
    }

    /**
     * 删除选中的item
     */
    private void deleteSelectedItems() {
        // With nothing selected, only a toast appears and edit mode stays on. Otherwise the page
        // deletes, edit mode ends and the select-all control is reset.
        if (mViewpageShelf.getCurrentItem() == 0) {
            ShelfItemFragment mShelfItemFragment = (ShelfItemFragment) fragments.get(mViewpageShelf.getCurrentItem());
            if (mShelfItemFragment.adapter.getSelectedBooks().size() == 0) {
                XToast.a(getString(R.string.info_delete));
            } else {
                mShelfItemFragment.deleteSelected();
                //进入非编辑模式
                setEditMode(false);
                //将全选修改为未全选
                updateSelectAllState(true);
            }
        } else {
            ReadLogItemFragment mShelfItemFragment = (ReadLogItemFragment) fragments.get(mViewpageShelf.getCurrentItem());
            if (mShelfItemFragment.adapter.getSelectedBooks().size() == 0) {
                XToast.a(getString(R.string.info_delete));
            } else {
                mShelfItemFragment.deleteSelected();
                //进入非编辑模式
                setEditMode(false);
                //将全选修改为未全选
                updateSelectAllState(true);
            }
        }
    }

    /**
     * 设置编辑模式
     */
    private void setEditMode(boolean isEdit) {
        // Entering selects every item through the adapter but leaves the select-all tag false. The
        // first select-all tap then takes the selecting branch and shows the selected icon.
        if (isEdit) { //进入编辑模式
            //隐藏搜索
            searchItem.setVisible(false);
            //隐藏编辑按钮
            editItem.setIcon(0);
            //编辑按钮旁边取消编辑的标题
            String cancel = getResources().getString(R.string.bookshelf_cancel);
            editItem.setTitle(cancel);

            //通知主界面设置底部BottomViewPager不可滑动
            RxBus.getInstance().post(new TabSwitchEvent(2, false));
            //进入编辑模式，全部设置为选中
            selectAll(true);
            //显示编辑模式的底部选择item

            mClayoutButtom.setVisibility(View.VISIBLE);
        } else {
            // Leaving edit mode also resets the select-all control to its unselected look with tag
            // false.
            searchItem.setVisible(true);
            //显示编辑按钮
            editItem.setIcon(R.mipmap.sav_btn_piliangchuli);
           //编辑按钮旁边编辑的标题
            String edit = getResources().getString(R.string.bookshelf_edit);
            editItem.setTitle(edit);

            //通知主界面设置底部BottomViewPager可滑动
            RxBus.getInstance().post(new TabSwitchEvent(2, true));
            //进入非编辑，全部设置为未选中
            selectAll(false);

            //隐藏编辑模式的底部选择item
            mClayoutButtom.setVisibility(View.GONE);
            //将全选修改为未全选
            updateSelectAllState(true);
        }
    }
    /**
     * 更新全选状态
     */
    private void updateSelectAllState(Boolean selectAll) {
        // The argument is the current tag. Starting from false, a tap gives the selected icon, tag
        // true and selectAllItems; a second tap clears the selection and stores false again.
        if (selectAll) {
            mImageSelectAll.setImageResource(R.mipmap.tab_shujia_btn_daixuan);
            mTvSelectAll.setTextColor(getResources().getColor(R.color.color_303030));
            mLiLayoutAll.setTag(false);
            deselectAllItems();
        } else {
            mImageSelectAll.setImageResource(R.mipmap.home_shujia_btn_selected);
            mTvSelectAll.setTextColor(getResources().getColor(R.color.color_FF5252));
            mLiLayoutAll.setTag(true);
            selectAllItems();
        }
    }

    /**
     * 设置当前显示的窗口
     */
    public void setCurrentPage(int index) {
        // false skips the scroll animation; if the index changes, onPageSelected still runs and
        // ends edit mode.
        mViewpageShelf.setCurrentItem(index, false);
    }

    /**
     * ViewPager适配器
     */
    private class ShelfPagerAdapter extends FragmentPagerAdapter {

        public ShelfPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds for this position when
            // there is one, as after a restore. Storing it points the casts elsewhere at the
            // attached instance, not the one made in initView.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

    }

    /**
     * 订阅书架更新
     */
    public void subscribeShelfUpdates() {
        // Each resume subscribes again, so the earlier disposable is handed to the composite
        // before a new one replaces it.
        if (disposable != null) {
            disposables.b(disposable);
        }
        Logger.log("绑定粘性事件");
        Observer<UpateShelfBookBean> forTransaction = new Observer<UpateShelfBookBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable arrives here, not from the subscribe call, so this is where
                // unsubscribeShelfUpdates gets it.
                disposable = d;
                disposables.a(disposable);
            }

            @Override
            public void onNext(UpateShelfBookBean o) {
                handleUpdateEvent(o);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; no new subscription is made until the next onResume.
                Logger.log("接收到粘性事件onError");
            }

            @Override
            public void onComplete() {

            }
        };
        RxBus.getInstance().toObservableSticky(UpateShelfBookBean.class).b(forTransaction);

    }

    public void handleUpdateEvent(UpateShelfBookBean eventBackStickEvent) {

        Logger.log("接收到粘性事件");
        // Example: with the reading log showing (index 1), the shelf only gets needRefresh set,
        // and the log refreshes now.
        int currentItem = mViewpageShelf.getCurrentItem();
        // Exceptions are swallowed here. The sticky event is removed only after a successful
        // update, so a failed update is delivered again on the next subscription.
        try {
            Logger.log("更新标签--书架接收到粘性事件阅读" + currentItem);
            // Taken from the list, not from the pager, so the hidden page is reached too; both
            // must already sit at indices 0 and 1.
            ShelfItemFragment mShelfItemFragment = (ShelfItemFragment) fragments.get(0);
            ReadLogItemFragment mReadLogItemFragment = (ReadLogItemFragment) fragments.get(1);
            //当当前页是第一页，并且fragment 不为空
            if (currentItem == 0 && mShelfItemFragment != null)
                mShelfItemFragment.refreshData();
            else
                mShelfItemFragment.needRefresh = true;//将更新标识置为true
            //当当前页是第二页
            if (currentItem == 1)
                mReadLogItemFragment.refreshData();
            else
                mReadLogItemFragment.needRefresh = true;//将更新标识置为true
            //从订阅列表中移除黏性订阅，防止重复接收
            RxBus.getInstance().removeStickyEvent(UpateShelfBookBean.class);
        } catch (Exception e) {

        }

    }

    @Override
    protected void refreshTabTitles() {
        // Reloads the titles from resources; every tab index below getTabCount must exist in the
        // array.
        titles = getResources().getStringArray(R.array.bookshelf_titles);
        int count = mCTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            mCTabLayout.a(i).setText(titles[i]);
        }
        // The posted event reaches handleUpdateEvent through the observer set up in
        // subscribeShelfUpdates, which refreshes or flags both pages.
        RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing on resume and releasing on pause limits update handling to the time the
        // fragment is in the foreground.
        subscribeShelfUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeShelfUpdates();

    }

    /**
     * 取消订阅书架更新
     */
    public void unsubscribeShelfUpdates() {
        //解除Disposable管理
        //判断不为空再处理
        if (disposables != null && disposable != null) {
            disposables.b(disposable);
            Logger.log("解除粘性事件");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁Disposable管理
        if (disposables != null && !disposables.a()) {
            disposables.dispose();
            Logger.log("销毁粘性事件");
            //移除所有粘性事件
            RxBus.getInstance().removeAllStickyEvents();
        }

    }
}

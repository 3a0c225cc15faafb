/*
 * Shows shelf books in a three-column grid, where a tap opens the book or, in edit mode, toggles
 * its selection. loadShelf reads two preference flags. issysshelf chooses between syncing the
 * system shelf and loading the local one, and userhelf together with login decides whether the
 * user's shelf is synced too. Fetched lists come back through showSystemBooks and showNetBooks,
 * which save them with flag 2 or 1. onDeleteResult, keyed by those same values, clears the
 * matching flag and reloads the local shelf, whose books land in showLocalBooks.
 */
package com.mirotro.academy.ui.home.shelf.fragment;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.analytics.sdk.event.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.db.table.BookLocalTable;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.stats.BookEventTracker;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.event.TabSwitchEvent;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.ShelfBookBean;
import com.mirotro.academy.ui.base.BaseFragment2;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.shelf.presenter.ShelfPresenter;
import com.mirotro.academy.ui.home.shelf.adapter.BookDiffCallback;
import com.mirotro.academy.ui.home.shelf.adapter.ShelftItemAdapter;
import com.mirotro.academy.ui.home.shelf.view.ShelfView;
import com.mirotro.academy.ui.read.util.TextCipher;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.util.SpUtils;
import com.mirotro.academy.widget.CatchErrorManager;
import com.mirotro.academy.widget.decoration.GridSpaceDecoration;
import com.youth.xframe.a.c_2;
import com.youth.xframe.widget.XToast;

import java.util.HashMap;
import java.util.List;

public class ShelfItemFragment extends BaseFragment2 implements ShelfView {

    @Bind(R.id.rv_shlef)
    RecyclerView mRvShlef;
    public ShelftItemAdapter adapter;
    /**
     * Cleared by the first qualifying onStateChanged, so that path calls loadShelf only once.
     */
    public boolean firstLoad = true;

    public static ShelfItemFragment newInstance() {
        ShelfItemFragment fragment = new ShelfItemFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_item_shelf;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createShelfPresenter();
    }


    protected ShelfPresenter createShelfPresenter() {
        return new ShelfPresenter();
    }

    @Override
    public void initView(View view) {
        int gap = c_2.a(12.0F);
        adapter = new ShelftItemAdapter(R.layout.item_book_shelf);
        // Three columns in the layout manager, matched by the three-column spacing decoration.
        mRvShlef.setLayoutManager(new CatchErrorManager(getContext(), 3));
        mRvShlef.setAdapter(adapter);
        mRvShlef.addItemDecoration(new GridSpaceDecoration(3, gap, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Edit mode only toggles selection; otherwise the tap is tracked and the book is
                // opened through BookNavigator.
                if (ShelfItemFragment.this.adapter.isEditType()) {
                    ShelfItemFragment.this.adapter.toggleSelection(position);
                } else {
                    BookLocalTable bookBean = (BookLocalTable) ShelfItemFragment.this.adapter.getData().get(position);
                    if (bookBean != null) {
                        Logger.debug("TAG", "书架 界面接入EVENT_FAVORITE_BOOK  ");
                        Logger.debug("TAG", "书架    " + bookBean.book_id);

                        // Logged-out users are reported as user 0 to both the tracker and the
                        // analytics event.
                        int userId = 0;
                        if (UserManager.getInstance().isLogin()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        BookEventTracker.trackFavoriteBook(userId, bookBean.book_id);
                        HashMap hashMap = new HashMap();
                        hashMap.put("book_id",""+bookBean.book_id);
                        EventReporter.onEvent("favorite_book",userId,hashMap);

                        BookNavigator.openBook(getContext(),bookBean.getBook_id());
                    }
                }

            }
        });
        //添加空白页
        emptyViewHelper = new PageStateHelper(getContext(), mRvShlef);
        View emptyView2 = View.inflate(getContext(), R.layout.shelf_layout_empty_view, null);
        emptyViewHelper.setEmptyView(emptyView2);
        // Retry returns to the content state and runs loadShelf again.
        emptyViewHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyViewHelper.showContent();
                loadShelf();
            }
        });
        TextView tvTobookcase = (TextView)emptyView2.findViewById(R.id.tv_tobookcase);
        tvTobookcase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post((Object)new TabSwitchEvent(1));
            }
        });
    }

    private PageStateHelper emptyViewHelper;

    @Override
    protected void refreshPageState() {
        super.refreshPageState();
        emptyViewHelper.showContent();
    }

    @Override
    protected void onStateChanged(boolean isLoginOut) {
        super.onStateChanged(isLoginOut);
        // Only the first call with isLoginOut true loads the shelf; later calls add nothing to the
        // base behaviour.
        if (isLoginOut && firstLoad) {
            firstLoad = false;
            loadShelf();
        }
    }

    public void loadShelf() {
        Logger.debug("书架数据改变刷新");
        // Both flags default to true when never written, so a first run syncs the system shelf
        // and, when logged in, the user shelf as well.
        boolean isFirst = SpUtils.getBoolean(getContext(), "issysshelf", true);
        boolean isUserHlef = SpUtils.getBoolean(getContext(), "userhelf", true);
        Logger.debug("show----联网同步内置书架" + isFirst);
        // The system sync takes the place of the local load, so only one of the two runs per call.
        if (isFirst) {
            Logger.debug("show----联网同步内置书架");
            ((ShelfPresenter) mPresenter).syncSystemShelf();
        } else {
            ((ShelfPresenter) mPresenter).loadLocalShelf();
        }

        Logger.debug("show----用户书架：：" + isUserHlef);
        // Runs in addition to the branch above, and only for logged-in users whose userhelf flag
        // is still true.
        if (UserManager.getInstance().isLogin() && isUserHlef) {
            Logger.debug("show----getUserShelfSnc：" + isUserHlef);
            ((ShelfPresenter) mPresenter).syncUserShelf();
        }
    }

    @Override
    public void showSystemBooks(ShelfBookBean entity) {
        List<BooksBean> systemBooks = entity.getData();
        // Only a non-empty list is saved; an empty one leaves issysshelf true, so the next
        // loadShelf syncs again.
        if (systemBooks.size() > 0) {
            ((ShelfPresenter) mPresenter).saveShelfBooks(systemBooks, 2);
        }

    }

    @Override
    public void showLocalBooks(List<BookLocalTable> data) {
        // The stored text mode decides which conversion is applied to the book names
        String bookName = SpUtils.getString(getContext(), AppConstants.KEY_TEXT_MODE, "");
        // Only names are converted here; chapter titles are left as stored.
        for (BookLocalTable itemBook : data) {
            if(AppConstants.TEXT_MODE_CONVERTED.equals(bookName)){
                itemBook.book_name = TextCipher.convert(itemBook.book_name);
            }else{
                itemBook.book_name = TextCipher.restore(itemBook.book_name);
            }
        }

        // An empty shelf also sets issysshelf back to true, so the next loadShelf syncs the system
        // shelf again.
        if (data!=null && data.size() == 0){
            emptyViewHelper.showEmpty();
            SpUtils.putBoolean(getContext(), "issysshelf", true);
        }

        Logger.debug("展示getLoaclShelfSuccess" + data.size());
        List<BookLocalTable> oldData = adapter.getData();
        // The first result replaces the empty data with setNewData. Later results are diffed
        // before anything changes, because oldData is the adapter's own list and the clear below
        // empties it. The contents are then replaced in place and the diff is dispatched.
        if (oldData.isEmpty()) {
            adapter.setNewData(data);
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new BookDiffCallback(oldData, data), true);
            adapter.getData().clear();
            adapter.getData().addAll(data);
            result.dispatchUpdatesTo(adapter);
        }

    }

    @Override
    public void onDeleteResult(boolean success, int flag) {
        if (flag==1){
            SpUtils.putBoolean(getContext(), "userhelf", false);
            ((ShelfPresenter) mPresenter).loadLocalShelf();
        }else if (flag==2){
            SpUtils.putBoolean(getContext(), "issysshelf", false);
            ((ShelfPresenter) mPresenter).loadLocalShelf();
        }
    }

    @Override
    public void showToast(String msg) {
        XToast.c(msg);
    }

    @Override
    public void onLoadError(String message) {
        // Switches to the error state, whose retry runs loadShelf; the message is not shown.
        emptyViewHelper.showError();
    }

    @Override
    public void showNetBooks(List<BooksBean> books) {
        ((ShelfPresenter) mPresenter).saveShelfBooks(books, 1);
    }

    /**
     * Hands the adapter's live selection set to the presenter.
     */
    public void deleteSelectedBooks() {
        ((ShelfPresenter) mPresenter).deleteBooks(adapter.getSelectedIds());
    }
}

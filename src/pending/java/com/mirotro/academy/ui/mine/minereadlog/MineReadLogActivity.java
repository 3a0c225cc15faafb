/*
 * Lists the books the user has read as a paged list with pull-to-refresh, opens a book when its
 * row is tapped, and offers a button on each row that adds the book to the shelf.
 * MineReadLogPresenter answers through onReadLogLoaded or onLoadFailed. A BookShelfHelper performs
 * shelf additions, and onShelfBooks gives the adapter the ids already on the shelf so their
 * buttons are hidden. While the activity is resumed, it subscribes to UpateShelfBookBean events on
 * RxBus and reloads the list on an event of type 3. That subscription is handed to disposables.b
 * in onPause, and the whole disposable set is disposed in onDestroy.
 */
package com.mirotro.academy.ui.mine.minereadlog;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.db.table.BookLocalTable;
import com.network.core.http.RequestParams;
import com.network.core.log.Logger;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.R;
import com.mirotro.academy.data.account.UserManager;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.MeReadBooklog;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.read.presenter.BookShelfHelper;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.DensityUtil;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我看过的书
 */
public class MineReadLogActivity extends BaseActivity implements MineReadLogView,BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * A second presenter, separate from mPresenter, with its own attach in initView and detach in
     * onDestroy.
     */
    private BookShelfHelper shelfPresenter;
    private MineReadLogAdapter adapter;
    PageStateHelper pageHelper;
    /**
     * disposables collects the event subscriptions so that onDestroy can end them all at once,
     * while subscription keeps the latest one so it can be handled on its own in onPause.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Disposable subscription;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MineReadLogPresenter newPresenter() {
        return new MineReadLogPresenter();
    }

    @Override
    public void initView() {
        shelfPresenter = new BookShelfHelper();
        shelfPresenter.attachView(this);
        // Its own toasts are switched off, and the child-click handler below shows a success
        // message itself.
        shelfPresenter.setShowToast(false);
        RequestParams params = new RequestParams();
        ((MineReadLogPresenter) mPresenter).setRequestParams(params);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mToolbarTitle.setText(getString(R.string.title_mine_read_log));
        adapter = new MineReadLogAdapter(R.layout.meread_shlef_list_item_book, new ArrayList());
        pageHelper = new PageStateHelper(this, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                ((MineReadLogPresenter) mPresenter).refresh();
            }
        });
        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the row at adapter position 0 gets a 25dp top inset, which leaves a gap
                // above the list; all other rows keep their default offsets.
                if (parent.getChildAdapterPosition(view) == 0) outRect.top = DensityUtil.dpToPx(25);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BooksBean item = MineReadLogActivity.this.adapter.getItem(position);
                // The tapped row's book id decides which book BookNavigator opens.
                BookNavigator.openBook(MineReadLogActivity.this, item.getBook_id());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BooksBean item = MineReadLogActivity.this.adapter.getItem(position);
                // Only clicks on add_book_shelf are handled, and the adapter registers that child
                // click only on rows whose book is not yet on the shelf. Logged-in users go
                // through addToShelf, and everyone else through addToLocalShelf with 2.
                if (view.getId() == R.id.add_book_shelf) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        shelfPresenter.addToShelf(item);
                    } else {
                        shelfPresenter.addToLocalShelf(item, 2);
                    }
                    // The book id is added straight into the adapter's own shelf list, so
                    // re-binding the row hides its button at once. If onShelfBooks has not run
                    // yet, that list is null and the button stays.
                    List<Integer> data = MineReadLogActivity.this.adapter.getShelfBookIds();
                    if (data != null)
                        data.add(item.getBook_id());
                    MineReadLogActivity.this.adapter.notifyItemChanged(position, position);
                    com.youth.xframe.widget.XToast.b(getString(R.string.read_user_successful));

                }
            }
        });
        pageHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error state shows the loading state again and restarts from a
                // refresh.
                pageHelper.showLoading();
                ((MineReadLogPresenter) mPresenter).refresh();
            }
        });
    }

    @Override
    public void initData() {
        pageHelper.showLoading();
        ((MineReadLogPresenter) mPresenter).loadData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShelfBooks(List<BookLocalTable> shelfBooks) {
        // Only the book ids are kept, and the adapter checks each row's id against this list to
        // decide whether to show the add button.
        List<Integer> list = new ArrayList<>();
        for (BookLocalTable bookLocalTable : shelfBooks) {
            list.add(bookLocalTable.getBook_id());
        }
        adapter.setShelfBookIds(list);
    }

    @Override
    public void onReadLogLoaded(MeReadBooklog bookLog, int pageNum) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 0 replaces the list and shows the empty state when there is no log or its data is
        // empty; a null log clears the adapter through setNewData(null).
        if (pageNum == 0) {
            if (bookLog == null || bookLog.getData().size() == 0) {
                pageHelper.showEmpty();
            }
            this.adapter.setNewData(bookLog != null ? bookLog.getData() : null);
        } else {
            this.adapter.addData(bookLog.getData());
            // As in the message center, a page with fewer than 10 books ends load-more: 9 calls
            // loadMoreEnd, while 10 calls loadMoreComplete and allows another request.
            if (bookLog.getData().size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // Shared by the first load and load-more: the spinner stops, the error state appears and
        // any pending load-more is marked as failed.
        mSwipeRefreshLayout.setRefreshing(false);
        pageHelper.showError();
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        ((MineReadLogPresenter) mPresenter).loadNextPage();
    }

    public void subscribeStickyEvents() {
        // Runs on every onResume. An existing subscription is first passed to disposables.b before
        // the new one is made.
        if (subscription != null) disposables.b(subscription);
        Logger.log("绑定粘性事件");
        RxBus.getInstance().toObservableSticky(UpateShelfBookBean.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Storing the Disposable and adding it to the set is what lets unsubscribeEvents
                // and onDestroy reach this subscription later.
                subscription = d;
                disposables.add(subscription);
            }

            @Override
            public void onNext(Object bean) {
                handleUpdate((UpateShelfBookBean)bean);
            }

            public void handleUpdate(UpateShelfBookBean bean) {
                Logger.log("我看过的书-》接收到粘性事件" + bean.getType());
                // Only type 3 causes a reload, which shows the loading state and calls loadData
                // again; events of any other type are only logged.
                if (bean.getType() == 3) {
                    pageHelper.showLoading();
                    ((MineReadLogPresenter) mPresenter).loadData();
                }

            }


            @Override
            public void onError(Throwable e) {
                // In RxJava an onError ends the stream, so no further events arrive until the next
                // onResume subscribes again.
                Logger.log("接收到粘性事件onError");
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Pairing this with onPause means events are handled only while the activity is in the
        // foreground.
        subscribeStickyEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeEvents();
    }

    public void unsubscribeEvents() {
        // The null checks cover a pause that happens before any subscription has been made.
        if (disposables != null && subscription != null) {
            disposables.b(subscription);
            Logger.log("解除粘性事件");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shelfPresenter.detachView();
        if (disposables != null && !disposables.isDisposed()) {
            // After dispose, the set ends every subscription it holds, and in RxJava anything
            // added to it later is disposed immediately.
            disposables.dispose();
            Logger.log("销毁粘性事件");
        }
    }

    @Override
    protected int provideContentViewId() {
        // Shares its layout with MessageCenterActivity, which is why both bind the same view ids.
        return R.layout.activity_presenration_log;
    }
}

/*
 * Lists books page by page in one of three modes chosen by the URL_TYPE extra: free books,
 * finished books, or the books of one category. initView turns the intent extras into request
 * parameters for the presenter before the first page load, then builds the toolbar, swipe refresh,
 * list and state helper. Pages come back through showBooks together with their offset, and errors
 * come back through showError. Reaching the end of the list asks for the next page, and tapping a
 * book reports an analytics event for the mode and opens the book's detail page.
 */
package com.mirotro.academy.ui.listpage;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.analytics.core.event.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.http.RequestParams;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.stats.BookEventTracker;
import com.mirotro.academy.data.account.UserManager;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.ClassBookBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.listpage.adapter.CommRvAdapter;
import com.mirotro.academy.ui.listpage.presenter.CommListPresenter;
import com.mirotro.academy.ui.listpage.view.CommListView;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.a.c_2;

import java.util.HashMap;
import java.util.List;

/**
 * 通用书籍列表页面：分类、免费精品、已完结
 */
public class CommListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, CommListView {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_comm)
    RecyclerView mRecyclerView;
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;

    /**
     * Category type from the class_type extra. It stays 0 unless the page is in category mode.
     */
    int classType = 0;

    private CommRvAdapter adapter;
    private PageStateHelper stateHelper;
    //分类二级页面统计用 class_id
    String classId;
    /**
     * True only in category mode; the item click handler checks it to decide whether to report a
     * genre_book event.
     */
    private boolean isClassBrowse = false;
    /**
     * Value of the URL_TYPE extra. It can be null when the extra is missing, so the click handler
     * checks it before comparing.
     */
    private String urlType = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CommListPresenter newPresenter() {
        return new CommListPresenter();
    }

    @Override
    public void initView() {
        isClassBrowse = false;
        Intent intent = getIntent();
        urlType = intent.getStringExtra("URL_TYPE");
        String title = intent.getStringExtra("title_name");
        int section = intent.getIntExtra("section", 1);

        RequestParams params = new RequestParams();
        params.put("section", section);

        // Mode selection: "free" adds free=1 and "over" adds status=2, and both are given to the
        // presenter as list parameters. Any other value, null included, counts as category
        // browsing and sends class_type and target_class_id through setClassParams instead.
        // Putting the constant first in equals keeps a null urlType from throwing.
        if ("free".equals(urlType)) {
            params.put("free", 1);
            ((CommListPresenter) mPresenter).setListParams(params);
        } else if ("over".equals(urlType)) {
            params.put("status", 2);
            ((CommListPresenter) mPresenter).setListParams(params);
        } else {
            isClassBrowse = true;

            classId = intent.getStringExtra("target_class_id");
            classType = intent.getIntExtra("class_type", 0);

            params.put("class_type", classType);
            params.put("target_class_id", classId);
            ((CommListPresenter) mPresenter).setClassParams(params);
        }

        mToobarTitle.setText(title);
        mToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the list from its first page through the presenter; showBooks
                // or showError stops the spinner again.
                mRefreshLayout.setRefreshing(true);
                ((CommListPresenter) mPresenter).refresh();
            }
        });

        adapter = new CommRvAdapter(R.layout.item_book_case_2, null);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = c_2.a(26.0F);
                }
            }
        };
        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data. A null entry ends the click
                // with no event and no navigation.
                BooksBean book = (BooksBean) adapter.getData().get(position);
                if (book == null) {
                    return;
                }
                if (isClassBrowse) {
                    //分类二级页面
                    Logger.log("TAG", "分类二级页面 分类点击进入统计事件EVENT_GENRE_BOOK>>>>>>>>>>>>");
                    Logger.log("TAG", "分类二级页面 class_id 进入统计>>>>>>>>>>>>" + classId);
                    // The user id stays 0 when nobody is logged in; otherwise the logged-in user's
                    // user_id is cast to int.
                    int userId = 0;
                    if (UserManager.getInstance().isLoggedIn()) {
                        userId = (int) UserManager.getInstance().getUser().user_id;
                    }
                    // The same book_id and class_id go both to the local tracker and, as strings,
                    // to the event reporter under genre_book.
                    HashMap<String, String> bFile = new HashMap<>();
                    bFile.put("book_id", String.valueOf(book.getBook_id()));
                    bFile.put("class_id", String.valueOf(classId));
                    BookEventTracker.trackGenreBook(userId, book.getBook_id(), classId);
                    EventReporter.report("genre_book", userId,bFile);
                }

                // The null check is needed because urlType.equals is called directly here. In
                // category mode neither branch matches, so only the genre event above is sent.
                if (null!= urlType) {
                    if (urlType.equals("free")) {
                        //免费精品
                        Logger.log("TAG", "URL_TYPE_FREE 进入统计EVENT_SEARCH_BOOK>>>>>>>>>>>>");
                        int userId = 0;
                        if (UserManager.getInstance().isLoggedIn()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        // Free and finished pages both report search_book and send only the
                        // book_id.
                        HashMap<String, String> bFile = new HashMap<>();
                        bFile.put("book_id", String.valueOf(book.getBook_id()));
                        BookEventTracker.trackSearchBook(userId, book.getBook_id());
                        EventReporter.report("search_book", userId,bFile);
                    } else if (urlType.equals("over")) {
                        //已完结
                        Logger.log("TAG", "URL_TYPE_OVER 进入统计EVENT_SEARCH_BOOK>>>>>>>>>>>>");
                        int userId = 0;
                        if (UserManager.getInstance().isLoggedIn()) {
                            userId = (int) UserManager.getInstance().getUser().user_id;
                        }
                        HashMap<String, String> bFile = new HashMap<>();
                        bFile.put("book_id", String.valueOf(book.getBook_id()));
                        BookEventTracker.trackSearchBook(userId, book.getBook_id());
                        EventReporter.report("search_book", userId,bFile);
                    }
                }
                Intent intent = new Intent(CommListActivity.this, BookDetailActivity.class);
                intent.putExtra("book_id", book.getBook_id());
                startActivity(intent);
            }
        });

        stateHelper = new PageStateHelper(this, mRecyclerView);
        // Retry starts again from the first page through refresh rather than asking for the next
        // page.
        stateHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateHelper.showLoading();
                ((CommListPresenter) mPresenter).refresh(); // 刷新
            }
        });
        // The first page is fetched with loadNextPage once the parameters above have been set. The
        // loading state covers the list until a result or an error arrives.
        stateHelper.showLoading();
        ((CommListPresenter) mPresenter).loadNextPage();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_class_list;
    }


    @Override
    public void showBooks(ClassBookBean classBookBean, int start) {
        mRefreshLayout.setRefreshing(false);
        List<BooksBean> books = classBookBean.getData();
        // start is the offset of the returned page. An offset of 0 replaces the list and shows the
        // empty state if no book came back; any other offset appends the books. For an appended
        // page, fewer than 10 books ends load-more: start 20 with 7 books calls loadMoreEnd, while
        // 10 books calls loadMoreComplete so that the next scroll to the end asks for more.
        if (start == 0) {
            adapter.setNewData(books);
            if (books.size() == 0) {
                this.stateHelper.showEmpty();
            }
        } else {
            adapter.addData(books);
            if (books.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void showError(String error) {
        // A failure stops the refresh spinner, marks the pending load-more as failed and switches
        // the page to its error state, whose retry button calls refresh.
        mRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        this.stateHelper.showError();
    }

    /**
     * The adapter calls this when the list reaches its end, and the presenter returns the next
     * page through showBooks.
     */
    @Override
    public void onLoadMoreRequested() {
        ((CommListPresenter) mPresenter).loadNextPage();
    }
}

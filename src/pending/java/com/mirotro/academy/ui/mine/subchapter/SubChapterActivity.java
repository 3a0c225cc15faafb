/*
 * Shows a paged list of one book's subscribed chapter records, with pull-to-refresh and load-more
 * paging. initView reads the book id and name from the launching intent, hands the id to
 * SubChapterPresenter as request parameters, and wires the toolbar, list, adapter and
 * PageStateHelper. initData then shows the loading state and asks for the first page. The
 * presenter answers through showChapters or onLoadFailed, and the adapter's load-more callback and
 * the refresh and retry listeners all call back into the presenter.
 */
package com.mirotro.academy.ui.mine.subchapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.http.RequestParams;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BookSubChapterlog;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅章节记录
 */
public class SubChapterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SubChapterView {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.book_name)
    TextView book_name;

    private SubChapterViewAdapter adapter;
    private int bookId = 0;
    private String bookName = "";
    PageStateHelper loadingHelper;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SubChapterPresenter newPresenter() {
        return new SubChapterPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sub_chapter_torletor;
    }


    @Override
    public void initView() {
       // Missing extras fall back to id 0 and a null name; with a null name the book label keeps
       // its layout text.
       this.bookId=getIntent().getIntExtra("Book_id",0);
        this.bookName=getIntent().getStringExtra("Book_name");
        if(bookName!=null){
            book_name.setText(""+bookName);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubChapterActivity.this.finish();
            }
        });
        // The book id is sent as a string and goes into the presenter's parameters here, before
        // initData requests any page.
        RequestParams params = new RequestParams();
        params.put("book_id", bookId+"");
        ((SubChapterPresenter) mPresenter).setParams(params);

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mToolbarTitle.setText(getString(R.string.subscribe_chapters));

        adapter = new SubChapterViewAdapter(R.layout.item_record_detail, new ArrayList<>());
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mRecyclerView.setAdapter(adapter);
        // loadingHelper swaps mRecyclerView between loading, content, empty and error states;
        // initData and the callbacks below use it, so initView has to run before them.
        loadingHelper = new PageStateHelper(this, mRecyclerView);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the pull gesture turns the spinner on; the retry listener below calls
                // refresh without it.
                setRefreshing(true);
                ((SubChapterPresenter) mPresenter).refresh();

            }
        });
        loadingHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SubChapterPresenter) mPresenter).refresh();

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadingHelper.showLoading();
        ((SubChapterPresenter) mPresenter).loadNextPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers onBackPressed, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setRefreshing(Boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }


    @Override
    public void showChapters(List<BookSubChapterlog> conversions, int offset) {
        // Offset 0 marks a first page, which replaces the adapter's rows instead of appending to
        // them.
        if (offset == 0) {
            // A null or empty first page shows the empty state, any other shows the list, and
            // setNewData still runs so a refresh clears the old rows.
            if (conversions == null || conversions.size() == 0) {
                loadingHelper.showEmpty();
            } else {
                loadingHelper.showContent();
            } //没有新数据显示新的页面
            adapter.setNewData(conversions);
        } else {
            adapter.addData(conversions);
            // A later page shorter than 10 rows ends paging: for example, 7 rows calls loadMoreEnd
            // and the footer stops requesting, while exactly 10 leaves paging open for another
            // request.
            if (conversions.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // A failure shows the page-level error view, whose retry click calls refresh, and also
        // resets the adapter's load-more footer.
        loadingHelper.showError();
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        ((SubChapterPresenter) mPresenter).loadNextPage();
    }


}

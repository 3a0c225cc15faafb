/*
 * Shows premium-grant history as a paged, pull-to-refresh list fed by PresentationLogPresenter
 * through the PresentationLogView callbacks. initView wires the list, adapter, decoration,
 * load-more, swipe refresh and a retry action; initData shows loading and asks for the first page.
 * Page 0 replaces the data and picks the empty or content state, later pages append and decide
 * whether load-more stops.
 */
package com.mirotro.academy.ui.mine.presentationlog;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.http.RequestParams;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.PresentationLogBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.DensityUtil;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PresentationLogActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, PresentationLogView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    private PresentationAdapter adapter;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    PageStateHelper statusHelper;

    @Override
    public void initView() {
        // A fresh, empty RequestParams is handed to the presenter each time the view is set up.
        RequestParams params = new RequestParams();
        ((PresentationLogPresenter) mPresenter).setRequestParams(params);
        toolbar_title.setText(getText(R.string.title_presentation_log));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        adapter = new PresentationAdapter(R.layout.item_premium_book, new ArrayList<PresentationLogBean>());
        statusHelper = new PageStateHelper(this, mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                ((PresentationLogPresenter) mPresenter).refresh();
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first row gets 15dp above it, every later row 10dp, and no row has a bottom
                // offset, so rows sit 10dp apart with 15dp side margins.
                int space = DensityUtil.dp(15);
                // getChildAdapterPosition returns NO_POSITION (-1) for a view without a settled
                // adapter position, which falls into the 10dp branch.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space;
                } else {
                    outRect.top = DensityUtil.dp(10);
                }
                outRect.left = space;
                outRect.right = space;
            }
        });

        // onLoadMoreRequested below is called when the list nears its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // The error state's retry action is routed to the presenter's retry rather than loadPage.
        statusHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PresentationLogPresenter) mPresenter).retry();
            }
        });

    }

    @Override
    public void initData() {
        // Runs the base class's initData first, then shows loading and asks for the first page.
        super.initData();
        statusHelper.showLoading();
        ((PresentationLogPresenter) mPresenter).loadPage();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLogsLoaded(List<PresentationLogBean> list, int current) {
        Logger.debug("getResourceData:" + current);
        // Both success and error turn the swipe spinner off, ending any refresh started in
        // onRefresh.
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 0 replaces the list. A null or empty first page shows the empty state, any other the list.
        if (current == 0) {
            if(list==null||list.size()==0){
                statusHelper.showEmpty();
            }else{
                statusHelper.showContent();
            }
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            // Fewer than ten items means the last page: 4 items end load-more, 10 items complete
            // it so scrolling can request another.
            if(list.size()<10){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void onLoadError(String err) {
        mSwipeRefreshLayout.setRefreshing(false);
        statusHelper.showError();
        // Marks the pending load-more as failed alongside the error state, so the adapter's footer
        // reflects the failure too.
        adapter.loadMoreFail();
    }

    /**
     * Calls the same loadPage as initData; the current value later passed to onLogsLoaded is what
     * separates a first page from an appended one.
     */
    @Override
    public void onLoadMoreRequested() {
        ((PresentationLogPresenter) mPresenter).loadPage();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_presenration_log;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected factory behind createPresenter; a subclass can override it to supply a different
     * PresentationLogPresenter.
     */
    protected PresentationLogPresenter newPresenter() {
        return new PresentationLogPresenter();
    }
}

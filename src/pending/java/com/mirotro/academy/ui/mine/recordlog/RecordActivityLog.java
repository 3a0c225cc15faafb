/*
 * Shows a paged list of spending records with pull-to-refresh, load-more and loading, empty or
 * content page states. The activity creates a presenter, builds the list in initView and asks the
 * presenter for data. The presenter answers through showRewardLogs or showError, which switch the
 * page state and feed the adapter. A page value of 0 replaces the list; any other page appends and
 * decides whether more can be loaded.
 */
package com.mirotro.academy.ui.mine.recordlog;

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
import com.mirotro.academy.model.pojo.RewardLogBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

public class RecordActivityLog extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, RecordLogView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    private RecordAdapter adapter;
    PageStateHelper pageState;

    @Override
    protected BasePresenter createPresenter() {
        // Routed through newPresenter so a subclass can supply its own RecordLogPresenter; every
        // cast of mPresenter in this class relies on it being that type.
        return newPresenter();
    }

    protected RecordLogPresenter newPresenter() {
        return new RecordLogPresenter();
    }

    @Override
    public void initView() {
        // The request parameters are handed to the presenter here, before the first loadMore call
        // in initData.
        RequestParams params = new RequestParams();
        ((RecordLogPresenter) mPresenter).setParams(params);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mToolbarTitle.setText(getString(R.string.title_expense_log));
        // The page-state helper wraps the list, so its loading and empty views take the list's
        // place until showContent is called.
        pageState = new PageStateHelper(this, mRecyclerView);
        adapter = new RecordAdapter(R.layout.mine_record_item_view, new ArrayList<RewardLogBean>());
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                ((RecordLogPresenter) mPresenter).refresh();
            }
        });
        // Passing the list lets the adapter call onLoadMoreRequested when the user scrolls near
        // its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        pageState.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RecordLogPresenter) mPresenter).refresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The loading state stays until the first showRewardLogs or showError call replaces it.
        pageState.showLoading();

        ((RecordLogPresenter) mPresenter).loadMore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reward_sub;
    }

    @Override
    public void onLoadMoreRequested() {
        ((RecordLogPresenter) mPresenter).loadMore();
    }

    @Override
    public void showRewardLogs(List<RewardLogBean> data, int page) {
        if (page == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (data == null || data.size() == 0) {
                pageState.showEmpty();
            } else {
                pageState.showContent();
            }
            adapter.setNewData(data);

        } else {
            adapter.addData((List<RewardLogBean>) data);
            // A short page ends paging: for example 7 new records stops further load-more
            // requests, while exactly 10 leaves loading open.
            if (data.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Restores the content view, marks the load-more footer as failed and stops the refresh
        // spinner, whichever request failed.
        pageState.showContent();
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
        XToast.c(msg, 0);
    }

}

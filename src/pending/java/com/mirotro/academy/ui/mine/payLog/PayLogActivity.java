/*
 * Shows recharge history as a paged, pull-to-refresh list fed by PayLogPresenter through the
 * PayLogView callbacks. initView wires the list, adapter, decoration, load-more and swipe refresh;
 * initData shows loading and asks for the first page. Page 0 replaces the adapter's data, later
 * pages append and decide whether load-more stops, and errors show the error state.
 */
package com.mirotro.academy.ui.mine.payLog;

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
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.RechargeLogBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.DensityUtil;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PayLogActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, PayLogView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private PayAdapter adapter;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initView; initData and the callbacks use it, so it must exist before they run.
     */
    PageStateHelper statusHelper;


    @Override
    public void initView() {
        // A fresh, empty RequestParams is handed to the presenter each time the view is set up.
        RequestParams params = new RequestParams();
        ((PayLogPresenter) mPresenter).setRequestParams(params);
        mToolbarTitle.setText(getString(R.string.title_pay_log));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        adapter = new PayAdapter(R.layout.item_payment_log, new ArrayList<RechargeLogBean>());
        statusHelper = new PageStateHelper(this, mRecyclerView);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        // Tells RecyclerView its own size doesn't depend on adapter content, so item changes skip
        // a full relayout of the list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Horizontal margins are twice the vertical ones
                int space = DensityUtil.spacing(1, 8);
                // Top and bottom both get space, so neighbouring rows sit 2 × space apart while
                // the first row's top gap is just space.
                outRect.top = outRect.bottom = space;
                outRect.left = outRect.right = space * 2;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is turned off again by both onLogsLoaded and onLoadError.
                mSwipeRefreshLayout.setRefreshing(true);
                ((PayLogPresenter) mPresenter).refresh();
            }
        });
    }

    @Override
    public void initData() {
        // The answer to this first request arrives in onLogsLoaded or onLoadError.
        statusHelper.showLoading();
        ((PayLogPresenter) mPresenter).loadPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls the same loadPage as initData; the current value later passed to onLogsLoaded tells an
     * appended page from a first one.
     */
    @Override
    public void onLoadMoreRequested() {
        ((PayLogPresenter) mPresenter).loadPage();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_presenration_log;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onLogsLoaded(List<RechargeLogBean> list, int current) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (current == 0) {
            // An empty first page still goes through setNewData, clearing rows from any earlier
            // load.
            if(list==null||list.size()==0)
                statusHelper.showEmpty();
            adapter.setNewData(list);
        } else {
            adapter.addData(list);

            // Ten items is a full page: 7 items end load-more, 10 re-arm it for another request.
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
        // Marks the pending load-more as failed too, so the adapter's footer shows the failure
        // alongside the error state.
        adapter.loadMoreFail();
    }

    protected PayLogPresenter newPresenter() {
        return new PayLogPresenter();
    }
}

/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. initView wires the
 * toolbar, list, adapter and refresh layout, and initData shows the loading state and asks the
 * presenter for the first page. Later pages are requested when the adapter reaches the end of the
 * list. The presenter answers through onMessagesLoaded or onLoadFailed, which stop the refresh
 * spinner and then replace the list, append to it, or show the error state. The presenter is held
 * by the base class as mPresenter and is cast to MessageCenterPresenter at each call.
 */
package com.mirotro.academy.ui.mine.messagecenter;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.MessageDataBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.DensityUtil;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心表
 */
public class MessageCenterActivity extends BaseActivity implements MessageCenterView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MessageCenterAdapter adapter;
    PageStateHelper pageHelper;

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Override
    protected BasePresenter createPresenter() {
        // Going through newPresenter lets a subclass return a different MessageCenterPresenter by
        // overriding that one method.
        return newPresenter();
    }

    protected MessageCenterPresenter newPresenter() {
        return new MessageCenterPresenter();
    }


    @Override
    public void initView() {
        super.initView();
        mToolbarTitle.setText(getString(R.string.title_msg_center));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // The adapter starts with an empty list, and rows only appear once onMessagesLoaded hands
        // it data.
        adapter = new MessageCenterAdapter(R.layout.item_message, new ArrayList());
        pageHelper = new PageStateHelper(this, mRecyclerView);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int ndp = DensityUtil.toPx(1, 8);
                // Every row gets the same inset on the left, top and right and none at the bottom,
                // so the top inset alone separates consecutive rows.
                outRect.set(ndp, ndp, ndp, 0);
            }
        });
        mRecyclerView.setAdapter(this.adapter);
        // Registering this activity makes the adapter call onLoadMoreRequested when the user
        // scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until the presenter answers: both onMessagesLoaded and
                // onLoadFailed switch it off.
                mSwipeRefreshLayout.setRefreshing(true);
                ((MessageCenterPresenter) mPresenter).refresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The loading state is later replaced by the empty state when the first page is empty, or
        // by the error state in onLoadFailed.
        pageHelper.showLoading();
        ((MessageCenterPresenter) mPresenter).loadNextPage();
    }

    @Override
    public void onLoadMoreRequested() {
        ((MessageCenterPresenter) mPresenter).loadNextPage();
    }

    @Override
    public void onMessagesLoaded(List<MessageDataBean> bookLog, int pageNum) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 0 is the first page, from either the initial load or a refresh, so the list is
        // replaced instead of appended to. An empty or null result shows the empty state, and
        // setNewData still clears any rows from before.
        if (pageNum == 0) {
            if (bookLog == null || bookLog.size() == 0) {
                pageHelper.showEmpty();
            }
            this.adapter.setNewData(bookLog);
        } else {
            this.adapter.addData(bookLog);
            // A page with fewer than 10 messages is treated as the last one. For example, 7 items
            // call loadMoreEnd, so no further load-more requests are made, while exactly 10 call
            // loadMoreComplete, so the next scroll to the end asks for another page. The
            // first-page branch makes neither call.
            if (bookLog.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void onLoadFailed(String errorMsg) {
        // One handler serves both the first load and load-more: it ends the spinner, shows the
        // error state and marks any pending load-more as failed.
        mSwipeRefreshLayout.setRefreshing(false);
        pageHelper.showError();
        adapter.loadMoreFail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers back navigation, and the item is still passed on to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int provideContentViewId() {
        // MineReadLogActivity uses the same layout, so both screens depend on the toolbar, refresh
        // layout and list ids it contains.
        return R.layout.activity_presenration_log;
    }
}

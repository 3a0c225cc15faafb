/*
 * Shows the user's auto-subscription log as a list of books, each with a switch. initView wires
 * the toolbar, recycler view, adapter and empty-state helper, and showLogs relies on the adapter
 * and helper created there. initData asks the presenter for the logs, and those logs reach the
 * screen through showLogs. Toggling a row's switch passes that row's book to the presenter's
 * unbindBook.
 */
package com.mirotro.academy.ui.mine.autosubscription;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.network.core.db.table.BookLocalTable;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AutoSubScriptionLogActivty extends BaseActivity implements AutoSubScriptionLogView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    private AutoSubscribeAdapter adapter;
    PageStateHelper emptyHelper;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_presenration_log;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns this typed factory, and the casts to AutoSubScriptionLogPresenter in
     * this class rely on mPresenter being the object it produced.
     */
    protected AutoSubScriptionLogPresenter newPresenter() {
        return new AutoSubScriptionLogPresenter();
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh is turned off, so the layout keeps the swipe container but the user
        // cannot trigger it.
        mSwipeRefreshLayout.setEnabled(false);

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        this.mToolbarTitle.setText(getString(R.string.title_auto_subscription_log));

        List<BookLocalTable> items = new ArrayList<>();
        adapter = new AutoSubscribeAdapter(R.layout.auto_subscribe_item, items);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        emptyHelper = new PageStateHelper(this, mRecyclerView);

        // Any toggle, whether on or off, leads to the same unbindBook call. Rows for which the
        // adapter returns no item are ignored.
        adapter.setSwitchListener((position, isChecked) -> {
            BookLocalTable item = adapter.getItem(position);
            if (item != null) {
                Logger.debug("YAH", ">>>>>>>>>５５５>>解除绑定>>>>>>>>");
                ((AutoSubScriptionLogPresenter) mPresenter).unbindBook(0, position, item);
            }
        });

    }


    @Override
    public void initData() {
        ((AutoSubScriptionLogPresenter) mPresenter).loadLogs(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLogs(List<BookLocalTable> responseList) {
        // A null or empty result shows the empty state and leaves the adapter's current rows
        // untouched. In both cases loadMoreEnd marks the list as having no further pages.
        if (responseList == null || responseList.size() == 0) {
            emptyHelper.showEmpty();
        } else {
            adapter.setNewData(responseList);
        }
        adapter.loadMoreEnd();

    }
}

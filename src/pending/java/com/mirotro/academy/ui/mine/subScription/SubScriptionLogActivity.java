/*
 * Shows a paged list of book subscription records with pull-to-refresh and load-more. Tapping a
 * partial subscription opens its chapter details. initView wires the views, adapter, decoration
 * and listeners, then asks the presenter for the first page. Results come back through
 * onLogsLoaded with a page index, or through onLoadFailed. Page 0 replaces the list and switches
 * between the empty and content states, while later pages append. Every presenter call casts
 * mPresenter to SubScriptionLogPresenter, so createPresenter must yield that type.
 */
package com.mirotro.academy.ui.mine.subScription;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.network.core.http.RequestParams;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BookSubscriptionLog;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.subchapter.SubChapterActivity;
import com.mirotro.academy.util.DensityUtil;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SubScriptionLogActivity extends BaseActivity implements
        SubScriptionLogView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SubScriptionLogAdapter logAdapter;
    PageStateHelper stateHelper;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * An override may supply a different presenter, but it must still be a
     * SubScriptionLogPresenter because initView and the listeners cast to it.
     */
    protected SubScriptionLogPresenter newPresenter() {
        return new SubScriptionLogPresenter();
    }

    @Override
    public void initView() {
        // An empty parameter set is handed to the presenter before the first loadLogs call further
        // down.
        RequestParams params = new RequestParams();
        ((SubScriptionLogPresenter) mPresenter).setParams(params);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubScriptionLogActivity.this.finish();
            }
        });

        mToolbarTitle.setText(getString(R.string.subscribe_log));

        // The adapter starts with an empty list, and records arrive only through onLogsLoaded.
        logAdapter = new SubScriptionLogAdapter(R.layout.item_subscribe_record, new ArrayList<BookSubscriptionLog>());
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRefreshLayout.setRefreshing(false);
        // Attaching the load-more listener to the RecyclerView lets the adapter call
        // onLoadMoreRequested as the user scrolls toward the end.
        logAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // spacing below every item except the last one
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With 5 items, positions 0 to 3 get 16dp of bottom spacing and position 4 gets
                // none.
                if (adapter != null && position != adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtil.dpToPx(16);
                }
            }
        });
        // The state helper must exist before the first load, because both result callbacks use it.
        stateHelper = new PageStateHelper(this, mRecyclerView);
        mRecyclerView.setAdapter(logAdapter);
        ((SubScriptionLogPresenter) mPresenter).loadLogs();

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until onLogsLoaded or onLoadFailed turns it off.
                mRefreshLayout.setRefreshing(true);
                ((SubScriptionLogPresenter) mPresenter).refresh();
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Subtracting the header count turns an adapter position into a data index: with
                // one header, position 3 is record 2. Only records not subscribed as a whole book
                // open chapter details, passing the book id and name under "Book_id" and
                // "Book_name".
                BookSubscriptionLog log = ((BookSubscriptionLog) adapter.getData().get(position - adapter.getHeaderLayoutCount()));
                if (!log.isWhole_subscribe()) {
                    Intent intent = new Intent(getApplicationContext(), SubChapterActivity.class);
                    intent.putExtra("Book_id", log.getBook_id());
                    intent.putExtra("Book_name", log.getBook_name());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_presenration_log;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item triggers back navigation, and the superclass still receives the item
        // afterwards.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMoreRequested() {
        ((SubScriptionLogPresenter) mPresenter).loadLogs();
    }

    @Override
    public void onLogsLoaded(List<BookSubscriptionLog> logs, int pageIndex) {
        mRefreshLayout.setRefreshing(false);
        // A page-0 result that is null or empty shows the empty state, and any other result shows
        // the content.
        if (pageIndex == 0) {
            if (null == logs || logs.size() == 0) stateHelper.showEmpty();
            else stateHelper.showContent();
            // 刷新数据
            logAdapter.setNewData(logs);
        } else {
            // Later pages are appended, and logs is dereferenced here. A page of 7 records (fewer
            // than 10) ends load-more, so no further requests fire. A page of 10 marks the load
            // complete so another page can be requested.
            logAdapter.addData(logs);
            if (logs.size() < 10) {
                logAdapter.loadMoreEnd();
            } else {
                logAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadFailed(String err) {
        // Any failure, first page or later, stops the spinner, shows the error state and marks
        // load-more as failed.
        mRefreshLayout.setRefreshing(false);
        stateHelper.showError();
        logAdapter.loadMoreFail();
    }
}

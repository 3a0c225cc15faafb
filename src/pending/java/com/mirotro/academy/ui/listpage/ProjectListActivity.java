/*
 * Shows a topic page in a pull-to-refresh list: a header row built from the topic info, followed
 * by the topic's books, with PageStateHelper switching between loading, empty, error and content
 * states. initView reads the topic id from the intent and hands it to the presenter. It then wires
 * the toolbar, the refresh gesture, list clicks and retry, shows the loading state and asks the
 * presenter for data. The presenter answers through showBookList or showError, and both of these
 * stop the refresh spinner. Tapping a book row records two click events and then opens the book.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.analytics.sdk.event.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.stats.BookEventTracker;
import com.mirotro.academy.account.user.UserManager;
import com.mirotro.academy.model.TopicInfoBean;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.ProjectListBean;
import com.mirotro.academy.model.pojo.ProjectLocalBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.presenter.ProjectListPresenter;
import com.mirotro.academy.ui.listpage.adapter.ProjectListAdapter;
import com.mirotro.academy.ui.listpage.view.ProjectListView;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专题页面
 */

public class ProjectListActivity extends BaseActivity implements ProjectListView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.rv_comm)
    RecyclerView mRecyclerView;

    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;

    @Bind(R.id.toobar_title)
    TextView mToobarTitle;

    /**
     * Created in initView with no data; showBookList replaces its whole list on each call.
     */
    private ProjectListAdapter mAdapter;
    /**
     * Swaps the RecyclerView area between the loading, empty, error and content views; retry from
     * the error view reloads through refresh.
     */
    private PageStateHelper mStateHelper;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * ProjectListPresenter; initView casts mPresenter to that type.
     */
    protected ProjectListPresenter newPresenter() {
        return new ProjectListPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_project_list;
    }


    @Override
    public void initView() {

        // Falls back to topic 1 when the intent has no "id" extra; the id must be set on the
        // presenter before loadData is called below.
        int topicId = getIntent().getIntExtra("id", 1);
        ((ProjectListPresenter)mPresenter).setTopicId(topicId);


        mToobarTitle.setText(getResources().getString(R.string.project_title));
        mToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads through the presenter's refresh, not loadData;
                // showBookList or showError turns the spinner off again.
                mRefreshLayout.setRefreshing(true);
                ((ProjectListPresenter) mPresenter).refresh();
            }
        });

        mAdapter = new ProjectListAdapter(this, null);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows are ProjectLocalBean objects holding either the topic header or a book;
                // taps on the header row do nothing.
                ProjectLocalBean entity = (ProjectLocalBean)adapter.getData().get(position);
                // item type 2 is a book entry
                if (entity.getItemType() == 2) {
                    BooksBean bookBean = entity.getBooksBean();
                    if (bookBean != null) {
                        Logger.logTagged("TAG", "URL_TYPE_OVER 专题 加入统计 没有对应事件一般采用 搜索>>>>>>>>>>>>");
                        // A user who is not logged in is reported with user id 0; a logged-in
                        // user's id is narrowed to int for both trackers.
                        int userId = UserManager.getInstance().isLoggedIn() ? (int) UserManager.getInstance().getUserInfo().user_id : 0;
                        // The extra data for the "search_book" event carries the book id as a
                        // string, so book 42 becomes "42".
                        HashMap map = new HashMap<>();
                        map.put("book_id", "" + bookBean.getBook_id());
                        BookEventTracker.trackBookClick(userId, bookBean.getBook_id());
                        EventReporter.report("search_book", userId, map);
                        BookNavigator.openBook(ProjectListActivity.this, bookBean.getBook_id());
                    } else {
                        Logger.logTagged("TAG", "URL_TYPE_OVER 专题 加入统计 数据异常处理 搜索>>>>>>>>>>>>");
                    }
                }
            }
        });


        mStateHelper = new PageStateHelper(this, mRecyclerView);
        mStateHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state again and calls refresh, the same call a
                // pull-to-refresh makes.
                mStateHelper.showLoading();
                ((ProjectListPresenter) mPresenter).refresh();
            }
        });
        // The first load uses loadData, while the refresh gesture and retry use refresh.
        mStateHelper.showLoading();
        ((ProjectListPresenter)mPresenter).loadData();

    }


    @Override
    public void showBookList(ProjectListBean data) {
        TopicInfoBean infoBean = data.getTopic_info();
        List<BooksBean> books = data.getBook_list();

        List<ProjectLocalBean> mEntities = new ArrayList<>();
        // The topic header is always the first row, so the list never has fewer than one entry.
        mEntities.add(new ProjectLocalBean(infoBean));

        for (BooksBean book : books) {
            mEntities.add(new ProjectLocalBean(book));
        }

        mAdapter.setNewData(mEntities);
        // A size of 1 means the header alone with no books. With zero books the page shows the
        // empty state; with three books the list has four rows and shows content. In both cases
        // the header row is already set on the adapter.
        if(mEntities.size() == 1){
            mStateHelper.showEmpty();
        } else {
            mStateHelper.showContent();
        }
        mRefreshLayout.setRefreshing(false);

    }

    /**
     * Any failure, on the first load or on a refresh, stops the spinner and shows the error view,
     * whose retry calls refresh; the message itself is not displayed.
     */
    @Override
    public void showError(String message) {
        mRefreshLayout.setRefreshing(false);
        mStateHelper.showError();
    }
}

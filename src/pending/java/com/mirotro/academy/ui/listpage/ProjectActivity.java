/*
 * Lists the projects of one section page by page and opens the tapped project. initView passes the
 * section to the presenter, sets up the toolbar, swipe refresh, list, adapter and state helper,
 * and then loads the first page. The presenter reports pages through showProjects together with
 * their offset, and failures through showError. Refresh and the retry button start again from the
 * first page, while reaching the end of the list asks for the next one.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.ProjectBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.presenter.ProjectPresenter;
import com.mirotro.academy.ui.listpage.adapter.ProjectRvAdapter;
import com.mirotro.academy.ui.listpage.view.ProjectView;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.a.c_2;

import java.util.List;

/**
 * Project 列表页面
 */
public class ProjectActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, ProjectView {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_comm)
    RecyclerView mRecyclerView;
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;

    private ProjectRvAdapter adapter;
    private PageStateHelper stateHelper;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ProjectPresenter newPresenter() {
        return new ProjectPresenter();
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        String title = intent.getStringExtra("title_name");
        // The section defaults to 1 when the extra is absent. It must reach the presenter before
        // the first load at the end of this method.
        int section = getIntent().getIntExtra("section", 1);
        ((ProjectPresenter) mPresenter).setSection(section);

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
                // Pull-to-refresh asks the presenter for the first page again; showProjects or
                // showError turns the spinner off.
                mRefreshLayout.setRefreshing(true);
                ((ProjectPresenter) mPresenter).refresh();
            }
        });

        adapter = new ProjectRvAdapter(R.layout.item_project, null);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // In this single-column list, only layout position 0 gets the extra top offset.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = c_2.a(26.0F);
                }
            }
        };
        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView.setAdapter(adapter);
        // Registers this activity so the adapter calls onLoadMoreRequested when the list reaches
        // its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectBean bean = (ProjectBean) adapter.getData().get(position);
                // Opens the project using the short name and id from the tapped row's data.
                BookNavigator.openProject(ProjectActivity.this, bean.getShort_name(), bean.getId());
            }
        });

        stateHelper = new PageStateHelper(this, mRecyclerView);
        stateHelper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateHelper.showLoading();
                ((ProjectPresenter) mPresenter).refresh(); // 刷新
            }
        });
        // The loading state covers the list until the first page or an error arrives.
        stateHelper.showLoading();
        ((ProjectPresenter) mPresenter).loadNextPage();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_class_list;
    }


    @Override
    public void showProjects(List<ProjectBean> projectBeans, int start) {
        mRefreshLayout.setRefreshing(false);
        List<ProjectBean> books = projectBeans;
        // An offset of 0 replaces the list and shows the empty state if nothing came back; later
        // offsets append. A page shorter than 10 ends load-more: start 10 with 4 projects calls
        // loadMoreEnd, while a full 10 calls loadMoreComplete.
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
        // A failure stops the spinner, marks the pending load-more as failed and shows the error
        // page, whose retry button starts again through refresh.
        mRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        this.stateHelper.showError();
    }

    /**
     * The presenter returns the next page through showProjects.
     */
    @Override
    public void onLoadMoreRequested() {
        ((ProjectPresenter) mPresenter).loadNextPage();
    }
}

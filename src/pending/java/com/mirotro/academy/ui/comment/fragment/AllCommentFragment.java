/*
 * Tab page listing every comment on one book, fetched in pages by a CommentFragment presenter.
 * newInstance stores the book id in the arguments and onAttach reads it back. initView sends that
 * id to the presenter as the comment target with an empty comment type, then sets up the list,
 * swipe refresh, load-more and a page-state helper. lazyLoad starts the first fetch; showComments
 * replaces the list for load type 0 and appends to it otherwise, while showError marks a failure.
 */
package com.mirotro.academy.ui.comment.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.core.http.RequestParams;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.CommentContext;
import com.mirotro.academy.ui.base.BaseFragment2;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.util.DensityUtil;
import com.mirotro.academy.util.PageStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论Fragment
 */
public class AllCommentFragment extends BaseFragment2 implements CommentFragmentView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private PageStateHelper emptyView;
    private CommAdapter adapter;
    /**
     * Static, so one value is shared by every AllCommentFragment instance, and each child click
     * overwrites it.
     */
    private static int clickedPosition;

    private int bookId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CommentFragment newPresenter() {
        return new CommentFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only newInstance fills the arguments, so an instance created any other way has none and
        // fails here.
        bookId = getArguments().getInt("book_id");
    }

    public static AllCommentFragment newInstance(int bookId) {
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        AllCommentFragment fragment = new AllCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        RequestParams params = new RequestParams();
        params.put("comment_target", bookId + "");
        // The empty comment_type is what sets this tab's request apart from BookCommentFragment,
        // which sends "1".
        params.put("comment_type", "");
        ((CommentFragment) mPresenter).setParams(params);
        adapter = new CommAdapter(com.mirotro.academy.R.layout.item_comment, new ArrayList<>());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Left and right get twice the spacing, top and bottom get it once; if space came
                // out as 16, the offsets would be 32, 16, 32, 16 pixels.
                int space = DensityUtil.applyDimension(1, 8);
                outRect.set(space * 2, space, space * 2, space);
            }
        });
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on explicitly before the reload; setRefreshing below is
                // the way to switch it off again.
                mSwipeRefreshLayout.setRefreshing(true);
                ((CommentFragment) mPresenter).refresh();
            }
        });

        adapter.setBookId(bookId + "");

        // Load-more is tied to mRecyclerView, so reaching the list's end calls
        // onLoadMoreRequested, which fetches the next page.
        adapter.setOnLoadMoreListener(this::onLoadMoreRequested,mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The payload 1 requests a partial rebind of only that row rather than a full one.
                clickedPosition = position;
                CommentContext item = (CommentContext) adapter.getData().get(position);

                adapter.notifyItemChanged(position, 1);
            }
        });

        // Wraps the recycler view so that it can be swapped among the loading, empty, error and
        // content states.
        emptyView = new PageStateHelper(getContext(),mRecyclerView);

        emptyView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.showLoading();
                ((CommentFragment) mPresenter).refresh();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The loading state shows first, and the first fetch goes through loadNextPage rather than
        // refresh.
        emptyView.showLoading();
        ((CommentFragment) mPresenter).loadNextPage();
    }



    @Override
    public void onLoadMoreRequested() {
        ((CommentFragment) mPresenter).loadNextPage();
    }

    @Override
    public void setRefreshing(Boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showComments(List<CommentContext> comments, int loadType) {
        // Load type 0 resets the list with setNewData; a null or empty result gives the empty
        // state, and anything else gives the content state.
        if (loadType == 0) {
            //首次加载
            if (comments == null || comments.size() == 0) {
                //没数据时的展示
                emptyView.showEmpty();

            } else {
                emptyView.showContent();
            }
            adapter.setNewData(comments);
        } else {
            adapter.addData(comments);
            // A page of fewer than 10 is taken as the last one: 7 new items end load-more, while
            // exactly 10 mark this load complete and allow another.
            if (comments.size() < 10) {
                adapter.loadMoreEnd();
            } else
                adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String error) {
        // The load-more footer switches to error, and the page state too when no comments are
        // loaded yet.
        adapter.loadMoreFail();
        if (adapter.getData().isEmpty()) {
            emptyView.showError();
        }
    }

    @Override
    protected int provideContentViewId() {
        // Same layout as BookCommentFragment, which binds the same two ids.
        return R.layout.activity_common_comment;
    }

}

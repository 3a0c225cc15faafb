/*
 * Tab page listing the comments of type "1" on one book, fetched in pages by a CommentFragment
 * presenter. newInstance puts the book id into the arguments and onAttach copies it into bookId.
 * initView passes that id and the type to the presenter, then sets up the list, swipe refresh,
 * load-more and a page-state helper. lazyLoad triggers the first fetch; showComments replaces the
 * rows for load type 0 and appends them for any other type, and showError handles a failure.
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

public class BookCommentFragment extends BaseFragment2 implements CommentFragmentView, BaseQuickAdapter.RequestLoadMoreListener {
    private CommAdapter adapter;

    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PageStateHelper emptyView;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CommentFragment newPresenter() {
        return new CommentFragment();
    }

    private int bookId;
    /**
     * Static, so the last clicked position is shared across every BookCommentFragment instance.
     */
    private static int clickedPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Arguments exist only when the fragment came from newInstance; otherwise getArguments has
        // nothing to read here.
        bookId = getArguments().getInt("book_id");
    }

    public static BookCommentFragment newInstance(int bookId) {
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        BookCommentFragment fragment = new BookCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {

        RequestParams params = new RequestParams();
        params.put("comment_target", bookId + "");
        // Sending "1" narrows the request, unlike AllCommentFragment, which sends an empty
        // comment_type.
        params.put("comment_type", "1");//评论类型
        ((CommentFragment) mPresenter).setParams(params);
        adapter = new CommAdapter(com.mirotro.academy.R.layout.item_comment, new ArrayList<>());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DensityUtil.applyDimension(1, 8);
                // With space at 16, for example, each row gets 32 pixels on the sides and 16 above
                // and below.
                outRect.set(space * 2, space, space * 2, space);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Once the list nears its end, the adapter calls onLoadMoreRequested, which asks the
        // presenter for the next page.
        adapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on before the reload starts, and setRefreshing is the
                // way it is switched off again.
                mSwipeRefreshLayout.setRefreshing(true);
                ((CommentFragment) mPresenter).refresh();
            }
        });
        adapter.setBookId(bookId + "");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                CommentContext item = (CommentContext) adapter.getData().get(position);

                // Payload 1 makes the adapter rebind only part of that row instead of the whole
                // item.
                adapter.notifyItemChanged(position, 1);
            }
        });

        // The helper swaps the recycler view among the loading, empty, error and content states.
        emptyView = new PageStateHelper(getContext(), mRecyclerView);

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
        // The first fetch runs through loadNextPage while the loading state is on screen.
        emptyView.showLoading();
        ((CommentFragment) mPresenter).loadNextPage();
    }

    @Override
    public void onLoadMoreRequested() {
        ((CommentFragment) mPresenter).loadNextPage();
    }

    @Override
    public void setRefreshing(Boolean enable) {
        mSwipeRefreshLayout.setRefreshing(enable);
    }

    @Override
    public void showComments(List<CommentContext> comments, int loadType) {
        // For load type 0 the rows are replaced; no comments shows the empty state, and any
        // comments show the content.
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
            // Under 10 items marks the last page, so 4 items end load-more, while 10 items
            // complete this load and leave room for another.
            if (comments.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }


    }

    @Override
    public void showError(String error) {
        // A failure sets the load-more footer to error, and the whole-page state too when no
        // comments are loaded yet.
        adapter.loadMoreFail();
        if (adapter.getData().isEmpty()) {
            emptyView.showError();
        }
    }


    @Override
    protected int provideContentViewId() {
        // Shares its layout with AllCommentFragment, since both bind the same two ids.
        return R.layout.activity_common_comment;
    }
}

/*
 * Shows the paged comment list for one book. newInstance stores the book id, onAttach reads it
 * back, and initViews gives the presenter its request params, builds the list and wires up swipe
 * refresh, load more, like clicks and the retry page. Loading starts in lazyLoad, and the
 * presenter's results come back through showComments, showRefreshing and showLoadError, which
 * switch the page between loading, empty, error and content. A like click triggers a payload
 * rebind in CommAdapter that marks the comment as liked.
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

public class ChapterCommentFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener, CommentFragmentView {
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initViews, and used afterwards by showComments and showLoadError.
     */
    private CommAdapter commentAdapter;

    /**
     * Wraps mRecyclerView so the page can switch between loading, empty, error and content views.
     */
    private PageStateHelper statusLayout;

    private int bookId;
    /**
     * Position of the last like click; it is static, so every instance of this fragment shares it.
     */
    private static int clickedPosition;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments is null unless arguments were set as newInstance does, and args.getInt
        // would then throw; a missing "book_id" key gives 0.
        Bundle args = getArguments();
        bookId = args.getInt("book_id");
    }

    public static ChapterCommentFragment newInstance(int bookId) {
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        ChapterCommentFragment fragment = new ChapterCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is a CommentFragment, and every cast of presenter in this class relies on
     * that, so an override must return the same type.
     */
    protected CommentFragment newPresenter() {
        return new CommentFragment();
    }


    @Override
    public void initViews(View rootView) {
        // Params are handed to the presenter before any refresh or loadMore call: the book id as
        // comment_target and "2" as comment_type.
        RequestParams params = new RequestParams();
        params.put("comment_target", bookId + "");
        params.put("comment_type", "2");
        ((CommentFragment) presenter).setParams(params);

        commentAdapter = new CommAdapter(R.layout.item_comment, new ArrayList<>());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Left and right get twice the offset, and top and bottom get it once. Adjacent
                // rows add one bottom and one top, so the gap between rows is 2 × offset, the same
                // as the side margins.
                int offset = DensityUtil.dpToPx(1, 8);
                outRect.set(offset * 2, offset, offset * 2, offset);
            }
        });

        mRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until showRefreshing is called with false.
                mSwipeRefreshLayout.setRefreshing(true);
                ((CommentFragment) presenter).refresh();
            }
        });
        commentAdapter.setBookId("" + bookId);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // CommAdapter registers only the like view as a clickable child, so this runs for
                // like taps. Payload 1 sends the rebind to the liked branch of
                // CommAdapter.convertPayloads, not to a full bind.
                clickedPosition = position;
                CommentContext commentItem = (CommentContext) adapter.getData().get(position);
                adapter.notifyItemChanged(position, 1);
            }
        });
        commentAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

        statusLayout = new PageStateHelper(getContext(), mRecyclerView);
        statusLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view again and reloads from the first page through
                // refresh.
                statusLayout.showLoading();
                ((CommentFragment) presenter).refresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_comment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load shows the loading view and asks the presenter through loadMore, not
        // refresh.
        statusLayout.showLoading();
        ((CommentFragment) presenter).loadMore();
    }

    @Override
    public void onLoadMoreRequested() {
        ((CommentFragment) presenter).loadMore();
    }

    @Override
    public void showRefreshing(Boolean active) {
        mSwipeRefreshLayout.setRefreshing(active);
    }


    @Override
    public void showComments(List<CommentContext> comments, int page) {
        // Page 0 replaces the whole list and picks the empty or content view; any other page is
        // appended.
        if (page == 0) {
            if (comments == null || comments.size() == 0) {
                statusLayout.showEmpty();
            } else {
                statusLayout.showContent();
            }
            commentAdapter.setNewData(comments);
        } else {
            commentAdapter.addData(comments);
            // A later page with fewer than 10 items ends paging: 7 items calls loadMoreEnd, so the
            // footer stops requesting, while 10 items calls loadMoreComplete and allows another
            // request.
            if (comments.size() < 10) {
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void showLoadError(String message) {
        // Resets the load-more footer, and shows the error page when no comments are loaded yet.
        // Retry there calls refresh.
        commentAdapter.loadMoreFail();
        if (commentAdapter.getData().isEmpty()) {
            statusLayout.showError();
        }
    }

}

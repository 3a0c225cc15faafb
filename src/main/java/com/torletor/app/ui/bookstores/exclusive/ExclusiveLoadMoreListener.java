/*
 * Scroll listener that passes the layout manager to LoadMoreScrollListener and, each time
 * onRefresh is called, asks the held ExclusiveFragment to load more recommendations.
 */
package com.torletor.app.ui.bookstores.exclusive;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ui.model_helpers.LoadMoreScrollListener;

public final class ExclusiveLoadMoreListener extends LoadMoreScrollListener {

    public final ExclusiveFragment fragment;

    public ExclusiveLoadMoreListener(ExclusiveFragment exclusiveFragment, RecyclerView.LayoutManager layoutManager){
        super(layoutManager);
        fragment = exclusiveFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadMoreRecommends();
    }

}

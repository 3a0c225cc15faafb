package com.torletor.app.ui.ranking;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ui.model_helpers.LoadMoreScrollListener;

public final class RankingLoadMoreHelper extends LoadMoreScrollListener {
    public final RankingListFragment fragment;

    public RankingLoadMoreHelper(
            RankingListFragment f,
            RecyclerView.LayoutManager layoutManager
    ) {
        super(layoutManager);
        fragment = f;
    }

    @Override
    public void c() {
        RankingListFragment f = fragment;

        RankingLoadMoreHelper loadMoreListener = f.loadMoreListener;
        if (loadMoreListener != null) {
            loadMoreListener.finished = true;
            loadMoreListener.loading = true;
        }
        RankingController controller = f.controller;
        if (controller != null)
            controller.showLoadMore();
        f.requestRankingList(f.getViewModel().page + 1);
    }
}

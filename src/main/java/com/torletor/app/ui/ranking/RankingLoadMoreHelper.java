/*
 * Load-more scroll listener for the ranking list. When onRefresh fires, it marks the fragment's
 * load-more listener as finished and loading, shows the controller's load-more item and requests
 * the next page.
 */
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
    public void onRefresh() {
        RankingListFragment f = fragment;

        RankingLoadMoreHelper loadMoreListener = f.getLoadMoreListener();
        if (loadMoreListener != null) {
            loadMoreListener.setFinished(true);
            loadMoreListener.setLoading(true);
        }
        RankingController controller = f.getController();
        if (controller != null)
            controller.showLoadMore();
        // The next page is the view model's page plus one; for example, page 2 requests page 3.
        f.requestRankingList(f.getViewModel().getPage() + 1);
    }
}

package com.torletor.app.ui.genre.more;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ui.model_helpers.LoadMoreScrollListener;

/**
 * Loads the next page of genre results whenever LoadMoreScrollListener asks for more.
 */
public final class GenreMoreLoadMoreListener extends LoadMoreScrollListener {
    public final GenreMoreFragment fragment;

    public GenreMoreLoadMoreListener(GenreMoreFragment fragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        setFinished(true);
        setLoading(true);
        GenreMoreFragment fragment = this.fragment;
        // The load-more row is shown before the request is sent.
        fragment.getController().showLoadMore();
        // Request the next page; the view model keeps the offset and hands the result on.
        fragment.getMViewModel().requestMoreList();
    }
}

/*
 * RecyclerView adapter for the extra rows of a load-more list: a loading footer, a no-more row and
 * a load-failed row, each with its own negative view type and holder. When attached to a grid, it
 * wraps the grid's span lookup so these rows fill a whole row while other positions keep their
 * earlier span sizes. Each holder is created from a view inflated with layout id 0 when that
 * yields one, otherwise from the matching base layout. All binding goes through the payload
 * overload.
 */
package com.torletor.app.ui.bookstore.adapter.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.academy.R;

import common.loadmore.LoadFailedClickListener;
import common.view.ViewUtils;

import java.util.List;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative view types that getSpanSize and onCreateViewHolder switch on to recognise the extra
     * rows.
     */
    private static final int VIEW_TYPE_FOOTER = -2;
    private static final int VIEW_TYPE_NO_MORE = -3;
    private static final int VIEW_TYPE_LOAD_FAILED = -4;

    public interface LoadMoreCallback {

    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
            ViewUtils.initItemView(itemView);
        }
    }

    public static class NoMoreHolder extends RecyclerView.ViewHolder {

        public NoMoreHolder(View itemView) {
            super(itemView);
            ViewUtils.initItemView(itemView);
        }
    }

    public static class LoadFailedHolder extends RecyclerView.ViewHolder {

        public LoadFailedHolder(View itemView, final LoadMoreCallback mLoadMoreCallback) {
            super(itemView);
            ViewUtils.initItemView(itemView);
            // Makes the whole row clickable through a LoadFailedClickListener built with this
            // holder.
            itemView.setOnClickListener(new LoadFailedClickListener(this, null));
        }
    }

    /**
     * Set only in onAttachedToRecyclerView; binding a footer before that throws.
     */
    public RecyclerView mRecyclerView;
    public View mFooterView;
    public View mNoMoreView;
    public View mLoadFailedView;

    public static class LoadMoreConfig {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(null);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before it is replaced, so ordinary positions keep the span sizes the grid
            // already had.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans, the footer, no-more and load-failed rows return 3 and fill the
                    // row. An ordinary item returns what the earlier lookup gave, or 1 when there
                    // was none.
                    int viewType = getItemViewType(position);
                    switch (viewType) {
                        case VIEW_TYPE_FOOTER:
                        case VIEW_TYPE_NO_MORE:
                        case VIEW_TYPE_LOAD_FAILED:
                            // footer、noMore、loadFailed 3种类型的布局占据整行
                            return gridLayoutManager.getSpanCount();
                        default:
                            if (originalLookup != null) {
                                return originalLookup.getSpanSize(position);
                            }
                            return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(null);
        throw null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Footer, no-more and load-failed holders need no work when attached.
        if (holder instanceof FooterHolder) {

        } else if (holder instanceof NoMoreHolder) {

        } else if (holder instanceof LoadFailedHolder) {

        } else {
            throw null;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof FooterHolder) {

        } else if (holder instanceof NoMoreHolder) {

        } else if (holder instanceof LoadFailedHolder) {

        } else {
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                // The view from inflating id 0 is kept in mFooterView and used when non-null.
                // Otherwise base_footer is inflated, and mFooterView stays null.
                mFooterView = ViewUtils.inflateLayout(parent, 0);
                if (mFooterView != null) {
                    return new FooterHolder(mFooterView);
                }
                return new FooterHolder(ViewUtils.inflateLayout(parent, R.layout.base_footer));
            case VIEW_TYPE_NO_MORE:
                // Same fallback as the footer, ending at base_no_more.
                mNoMoreView = ViewUtils.inflateLayout(parent, 0);
                if (mNoMoreView != null) {
                    return new NoMoreHolder(mNoMoreView);
                }
                return new NoMoreHolder(ViewUtils.inflateLayout(parent, R.layout.base_no_more));
            case VIEW_TYPE_LOAD_FAILED:
                // Same fallback again with base_load_failed; the holder is given no callback.
                mLoadFailedView = ViewUtils.inflateLayout(parent, 0);
                if (mLoadFailedView != null) {
                    return new LoadFailedHolder(mLoadFailedView, null);
                }
                return new LoadFailedHolder(ViewUtils.inflateLayout(parent, R.layout.base_load_failed), null);
            default:
                throw null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            // A footer can be bound only after the adapter is attached to a RecyclerView, since
            // that is what sets mRecyclerView.
            if (mRecyclerView == null) {
                throw new NullPointerException("mRecyclerView is null, you should setAdapter(recyclerAdapter);");
            }
            ViewCompat.canScrollVertically(mRecyclerView, -1);
        } else if (holder instanceof NoMoreHolder) {

        } else if (holder instanceof LoadFailedHolder) {

        } else {
            throw null;
        }
    }

    /**
     * RecyclerView calls the payload overload, which is overridden above, so this one is not
     * reached from RecyclerView. Being final, it cannot be overridden to bind here.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // do nothing
    }

    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    @Override
    public long getItemId(int position) {
        getItemViewType(position);
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}

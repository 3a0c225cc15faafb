// Stands for vlayout (not usable: built on the old support RecyclerView): DelegateAdapter, one
// RecyclerView adapter made of sub-adapters shown one after another, each laid out by the
// LayoutHelper its onCreateLayoutHelper() gives. View types of the sub-adapters are kept apart
// unless hasConsistItemType (then equal types share holders). Written from the app's callers.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Pair<AdapterDataObserver, Adapter>> adapters = new ArrayList<>();
    private final SparseArray<int[]> typeKeys = new SparseArray<>();
    private int total;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        // A notifyDataSetChanged() on this adapter re-reads the sub-adapters' counts.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateRanges();
            }
        });
    }

    public void setAdapters(List<Adapter> newAdapters) {
        for (Pair<AdapterDataObserver, Adapter> pair : adapters) {
            pair.second.unregisterAdapterDataObserver(pair.first);
        }
        adapters.clear();
        typeKeys.clear();
        if (newAdapters != null) {
            for (Adapter adapter : newAdapters) {
                AdapterDataObserver observer = new AdapterDataObserver(adapter);
                adapter.registerAdapterDataObserver(observer);
                adapters.add(Pair.create(observer, adapter));
            }
        }
        updateRanges();
    }

    public void addAdapter(Adapter adapter) {
        addAdapters(Collections.singletonList(adapter));
    }

    public void addAdapters(List<Adapter> more) {
        List<Adapter> all = currentAdapters();
        all.addAll(more);
        setAdapters(all);
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> all = currentAdapters();
        all.remove(adapter);
        setAdapters(all);
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    private List<Adapter> currentAdapters() {
        List<Adapter> list = new ArrayList<>();
        for (Pair<AdapterDataObserver, Adapter> pair : adapters) list.add(pair.second);
        return list;
    }

    private void updateRanges() {
        int start = 0;
        List<LayoutHelper> helpers = new ArrayList<>();
        for (Pair<AdapterDataObserver, Adapter> pair : adapters) {
            pair.first.startPosition = start;
            int count = pair.second.getItemCount();
            LayoutHelper helper = pair.first.helper;
            if (helper == null) {
                helper = pair.second.onCreateLayoutHelper();
                pair.first.helper = helper;
            }
            helper.setRange(start, start + count - 1);
            if (count > 0) helpers.add(helper);
            start += count;
        }
        total = start;
        layoutManager.setLayoutHelpers(helpers);
    }

    /** The sub-adapter showing this global position (with its observer), or null. */
    public Pair<AdapterDataObserver, Adapter> findAdapterByPosition(int position) {
        for (Pair<AdapterDataObserver, Adapter> pair : adapters) {
            int start = pair.first.startPosition;
            if (position >= start && position < start + pair.second.getItemCount()) {
                return pair;
            }
        }
        return null;
    }

    /** Shrunk findAdapterByPosition. */
    public Pair<AdapterDataObserver, Adapter> e(int position) {
        return findAdapterByPosition(position);
    }

    /** The position inside its sub-adapter of this global position, or -1. */
    public int findOffsetPosition(int absolutePosition) {
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(absolutePosition);
        return pair == null ? -1 : absolutePosition - pair.first.startPosition;
    }

    @Override
    public int getItemCount() {
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(position);
        if (pair == null) return RecyclerView.INVALID_TYPE;
        int subType = pair.second.getItemViewType(position - pair.first.startPosition);
        if (hasConsistItemType) {
            typeKeys.put(subType, new int[] {adapters.indexOf(pair), subType});
            return subType;
        }
        int index = adapters.indexOf(pair);
        for (int i = 0; i < typeKeys.size(); i++) {
            int[] key = typeKeys.valueAt(i);
            if (key[0] == index && key[1] == subType) return typeKeys.keyAt(i);
        }
        // View types of mixed sub-adapters are numbered 1, 2, 3 in the order each (sub-adapter
        // index, sub-type) pair is first met, and setAdapters forgets them. vlayout instead
        // computes the number from the pair itself, so there the same pair keeps its number.
        int type = typeKeys.size() == 0 ? 1 : typeKeys.keyAt(typeKeys.size() - 1) + 1;
        typeKeys.put(type, new int[] {index, subType});
        return type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] key = typeKeys.get(viewType);
        if (key == null || key[0] >= adapters.size()) {
            throw new IllegalStateException("no sub-adapter for view type " + viewType);
        }
        return adapters.get(key[0]).second.onCreateViewHolder(parent, key[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(position);
        if (pair == null) return;
        pair.second.onBindViewHolder(holder, position - pair.first.startPosition);
    }

    @Override
    public long getItemId(int position) {
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(position);
        if (pair == null) return RecyclerView.NO_ID;
        return pair.second.getItemId(position - pair.first.startPosition);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(holder.getLayoutPosition());
        if (pair != null) pair.second.onViewAttachedToWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Pair<AdapterDataObserver, Adapter> pair = findAdapterByPosition(holder.getLayoutPosition());
        if (pair != null) pair.second.onViewDetachedFromWindow(holder);
    }

    /** Forwards a sub-adapter's change notices, shifted to global positions. */
    protected class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
        int startPosition;
        LayoutHelper helper;
        private final Adapter adapter;

        AdapterDataObserver(Adapter adapter) {
            this.adapter = adapter;
        }

        public int getStartPosition() {
            return startPosition;
        }

        @Override
        public void onChanged() {
            updateRanges();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(startPosition + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(startPosition + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeInserted(startPosition + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeRemoved(startPosition + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateRanges();
            notifyItemMoved(startPosition + fromPosition, startPosition + toPosition);
        }
    }
}

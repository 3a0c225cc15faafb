/*
 * A single-row section for a DelegateAdapter list that shows the banners list in a BannerView. Its
 * layout helper is a SingleLayoutHelper with 8 dp of bottom padding, passed through
 * AppUtils.dpToPx, and a white background. The banner click listener is attached once, when a
 * holder is created, and is given this adapter. Each bind hands the banner view the current
 * banners list.
 */
package com.torletor.app.ui.bookstore.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import banner.BannerItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import listener.BannerItemClickListener;

import app.util3.AppUtils;

import elritix.io.component.widget.BannerView;

public class StoreHeaderAdapter extends DelegateAdapter.Adapter<StoreHeaderAdapter.HeaderHolder> {
    /**
     * Read on every bind, so replacing or changing it shows only once the row is bound again.
     */
    public List<BannerItem> banners = new ArrayList<>();
    /**
     * Callback declares no methods; the field is public, and BannerItemClickListener receives this
     * adapter, so it can reach the field.
     */
    public Callback callback;

    @Override
    public StoreHeaderAdapter.HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131493296, parent, false);
        StoreHeaderAdapter.HeaderHolder holder = new StoreHeaderAdapter.HeaderHolder(view);
        holder.bannerView.setOnItemClickListener(new BannerItemClickListener(this));
        return holder;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setPaddingBottom(AppUtils.dpToPx(8));
        layoutHelper.setBgColor(Color.WHITE);
        return layoutHelper;
    }


    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    @Override
    public long getItemId(int position) {
        // A fixed id, Integer.MAX_VALUE / 2 = 1073741823, gives the one row the same id on every
        // call.
        return Integer.MAX_VALUE / 2;
    }

    @Override
    public void onBindViewHolder(StoreHeaderAdapter.HeaderHolder holder, int position) {
        holder.bannerView.setData(banners);
    }

    @Override
    public int getItemCount() {
        // Always one row, even when banners is empty; the banner view then receives an empty list.
        return 1;
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(2131296615)
        public BannerView bannerView;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Callback {}
}

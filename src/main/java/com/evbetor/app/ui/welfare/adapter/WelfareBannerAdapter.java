/*
 * Single-row sub-adapter for a vlayout DelegateAdapter. It reports one item of view type 2 and
 * inflates cqsc_item_welfare_banner into a BannerHolder when RecyclerView asks for a holder. On
 * every bind it sets that row to GONE.
 */
package com.evbetor.app.ui.welfare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.mirotro.academy.R;

import i.c.a.a.a;
import i.c.a.a.k.k;

import elritix.io.component.widget.AspectRatioLayout;

public class WelfareBannerAdapter extends DelegateAdapter.Adapter {
    @NonNull
    public BannerHolder createBannerHolder(@NonNull ViewGroup root) {
        // Passing root with attachToRoot false gives the row the parent's layout params and leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.cqsc_item_welfare_banner, root, false);
        return new BannerHolder(view);
    }

    public void hideBannerHolder(@NonNull BannerHolder holder) {
        holder.itemView.getContext();
        // GONE rather than INVISIBLE, so the hidden row takes no space in the outer list.
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public a onCreateLayoutHelper() {
        return new k();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBannerHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this adapter only returns a BannerHolder.
        hideBannerHolder((BannerHolder) holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Differs from the 1 and 3 returned by WelfareSignAdapter and WelfareBenefitsAdapter.
        return 2;
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_benefits_header_layout)
        public AspectRatioLayout headerRatio;
        @BindView(R.id.item_benefits_header_image)
        public ImageView headerImage;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows one banner image as a single-row section. When the holder is created, a
 * BannerClickListener built with this adapter and the context is attached to the row. Binding only
 * loads banner.imageUrl into the image view, using ImageOptions' default transition. banner must
 * be set before the first bind, because onBindViewHolder dereferences it with no null check.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import listener.BannerClickListener;

import com.bumptech.glide.Glide;

import imageoptions.ImageOptions;

import com.bumptech.glide.RequestBuilder;

import model.BannerInfo;

public class BannerAdapter extends DelegateAdapter.Adapter {
    public BannerInfo banner;

    @NonNull @Override public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override public int getItemViewType(int position) {
        return 2;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(2131493095, parent, false);
        // The listener is attached once per created view, not on each bind.
        itemView.setOnClickListener(new BannerClickListener(this, context));
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        RequestBuilder<Drawable> request = Glide.with(holder.itemView.getContext()).load(banner.imageUrl);
        request.transition(ImageOptions.defaultTransition());
        request.into(holder.imageView);
    }

    @Override public int getItemCount() {
        // Always one row, even while banner is still null.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(2131296959) public AppCompatImageView imageView;
        /**
         * This field hides RecyclerView.ViewHolder.itemView. Through a Holder-typed reference,
         * such as holder.itemView in onBindViewHolder, it names this bound child view and not the
         * inflated root.
         */
        @BindView(2131296960) public View itemView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

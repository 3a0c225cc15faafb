/*
 * Shows a list of privileges as a three-column grid section inside a vlayout DelegateAdapter, each
 * cell an image with a name. Callers fill the public privileges list, and getItemCount and
 * onBindViewHolder both read it, so the count and each cell's data come from the same list. The
 * holder caches its two views once at creation, and each bind only replaces their content.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import imageoptions.ImageOptions;

import com.bumptech.glide.RequestBuilder;

import app.model.Privilege;

public class PrivilegesAdapter extends DelegateAdapter.Adapter {
    /**
     * The caller owns and mutates this list. An empty list yields an empty section, because the
     * item count is its size.
     */
    public List<Privilege> privileges = new ArrayList<>();

    @NonNull @Override public LayoutHelper onCreateLayoutHelper() {
        // Three columns. With auto-expand off, a short last row of one or two items keeps
        // one-third-width cells instead of stretching them.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    /**
     * The constant 1 differs from the view types the other adapters in this package return (2 to
     * 6), so each type maps to one holder class and the cast in onBindViewHolder only meets its
     * own Holder.
     */
    @Override public int getItemViewType(int position) {
        return 1;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131493098, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        Context context = holder.itemView.getContext();
        Privilege item = privileges.get(position);
        holder.title.setText(item.getName());
        // Glide ties the load to the item's context. into() replaces any earlier request aimed at
        // the same view, so a recycled cell does not end up showing the previous privilege's
        // image.
        RequestBuilder<Drawable> request = Glide.with(context).load(item.getImageUrl());
        request.transition(ImageOptions.defaultTransition());
        request.into(holder.imageView);
    }

    @Override public int getItemCount() {
        return privileges.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(2131297352) public AppCompatImageView imageView;
        @BindView(2131297358) public TextView title;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

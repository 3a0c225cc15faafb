/*
 * Shows recommended books as a padded three-column grid of cover images and book names. Each bind
 * takes one Book from the public books list and picks its vertical cover URL when a cover is
 * present. It loads that URL through Glide, with one drawable shown while loading and another on
 * error. The layout helper sets the grid's padding and column gap once, when the section is
 * created.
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
import com.evbetor.app.ui.accountcenter.record.subscribe.PlaceholderOptions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import imageoptions.ImageOptions;

import app.util3.AppUtils;

import com.bumptech.glide.RequestBuilder;

import model.Book;
import model.CoverInfo;

public class RecommendBookAdapter extends DelegateAdapter.Adapter {
    public List<Book> books = new ArrayList<>();

    @NonNull @Override public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // The grid has 24dp of padding on the left and right and a 20dp gap between the three
        // columns. On a 360dp-wide screen that leaves (360 − 48 − 40) / 3 ≈ 90.7dp per cell.
        gridLayoutHelper.setPaddingLeft(AppUtils.dpToPx(24));
        gridLayoutHelper.setPaddingRight(AppUtils.dpToPx(24));
        gridLayoutHelper.setHGap(AppUtils.dpToPx(20));
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override public int getItemViewType(int position) {
        // Type 4 is distinct from the sibling adapters' types, so only this adapter's Holder
        // reaches the cast in onBindViewHolder.
        return 4;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131493096, parent, false);
        // Clickable is set once per created view, not on each bind, so it holds for every book the
        // cell is recycled to show.
        itemView.setClickable(true);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        Context context = holder.itemView.getContext();
        Book item = books.get(position);
        holder.bookName.setText(item.name);
        app.model.Image coverInfo = item.cover;
        // A book with no cover yields an empty string rather than a null dereference, because
        // getVert is only called when cover exists.
        String cover = coverInfo == null ? "" : coverInfo.getVert();
        // The placeholder travels with each request, so a recycled cell shows it instead of the
        // previous book's cover while the new one loads.
        RequestBuilder<Drawable> request = Glide.with(context).load(cover)
                .apply(PlaceholderOptions.of(2131231329)
                        .error(2131231369));
        request.transition(ImageOptions.defaultTransition());
        request.into(holder.imageView);
    }

    @Override public int getItemCount() {
        return books.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(2131296961) public AppCompatImageView imageView;
        @BindView(2131296962) public TextView bookName;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

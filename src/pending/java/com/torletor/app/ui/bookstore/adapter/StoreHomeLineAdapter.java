/*
 * Single-row adapter for a vlayout DelegateAdapter that shows one line item from
 * item_home_recommend_title_line. It reports one item of view type 99 and creates a HeaderHolder
 * whatever the type, and binding does no work on the line.
 */
package com.torletor.app.ui.bookstore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.mirotro.academy.R;

import common.layout.ViewInflater;
import com.evbetor.app.util.AppUtils;

import i.c.a.a.a;
import i.c.a.a.k.k;

public class StoreHomeLineAdapter extends DelegateAdapter.Adapter {

    @Override
    public a d() {
        k line = new k();
        line.f = AppUtils.dpToPx(8);
        line.m = -1;
        return line;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The only view type; onCreateViewHolder does not check it.
        return 99;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHeaderHolder(parent);
    }

    @NonNull
    public HeaderHolder createHeaderHolder(@NonNull ViewGroup parent) {
        View v = ViewInflater.inflate(parent, R.layout.item_home_recommend_title_line, parent, false);
        return new HeaderHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // The cast holds because onCreateViewHolder returns only HeaderHolder instances.
        HeaderHolder holder = (HeaderHolder) vh;
        bindLine();
    }


    public void bindLine() {

    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_bline)
        public View lineView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Fills lineView with the view whose id is view_bline, through the binding class for
            // HeaderHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Sub-adapter for a vlayout DelegateAdapter that always reports one row, of view type 1, holding a
 * nested RecyclerView of sign entries. The caller fills the public signItems list. Each bind hands
 * that list to the shared SignAdapter through setNewData and shows the row, or sets the row GONE
 * while the list is empty. createSignHeader sets up the nested list once per holder with a
 * WelfareSignDecoration, a SignLayoutManager built from this adapter, the context and 7, and
 * signAdapter.
 */
package com.evbetor.app.ui.welfare.adapter.signlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.common.data.model.SignItem;
import com.mirotro.academy.R;

import i.c.a.a.a;
import i.c.a.a.k.k;

import java.util.ArrayList;
import java.util.List;

public class WelfareSignAdapter extends DelegateAdapter.Adapter {
    public List<SignItem> signItems = new ArrayList();
    public SignAdapter signAdapter = new SignAdapter();

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.welfare_sign_list)
        public RecyclerView welfareSignList;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.welfareSignList.setFocusable(false);
        }
    }

    @Override
    public a onCreateLayoutHelper() {
        return new k();
    }

    @NonNull
    public HeaderHolder createSignHeader(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        HeaderHolder holder = new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.cqsc_welfare_sign_list, parent, false));
        holder.welfareSignList.setHasFixedSize(true);
        holder.welfareSignList.setNestedScrollingEnabled(false);
        // WelfareSignDecoration adds offsets only when the layout manager is a GridLayoutManager,
        // and it then takes the column count from that manager's span count.
        holder.welfareSignList.addItemDecoration(new WelfareSignDecoration());
        holder.welfareSignList.setLayoutManager(new SignLayoutManager(this, context, 7));
        holder.welfareSignList.setAdapter(this.signAdapter);
        return holder;
    }

    public void bindSignHeader(@NonNull HeaderHolder holder) {
        // Edits to signItems show up only when this row is bound again, because setNewData runs
        // only here.
        if (this.signItems.size() <= 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            this.signAdapter.setNewData(this.signItems);
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSignHeader(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSignHeader((HeaderHolder) holder);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}

/*
 * Sub-adapter for a vlayout DelegateAdapter that always reports one row, of view type 3, holding a
 * nested RecyclerView of benefits. The caller fills the public benefitItems list. Each bind of the
 * row hands that list to the single BenefitsAdapter through setNewData and shows the row, or sets
 * the row GONE while the list is empty. Edits to benefitItems therefore reach the inner list only
 * when the row is bound again. createHeaderHolder configures the nested list once per holder, and
 * every holder shares the same benefitsAdapter.
 */
package com.evbetor.app.ui.welfare.adapter.benefits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.common.data.model.BenefitItem;
import com.mirotro.academy.R;

import i.c.a.a.a;
import i.c.a.a.k.k;

import java.util.ArrayList;
import java.util.List;

public class WelfareBenefitsAdapter extends DelegateAdapter.Adapter {
    public List<BenefitItem> benefitItems = new ArrayList();
    public BenefitsAdapter benefitsAdapter = new BenefitsAdapter();

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.welfare_benefits_list)
        public RecyclerView welfareBenefitsList;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Keeps the inner list itself from taking focus.
            this.welfareBenefitsList.setFocusable(false);
        }
    }

    @Override
    public a onCreateLayoutHelper() {
        return new k();
    }

    @NonNull
    public HeaderHolder createHeaderHolder(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        HeaderHolder headerHolder = new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.cqsc_welfare_benefits_list, parent, false));
        // With nested scrolling off, the inner list does not dispatch nested scroll events to its
        // parents.
        headerHolder.welfareBenefitsList.setNestedScrollingEnabled(false);
        headerHolder.welfareBenefitsList.setHasFixedSize(true);
        headerHolder.welfareBenefitsList.setLayoutManager(new BenefitsLayoutManager(this, context, 1, false));
        headerHolder.welfareBenefitsList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());
        headerHolder.welfareBenefitsList.setAdapter(this.benefitsAdapter);
        return headerHolder;
    }

    public void bindHeaderHolder(@NonNull HeaderHolder holder) {
        // An empty list hides the row instead of showing an empty nested list.
        if (this.benefitItems.size() <= 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            this.benefitsAdapter.setNewData(this.benefitItems);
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
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((HeaderHolder) holder);
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }
}

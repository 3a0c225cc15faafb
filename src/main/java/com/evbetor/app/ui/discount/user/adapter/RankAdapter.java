/*
 * Renders a ranking list as a vertical section, with one numbered line per entry and part of its
 * tail colored. Each bind builds the line from the 1-based position and a format string filled
 * with the entry's nickname and reduction coins. It then colors a tail whose length depends on how
 * many digits the coin value has. The public rankings list supplies both the row count and each
 * row's data.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import util.StringUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;

import app.model.DiscountRank;

public class RankAdapter extends DelegateAdapter.Adapter {
    public List<DiscountRank> rankings = new ArrayList<>();

    @NonNull @Override public LayoutHelper onCreateLayoutHelper() {
        // The section gets a 12dp bottom margin, and the int cast truncates the pixel value to a
        // whole number.
        MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginBottom((int) AppUtils.dpToPxFloat(12.f));
        return linearLayoutHelper;
    }

    @Override public int getItemViewType(int position) {
        // Type 3 is unique among this package's adapters, which keeps the Holder cast in
        // onBindViewHolder valid.
        return 3;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131493099, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        Context context = holder.itemView.getContext();
        DiscountRank item = rankings.get(position);

        // position is 0-based, so the first entry starts with "1." and is followed by the
        // formatted text.
        String str = "";
        str += (position + 1);
        str += ("." + String.format(context.getString(2131820870), item.getUserNick(), item.getReductionCoin()));
        // The colored span covers the last len(coin)+2 characters of str. For a reduction of 150
        // and a 30-character str, it runs from index 25 to 30. SPAN_INCLUSIVE_INCLUSIVE also
        // colors text later inserted at either edge.
        SpannableStringBuilder string = new SpannableStringBuilder(StringUtils.localize(str));
        // Highlight the amount near the end of the text
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5252")),
                str.length() - (String.valueOf(item.getReductionCoin()).length() + 2), str.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.title.setText(string);
    }

    @Override public int getItemCount() {
        return rankings.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(2131297364) public TextView title;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders one header row: a title with a point beside it, an optional LimitChronometer and an
 * optional rule entry whose clicks go to ruleClickListener. The constructor or the caller sets the
 * state in public fields, and every bind applies it, so changes appear only after the row is
 * rebound. ruleClickListener is the exception, because it is read once, when the holder is
 * created.
 */
package com.evbetor.app.ui.discount.user.adapter;

import android.content.Context;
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evbetor.app.ui.bookstore.widget.LimitChronometer;

public class TitleAdapter extends DelegateAdapter.Adapter {
    public String title;
    public boolean showRule;
    public long elapseTime;
    /**
     * Must be assigned before the row's holder is created. A later assignment leaves the existing
     * holder with the old listener, or with none.
     */
    public View.OnClickListener ruleClickListener;

    public TitleAdapter(String title, long elapseTime, boolean showRule) {
        this.showRule = showRule;
        this.title = title;
        this.elapseTime = elapseTime;
    }

    @Override public int getItemViewType(int position) {
        return 5;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131493046, parent, false);
        TitleHolder holder = new TitleHolder(itemView);
        // The listener is captured here, at creation, and is not re-applied in onBindViewHolder.
        holder.viewRule.setOnClickListener(ruleClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TitleHolder holder = (TitleHolder) viewHolder;
        Context context = holder.itemView.getContext();
        // An empty title hides the title and its point with INVISIBLE, which keeps their space
        // reserved. The chronometer and the rule use GONE below, which frees their space.
        holder.title.setVisibility(title.equals("") ? View.INVISIBLE : View.VISIBLE);
        holder.left_point.setVisibility(title.equals("") ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(title);
        // An elapseTime of 0 or below hides the chronometer and skips its setup further down; 0,
        // for example, gives GONE.
        holder.chronometer.setVisibility(elapseTime > 0 ? View.VISIBLE : View.GONE);
        holder.viewRule.setVisibility(showRule ? View.VISIBLE : View.GONE);
        holder.viewRuleText.setText(StringUtils.localize(context.getString(2131821503)));

        // Style and elapse time are applied on every bind, so a rebound row picks up a changed
        // elapseTime.
        if (elapseTime > 0) {
            holder.chronometer.setStyled(true);
            holder.chronometer.setElapseTime(elapseTime);
        }
    }

    @NonNull @Override public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override public int getItemCount() {
        // Always exactly one row, whatever the fields hold.
        return 1;
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(2131296956) public View viewRule;
        @BindView(2131296957) public TextView viewRuleText;
        @BindView(2131296958) public TextView title;
        @BindView(2131297443) public View left_point;
        @BindView(2131296955) public LimitChronometer chronometer;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders the account header: avatar and name from Balance, an expiry line from ExpireInfo, a
 * savings summary from DiscountInfo, and two action views that share one click listener. Each of
 * the three data fields is optional. A null one leaves its views as the layout or an earlier bind
 * left them. Both action labels are localized and set on every bind, while the listener is
 * attached once, when the holder is created.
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evbetor.app.ui.accountcenter.record.subscribe.PlaceholderOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import model.Balance;
import app.model.DiscountInfo;
import model.ExpireInfo;

public class HeaderAdapter extends DelegateAdapter.Adapter {
    public Balance user;
    public ExpireInfo expireInfo;
    public DiscountInfo discountInfo;
    /**
     * Serves both the renew view and the check-details view, so it has to tell them apart itself.
     * It must be set before the holder is created.
     */
    public View.OnClickListener clickListener;

    @NonNull @Override public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override public int getItemViewType(int position) {
        return 6;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(2131493097, parent, false);
        Holder holder = new Holder(itemView);
        // clickListener is read here, so a later assignment does not reach an existing holder.
        holder.mViewRenewNow.setOnClickListener(clickListener);
        holder.mViewCheckDetails.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        Context context = holder.itemView.getContext();
        if (user != null) {
            // The placeholder and the error image use the same drawable. centerCrop followed by
            // circleCrop gives a filled, round avatar.
            Glide.with(context).load(user.avatar)
                    .apply(PlaceholderOptions.of(2131231532)
                            .error(2131231532)
                            .centerCrop()
                            .circleCrop())
                    .into(holder.mViewAvatar);
            holder.mViewName.setText(user.name);
        }

        if (expireInfo != null) {
            // The 1000L literal makes the product a long whatever expireTime's type is, so int
            // arithmetic cannot wrap it. The result is passed along with the "yyyy-MM-dd" pattern.
            String text = context.getString(2131820578,
                    com.google.android.play.core.appupdate.d_2.g(expireInfo.expireTime * 1000L, "yyyy-MM-dd"));
            holder.mViewTime.setText(StringUtils.localize(text));
        }

        if (discountInfo != null) {
            // A non-empty saveText is shown verbatim, with no coloring. Only when it is empty is
            // the text built from saveTotal.
            if (!discountInfo.saveText.isEmpty()) {
                holder.mViewSaveTotal.setText(discountInfo.saveText);
            } else {
                // The template is localized before formatting. The span below covers the last
                // len(saveTotal)+2 characters: a saveTotal of 120 in a 24-character rawTitle
                // colors indexes 19 to 24.
                String rawTitle = String.format(StringUtils.localize(context.getString(2131820867)),
                        discountInfo.saveTotal);
                SpannableStringBuilder string = new SpannableStringBuilder(rawTitle);
                // Highlight the amount near the end of the text
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#FEDB94")),
                        rawTitle.length() - (String.valueOf(
                                discountInfo.saveTotal).length() + 2), rawTitle.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mViewSaveTotal.setText(string);
            }
        }

        // Both action labels are reset on every bind, regardless of which data fields are null.
        holder.mVimViewRenewNowText.setText(StringUtils.localize(context.getString(2131820598)));
        holder.mViewCheckDetailsText.setText(StringUtils.localize(context.getString(2131820857)));
    }

    @Override public int getItemCount() {
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(2131296963) public CircleImageView mViewAvatar;
        @BindView(2131296965) public TextView mViewName;
        @BindView(2131296967) public TextView mViewTime;
        @BindView(2131296966) public TextView mViewSaveTotal;
        @BindView(2131297906) public View mViewRenewNow;
        @BindView(2131296968) public View mViewCheckDetails;
        @BindView(2131297907) public TextView mVimViewRenewNowText;
        @BindView(2131296969) public TextView mViewCheckDetailsText;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

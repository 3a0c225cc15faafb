/*
 * Renders a single header card for a discount member: avatar and nickname from userInfo, an expiry
 * date from userLevel, a savings line from discountUser, and two localized button labels. Each
 * data block is bound only when its field is non-null, so a missing field leaves those views as
 * they were inflated or last bound. The fragment becomes the click listener of both buttons when
 * the holder is created.
 */
package app.discount.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.evbetor.app.ad.AdUtils;
import com.evbetor.app.ui.discount.user.DiscountUserFragment;
import com.mirotro.academy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.DiscountDetailInfo;
import app.model.DiscountInfo;
import app.model.UserInfo;

import kotlin.reflect.v_2;

import util.StringUtils;

public final class DiscountUserHeaderAdapter extends DelegateAdapter.Adapter<DiscountUserHeaderViewHolder> {
    public DiscountDetailInfo discountUser;
    /**
     * This fragment handles clicks on both buttons. It is read only in onCreateViewHolder, so it
     * must be set before the list first lays out, and a later reassignment does not reach holders
     * that already exist.
     */
    public DiscountUserFragment fragment;
    public DiscountInfo userLevel;
    public UserInfo userInfo;

    public final int getItemCount() {
        return 1;
    }

    public final int getItemViewType(int i) {
        return 6;
    }

    @Override
    public final void onBindViewHolder(@NonNull DiscountUserHeaderViewHolder discountUserHeaderViewHolder, int i) {
        DiscountUserHeaderViewHolder discountUserHeaderViewHolder2 = discountUserHeaderViewHolder;
        Context context = discountUserHeaderViewHolder2.itemView.getContext();
        if (this.userInfo != null) {
            // Placeholder and error both use the default user drawable; centerCrop followed by
            // circleCrop fills the round avatar.
            com.bumptech.glide.Glide.with(context).load(this.userInfo.avatar).apply(((RequestOptions) AdUtils.placeholderOptions(R.drawable.yl_img_sign_user)).error(R.drawable.yl_img_sign_user).centerCrop().circleCrop()).into(discountUserHeaderViewHolder2.avatarView);
            discountUserHeaderViewHolder2.nameView.setText(this.userInfo.nickname);
        }
        if (this.userLevel != null) {
            // The expiry time is multiplied by 1000 before it is formatted with the pattern
            // yyyy-MM-dd, so 1700000000 becomes 1700000000000. The long literal keeps that product
            // from overflowing if the getter returns an int, since the result is far beyond the
            // int range.
            discountUserHeaderViewHolder2.timeView.setText(StringUtils.localize(context.getString(R.string.account_discount_expiry_time, new Object[]{v_2.formatDate(this.userLevel.getExpiryTime() * 1000L, "yyyy-MM-dd")})));
        }
        if (this.discountUser != null) {
            // A non-empty replacement text is shown as it is, with no coloring. Only when it is
            // empty is the coin total formatted into the hint.
            if (!this.discountUser.getTotalReplaceText().isEmpty()) {
                discountUserHeaderViewHolder2.saveTotalView.setText(this.discountUser.getTotalReplaceText());
            } else {
                // The template is localized first, so the coin count is inserted into the
                // localized text.
                String format = String.format(StringUtils.localize(context.getString(R.string.discount_product_user_own_save_hint)), new Object[]{Integer.valueOf(this.discountUser.getTotalReductionCoin())});
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                // This colors the last (digits + 2) characters of the text. For totalReductionCoin
                // 350 that is the final 5 characters.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEDB94")), format.length() - (String.valueOf(this.discountUser.getTotalReductionCoin()).length() + 2), format.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                discountUserHeaderViewHolder2.saveTotalView.setText(spannableStringBuilder);
            }
        }
        // The button labels are rebound on every bind, whichever data fields are null.
        discountUserHeaderViewHolder2.renewNowText.setText(StringUtils.localize(context.getString(R.string.account_privilege_renew_now)));
        discountUserHeaderViewHolder2.checkDetailsText.setText(StringUtils.localize(context.getString(R.string.discount_product_check_details)));
    }

    @NonNull
    public final LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    @NonNull
    public final DiscountUserHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discount_user_header, viewGroup, false);
        DiscountUserHeaderViewHolder discountUserHeaderViewHolder = new DiscountUserHeaderViewHolder(view);
        discountUserHeaderViewHolder.avatarView = (CircleImageView) view.findViewById(R.id.discount_user_card_avatar);
        discountUserHeaderViewHolder.nameView = (TextView) view.findViewById(R.id.discount_user_card_name);
        discountUserHeaderViewHolder.timeView = (TextView) view.findViewById(R.id.discount_user_card_time);
        discountUserHeaderViewHolder.saveTotalView = (TextView) view.findViewById(R.id.discount_user_card_save_total);
        discountUserHeaderViewHolder.renewNowView = view.findViewById(R.id.renew_now);
        discountUserHeaderViewHolder.checkDetailsView = view.findViewById(R.id.discount_user_check_details);
        discountUserHeaderViewHolder.renewNowText = (TextView) view.findViewById(R.id.renew_now_text);
        discountUserHeaderViewHolder.checkDetailsText = (TextView) view.findViewById(R.id.discount_user_check_details_text);
        discountUserHeaderViewHolder.renewNowView.setOnClickListener(this.fragment);
        discountUserHeaderViewHolder.checkDetailsView.setOnClickListener(this.fragment);
        return discountUserHeaderViewHolder;
    }
}

/*
 * Binds each day of a continuous sign-in streak into one list row. convert hands each row to
 * bindSignItem, which shows the reward amount with a plus sign and a formatted day hint. It then
 * picks the icon by sign status and shows or hides the connector dots by row position. The
 * adapter's own data size decides which row counts as the last one.
 */
package com.mirotro.academy.ui.mine.sgin;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.SginContinuedListInfo;

import java.util.List;

public class SignHeaderAdapter extends BaseQuickAdapter<SginContinuedListInfo.WelfareSignListNew, BaseViewHolder> {
    public SignHeaderAdapter(int layoutResId, @Nullable List<SginContinuedListInfo.WelfareSignListNew> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SginContinuedListInfo.WelfareSignListNew item) {
        bindSignItem(helper, item);
    }

    protected void bindSignItem(BaseViewHolder helper, SginContinuedListInfo.WelfareSignListNew item) {
        // The premium gets a "+" prefix, so a premium of 5 shows "+5". The signed day is put into
        // the hint string resource through String.format.
        helper.setText(R.id.item_welfare_sign_title, "+" + item.getPremium())
                .setText(R.id.item_welfare_sign_desc,
                        String.format(mContext.getString(R.string.welfare_sign_item_hint), item.getSigned_day()));
        Log.d("TAG", "WelfareSignListNew" + item.toString());
        // Icon priority: a signed day shows the signed drawable. Otherwise a non-empty icon URL is
        // loaded with a cross-fade. Otherwise the last row gets the reward drawable and every
        // other row gets the unsigned one.
        if (item.getStatus().equals("signed")) {
            helper.setImageResource(R.id.item_welfare_sign_icon, R.mipmap.bg_welfare_sign_signed);
        } else if (!item.getIcon_url().isEmpty()) {
            ImageLoader.with(mContext).load(item.getIcon_url())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) helper.getView(R.id.item_welfare_sign_icon));
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setImageResource(R.id.item_welfare_sign_icon, R.mipmap.bg_welfare_sign_reward);
        } else {
            helper.setImageResource(R.id.item_welfare_sign_icon, R.mipmap.bg_welfare_sign_unsign);
        }

        // setGone(id, true) makes a view visible. The last row keeps only the start dot, the first
        // row keeps only the end dot, and middle rows keep both. With a single item, position 0 is
        // also the last position, so the first branch wins.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.item_welfare_sign_dot_start, true);
            helper.setGone(R.id.item_welfare_sign_dot_end, false);
        } else if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.item_welfare_sign_dot_end, true);
            helper.setGone(R.id.item_welfare_sign_dot_start, false);
        } else {
            helper.setGone(R.id.item_welfare_sign_dot_start, true);
            helper.setGone(R.id.item_welfare_sign_dot_end, true);
        }
    }

}

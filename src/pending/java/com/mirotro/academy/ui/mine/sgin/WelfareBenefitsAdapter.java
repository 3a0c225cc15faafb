/*
 * Renders welfare task rows, each with a title, a description and a reward count such as "x20".
 * bindBenefit then uses the status code to choose between a progress bar and a styled action
 * button. Taps on the action button go through the adapter's child-click callback, so the host
 * decides what they do. Each status branch sets both the button and the progress group's
 * visibility, as well as the button's background, text colour, text and enabled state.
 */
package com.mirotro.academy.ui.mine.sgin;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.SginContinuedListInfoUnLogin;

import java.util.List;

public class WelfareBenefitsAdapter extends BaseQuickAdapter<SginContinuedListInfoUnLogin.WelfareListBean, BaseViewHolder> {

    public WelfareBenefitsAdapter(int layoutResId, List<SginContinuedListInfoUnLogin.WelfareListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SginContinuedListInfoUnLogin.WelfareListBean item) {
        bindBenefit(helper, item);
    }

    protected void bindBenefit(BaseViewHolder helper, SginContinuedListInfoUnLogin.WelfareListBean item) {
        Log.d("TGA", "view convert   " + item.toString());
        // The item view's context supplies the colours and strings used below.
        Context context = helper.itemView.getContext();
        helper.setText(R.id.item_benefits_title, item.getTask_name())
                .setText(R.id.item_benefits_caption, item.getDesc())
                .setText(R.id.item_benefits_coin_count, String.format("x%s", item.getReward_value()));
        // Registers the action view so the adapter reports its taps to whoever listens for child
        // clicks.
        helper.addOnClickListener(R.id.item_benefits_action);
        TextView action = helper.getView(R.id.item_benefits_action);
        // The status code is dereferenced directly, so an item must carry one.
        if (item.getStatus_code().equals("hang_in_the_air")) {
            // An unfinished task with a positive max shows progress instead of a button. For
            // example, progress 3, max 5 and unit "min" read "3/5min". A max of 0 or less shows an
            // enabled button labelled with the task's action name instead.
            if (item.getMax() > 0) {
                helper.setGone(R.id.item_benefits_action, false);
                helper.setGone(R.id.item_benefits_mission_progress_group, true);
                helper.setProgress(R.id.item_benefits_mission_progress, item.getProgress(), item.getMax());
                helper.setText(R.id.item_benefits_mission_progress_title, String.format("%s/%s%s", item.getProgress(), item.getMax(), item.getProgress_unit()));

            } else {
                helper.setGone(R.id.item_benefits_action, true);
                helper.setGone(R.id.item_benefits_mission_progress_group, false);
                action.setBackgroundResource(R.drawable.daily_welfare_item_view_btn_bg);
                action.setTextColor(ContextCompat.getColorStateList(context, R.color.selecter_mission_peroceed_text_color));
                action.setText(item.getAction_name());
                action.setEnabled(true);

            }
        } else if (item.getStatus_code().equals("already_received")) {
            helper.setGone(R.id.item_benefits_action, true);
            helper.setGone(R.id.item_benefits_mission_progress_group, false);
            action.setBackgroundResource(R.drawable.bg_border_accomplish);
            action.setTextColor(Color.parseColor("#767676"));
            action.setText(context.getString(R.string.benefits_received));
            action.setEnabled(false);
        } else if (item.getStatus_code().equals("receive")) {
            helper.setGone(R.id.item_benefits_action, true);
            helper.setGone(R.id.item_benefits_mission_progress_group, false);
            action.setBackgroundResource(R.drawable.bg_border_accent);
            action.setTextColor(ContextCompat.getColor(context, R.color.white));
            action.setText(context.getString(R.string.benefits_accomplish));
            action.setEnabled(true);
        }

    }

}

package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.TailorView;
import com.mirotro.academy.R;

import v1.b.c;

/**
 * Binds the views of RechargeSuccessDialog2 by resource id.
 */
public class RechargeSuccessDialog2_ViewBinding implements Unbinder {
    @UiThread
    public RechargeSuccessDialog2_ViewBinding(RechargeSuccessDialog2 target) {
        // Looks the views up under the window's decor view, so the dialog's content must already
        // hold these ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeSuccessDialog2_ViewBinding(RechargeSuccessDialog2 target, View source) {
        target.mPositive = c.c(source, R.id.dialog_recharge_button_positive,
                "field 'mPositive'");
        target.mRecommendGroup = c.c(source, R.id.dialog_recommend_title_group,
                "field 'mRecommendGroup'");
        target.mDialogRechargeTitle = c.d(source,
                R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'", TextView.class);
        target.mDialogRechargeDesc = c.d(source,
                R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'", TextView.class);
        target.mRecommendTitle = c.d(source,
                R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
        target.mBookListView = c.d(source, R.id.dialog_recommend_list,
                "field 'mBookListView'", RecyclerView.class);
        target.mBannerImageView = c.d(source, R.id.dialog_banner_cover,
                "field 'mBannerImageView'", ImageView.class);
        target.mRecommendDescGroup = c.d(source,
                R.id.dialog_recharge_desc_group, "field 'mRecommendDescGroup'",
                LinearLayoutCompat.class);
        target.mDialogRechargeCoin = c.d(source,
                R.id.dialog_recharge_coin, "field 'mDialogRechargeCoin'", TextView.class);
        target.mDialogRechargeImg = c.d(source, R.id.dialog_recharge_img,
                "field 'mDialogRechargeImg'", AppCompatImageView.class);
        target.mTailorViewLeft = c.d(source, R.id.tv_success_left,
                "field 'mTailorViewLeft'", TailorView.class);
        target.mTailorViewRight = c.d(source, R.id.tv_success_right,
                "field 'mTailorViewRight'", TailorView.class);
        target.mTailorViewLineLeft = c.c(source, R.id.tv_success_line_left,
                "field 'mTailorViewLineLeft'");
        target.mTailorViewLineRight = c.c(source, R.id.tv_success_line_right,
                "field 'mTailorViewLineRight'");
        target.mViewClose = c.c(source, R.id.close_view, "field 'mViewClose'");
    }

    /**
     * unbind() does nothing, so the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Fills the public view fields of a RechargeSuccessDialog2 by calling ViewLookups once per field,
 * passing the source view, a resource id and a description naming the field. The fields typed as
 * narrower classes also pass that class. The one-argument constructor searches the dialog window's
 * decor view, so the result depends on what content the window holds at that moment. unbind is
 * empty, so the fields keep their references after it is called.
 */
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

import v1.b.ViewLookups;

public class RechargeSuccessDialog2_ViewBinding implements Unbinder {
    @UiThread
    public RechargeSuccessDialog2_ViewBinding(RechargeSuccessDialog2 target) {
        // Delegates to the two-argument form, using the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeSuccessDialog2_ViewBinding(RechargeSuccessDialog2 target, View source) {
        // Fields declared as plain View use the three-argument lookup; TextView, RecyclerView,
        // ImageView, LinearLayoutCompat, AppCompatImageView and TailorView fields use the
        // four-argument form with their class.
        target.mPositive = ViewLookups.c(source, R.id.dialog_recharge_button_positive,
                "field 'mPositive'");
        target.mRecommendGroup = ViewLookups.c(source, R.id.dialog_recommend_title_group,
                "field 'mRecommendGroup'");
        target.mDialogRechargeTitle = ViewLookups.d(source,
                R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'", TextView.class);
        target.mDialogRechargeDesc = ViewLookups.d(source,
                R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'", TextView.class);
        target.mRecommendTitle = ViewLookups.d(source,
                R.id.dialog_recommend_title, "field 'mRecommendTitle'", TextView.class);
        target.mBookListView = ViewLookups.d(source, R.id.dialog_recommend_list,
                "field 'mBookListView'", RecyclerView.class);
        target.mBannerImageView = ViewLookups.d(source, R.id.dialog_banner_cover,
                "field 'mBannerImageView'", ImageView.class);
        target.mRecommendDescGroup = ViewLookups.d(source,
                R.id.dialog_recharge_desc_group, "field 'mRecommendDescGroup'",
                LinearLayoutCompat.class);
        target.mDialogRechargeCoin = ViewLookups.d(source,
                R.id.dialog_recharge_coin, "field 'mDialogRechargeCoin'", TextView.class);
        target.mDialogRechargeImg = ViewLookups.d(source, R.id.dialog_recharge_img,
                "field 'mDialogRechargeImg'", AppCompatImageView.class);
        target.mTailorViewLeft = ViewLookups.d(source, R.id.tv_success_left,
                "field 'mTailorViewLeft'", TailorView.class);
        target.mTailorViewRight = ViewLookups.d(source, R.id.tv_success_right,
                "field 'mTailorViewRight'", TailorView.class);
        target.mTailorViewLineLeft = ViewLookups.c(source, R.id.tv_success_line_left,
                "field 'mTailorViewLineLeft'");
        target.mTailorViewLineRight = ViewLookups.c(source, R.id.tv_success_line_right,
                "field 'mTailorViewLineRight'");
        target.mViewClose = ViewLookups.c(source, R.id.close_view, "field 'mViewClose'");
    }

    @Override
    public void unbind() {
    }
}

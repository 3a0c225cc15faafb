/*
 * Fills each annotated view field of SignSuccessDialog by looking the view up by resource id in a
 * source view. Fields typed more narrowly than View are cast to their class, and the field name is
 * passed along as a label for the lookup. The one-argument constructor takes the dialog window's
 * decor view as the source, so the views can only be found there once the content has been set.
 * unbind leaves every field as it is.
 */
package com.torletor.app.ui.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewBinder;

public class SignSuccessDialog_ViewBinding implements Unbinder {

    public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
        // The decor view holds the dialog's views only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {

        // mPositive and mRecommendGroup are declared as plain View, so they are assigned without a
        // castView step.
        target.mPositive = ViewBinder.findRequiredView(source, 2131296873, "field 'mPositive'");
        target.mPositiveAD = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296874, "field 'mPositiveAD'"), 2131296874, "field 'mPositiveAD'", TextView.class);
        target.mRecommendGroup = ViewBinder.findRequiredView(source, 2131296902, "field 'mRecommendGroup'");
        target.mDialogCommonTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296878, "field 'mDialogCommonTitle'"), 2131296878, "field 'mDialogCommonTitle'", TextView.class);
        target.mDialogSignDay = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296914, "field 'mDialogSignDay'"), 2131296914, "field 'mDialogSignDay'", TextView.class);
        target.mPremiumNext = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296915, "field 'mPremiumNext'"), 2131296915, "field 'mPremiumNext'", TextView.class);
        target.mRecommendTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296901, "field 'mRecommendTitle'"), 2131296901, "field 'mRecommendTitle'", TextView.class);
        target.mBannerImageView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296860, "field 'mBannerImageView'"), 2131296860, "field 'mBannerImageView'", ImageView.class);
        // The cast must match the widget class that the layout places at this id.
        target.mBookListView = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296900, "field 'mBookListView'"), 2131296900, "field 'mBookListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

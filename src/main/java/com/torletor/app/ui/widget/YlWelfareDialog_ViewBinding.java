/*
 * Binds a YlWelfareDialog to its inflated layout by looking up four ids in source, casting each
 * view to AppCompatImageView or TextView and assigning it to the target's fields. There is no
 * one-argument constructor, so the caller must supply the source view. unbind does nothing, so the
 * fields stay set.
 */
package com.torletor.app.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import p1.ViewBinder;

public class YlWelfareDialog_ViewBinding implements Unbinder {
    public YlWelfareDialog_ViewBinding(YlWelfareDialog target, View source) {
        target.mWelfareCover = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296928, "field 'mWelfareCover'"), 2131296928, "field 'mWelfareCover'", AppCompatImageView.class);
        target.mWelfareTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296931, "field 'mWelfareTitle'"), 2131296931, "field 'mWelfareTitle'", TextView.class);
        target.mWelfareDesc = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296929, "field 'mWelfareDesc'"), 2131296929, "field 'mWelfareDesc'", TextView.class);
        target.mCoverImage = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297252, "field 'mCoverImage'"), 2131297252, "field 'mCoverImage'", AppCompatImageView.class);
    }

    public void unbind() {
    }
}

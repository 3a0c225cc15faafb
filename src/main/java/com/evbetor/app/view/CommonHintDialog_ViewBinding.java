/*
 * Fills CommonHintDialog's cancel and confirm TextViews, its tip ImageView and its tip TextView by
 * looking each one up by id under a root view and casting it to the field's type. CommonHintDialog
 * calls ButterKnife.bind with its inflated content view, which reaches the two-argument
 * constructor. The one-argument form would instead search the window's decor view, which holds
 * none of this layout until onCreate has called setContentView.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.evbetor.app.R;

public class CommonHintDialog_ViewBinding implements Unbinder {

  public CommonHintDialog_ViewBinding(CommonHintDialog target, View view) {
    target.mNegativeButton = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.common_hint_cancel, "field 'mNegativeButton'"),
        R.id.common_hint_cancel, "field 'mNegativeButton'", TextView.class);
    target.mPostiveButton = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.common_hint_confirm, "field 'mPostiveButton'"),
        R.id.common_hint_confirm, "field 'mPostiveButton'", TextView.class);
    target.mTipImageView = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.common_hint_icon, "field 'mTipImageView'"),
        R.id.common_hint_icon, "field 'mTipImageView'", ImageView.class);
    target.mTipTextView = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.common_hint_text, "field 'mTipTextView'"),
        R.id.common_hint_text, "field 'mTipTextView'", TextView.class);
  }

  public CommonHintDialog_ViewBinding(CommonHintDialog commonHintDialog) {
    this(commonHintDialog, commonHintDialog.getWindow().getDecorView());
  }

    @Override
    public void unbind() {
    }
}

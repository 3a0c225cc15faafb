/*
 * Binds a CommonDialog's two buttons, tip image and tip text to the views with those ids in an
 * inflated layout, and clears them again on unbind. The constructor does all the binding at once,
 * and unbind may run only once for each binding.
 */
package com.mirotro.academy.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirotro.academy.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.dialog_common_button_negative, "field 'mNegativeButton'");
    target.mNegativeButton = Utils.castView(view, R.id.dialog_common_button_negative, "field 'mNegativeButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_common_button_positive, "field 'mPostiveButton'");
    // castView fails, naming the field, if the view with this id is not a TextView, so a change of
    // view type in the layout shows up here rather than at first use.
    target.mPostiveButton = Utils.castView(view, R.id.dialog_common_button_positive, "field 'mPostiveButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_common_tip_img, "field 'mTipImageView'");
    target.mTipImageView = Utils.castView(view, R.id.dialog_common_tip_img, "field 'mTipImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_common_tip_text, "field 'mTipTextView'");
    target.mTipTextView = Utils.castView(view, R.id.dialog_common_tip_text, "field 'mTipTextView'", TextView.class);
  }

  /**
   * Drops the view references so the views can be released after unbinding.
   */
  @Override public void unbind() {
    CommonDialog target = this.target;
    // Because target is nulled just below, a second unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNegativeButton = null;
    target.mPostiveButton = null;
    target.mTipImageView = null;
    target.mTipTextView = null;
  }
}

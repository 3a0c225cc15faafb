package com.mirotro.academy.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.dialog_common_button_negative, "field 'mNegativeButton'");
    target.mNegativeButton = finder.castView(view, R.id.dialog_common_button_negative, "field 'mNegativeButton'");
    view = finder.findRequiredView(source, R.id.dialog_common_button_positive, "field 'mPostiveButton'");
    target.mPostiveButton = finder.castView(view, R.id.dialog_common_button_positive, "field 'mPostiveButton'");
    view = finder.findRequiredView(source, R.id.dialog_common_tip_img, "field 'mTipImageView'");
    target.mTipImageView = finder.castView(view, R.id.dialog_common_tip_img, "field 'mTipImageView'");
    view = finder.findRequiredView(source, R.id.dialog_common_tip_text, "field 'mTipTextView'");
    target.mTipTextView = finder.castView(view, R.id.dialog_common_tip_text, "field 'mTipTextView'");
  }

  /**
   * Drops the view references so the views can be released after unbinding.
   */
  @Override public void unbind(T target) {
    target.mNegativeButton = null;
    target.mPostiveButton = null;
    target.mTipImageView = null;
    target.mTipTextView = null;
  }
}

/*
 * Builds a cancelable dialog from the dialog_common layout, with a tip image, tip text and two
 * text buttons whose labels and click handlers the caller sets. The layout is inflated and its
 * views bound in the constructor, so every setter works before the dialog is shown; onCreate only
 * installs that already-inflated view as the content.
 */
package com.mirotro.academy.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class CommonDialog extends Dialog {

  @BindView(R.id.dialog_common_button_negative) TextView mNegativeButton;
  @BindView(R.id.dialog_common_button_positive) TextView mPostiveButton;
  @BindView(R.id.dialog_common_tip_img) ImageView mTipImageView;
  @BindView(R.id.dialog_common_tip_text) TextView mTipTextView;

  private View contentView;

  public CommonDialog(Context context) {
    super(context, R.style.Theme_AppCompat_Dialog_Loading);
    setCancelable(true);

    // Inflated with no parent because the dialog's content is not set yet; onCreate attaches this
    // view later.
    contentView = getLayoutInflater().inflate(R.layout.dialog_common, null);

    // Binding against contentView rather than the dialog lets the annotated fields resolve before
    // setContentView runs.
    ButterKnife.bind(this, contentView);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(contentView);
  }

  public void setTipImage(@DrawableRes int res) {
    mTipImageView.setImageResource(res);
  }

  public void setTipText(CharSequence text) {
    mTipTextView.setText(text);
  }

  /**
   * Replaces any earlier listener on the button; passing null leaves it with no click handler.
   */
  public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
    mPostiveButton.setText(text);
    mPostiveButton.setOnClickListener(listener);
  }

  public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
    mNegativeButton.setText(text);
    mNegativeButton.setOnClickListener(listener);
  }
}

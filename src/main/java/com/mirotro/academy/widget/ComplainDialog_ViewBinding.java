/*
 * Binds a ComplainDialog's close, submit and input views from a source view into its fields, and
 * unbind clears them, which works only once per binding.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirotro.academy.R;

public class ComplainDialog_ViewBinding implements Unbinder {
  private ComplainDialog target;

  public ComplainDialog_ViewBinding(final ComplainDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_edit_close, "field 'mViewClose'");
    target.mViewClose = view;
    view = Utils.findRequiredView(source, R.id.comment_edit_submit, "field 'mViewSubmit'");
    target.mViewSubmit = view;
    view = Utils.findRequiredView(source, R.id.comment_edit_input, "field 'mViewInput'");
    // The input view is cast to EditText, and binding fails with the field name if it has another
    // type.
    target.mViewInput = Utils.castView(view, R.id.comment_edit_input, "field 'mViewInput'", EditText.class);
  }

  @Override public void unbind() {
    ComplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.mViewClose = null;
    target.mViewSubmit = null;
    target.mViewInput = null;
  }
}

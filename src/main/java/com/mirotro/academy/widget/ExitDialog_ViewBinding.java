/*
 * Binds an ExitDialog's views from a source view: the constructor looks up four required ids and
 * stores them in the target's fields, casting the display to TextView, and unbind later nulls
 * those fields.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirotro.academy.R;

public class ExitDialog_ViewBinding implements Unbinder {
  private ExitDialog target;

  public ExitDialog_ViewBinding(final ExitDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted field name appears in that error.
    view = Utils.findRequiredView(source, R.id.exit_title_hint_group, "field 'mExitTitleGroup'");
    target.mExitTitleGroup = view;
    view = Utils.findRequiredView(source, R.id.exit_title_hint, "field 'mExitTitleHint'");
    target.mExitTitleHint = view;
    view = Utils.findRequiredView(source, R.id.exit_text_hint_group, "field 'mExitHint'");
    target.mExitHint = view;
    view = Utils.findRequiredView(source, R.id.exit_display, "field 'mExitDisplay'");
    target.mExitDisplay = Utils.castView(view, R.id.exit_display, "field 'mExitDisplay'", TextView.class);
  }

  @Override public void unbind() {
    ExitDialog target = this.target;
    // A null target marks a finished unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExitTitleGroup = null;
    target.mExitTitleHint = null;
    target.mExitHint = null;
    target.mExitDisplay = null;
  }
}

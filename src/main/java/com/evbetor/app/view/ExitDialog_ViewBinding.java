/*
 * Assigns ExitDialog's title group, title hint and hint as plain Views and its display text as a
 * TextView, all found under the root view. ExitDialog binds against its decor view after
 * setContentView, so these lookups see the inflated layout.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.evbetor.app.R;

public class ExitDialog_ViewBinding implements Unbinder {

  public ExitDialog_ViewBinding(ExitDialog target, View view) {
    target.mExitTitleGroup = ViewBinder.findRequiredView(view, R.id.exit_title_group, "field 'mExitTitleGroup'");
    target.mExitTitleHint = ViewBinder.findRequiredView(view, R.id.exit_title_hint, "field 'mExitTitleHint'");
    target.mExitHint = ViewBinder.findRequiredView(view, R.id.exit_hint, "field 'mExitHint'");
    target.mExitDisplay = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.exit_display, "field 'mExitDisplay'"),
        R.id.exit_display, "field 'mExitDisplay'", TextView.class);
  }

  public ExitDialog_ViewBinding(ExitDialog exitDialog) {
    this(exitDialog, exitDialog.getWindow().getDecorView());
  }

    @Override
    public void unbind() {
    }
}

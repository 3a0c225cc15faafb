package com.mirotro.academy.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ExitDialog$$ViewBinder<T extends ExitDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All lookups are required; a layout missing one fails at bind time with the field name in the
    // message.
    view = finder.findRequiredView(source, R.id.exit_title_hint_group, "field 'mExitTitleGroup'");
    target.mExitTitleGroup = view;
    view = finder.findRequiredView(source, R.id.exit_title_hint, "field 'mExitTitleHint'");
    target.mExitTitleHint = view;
    // The same view also gets its click listener through findViewById in onCreate.
    view = finder.findRequiredView(source, R.id.exit_text_hint_group, "field 'mExitHint'");
    target.mExitHint = view;
    view = finder.findRequiredView(source, R.id.exit_display, "field 'mExitDisplay'");
    // castView checks that the view is a TextView, failing here if it is not.
    target.mExitDisplay = finder.castView(view, R.id.exit_display, "field 'mExitDisplay'");
  }

  @Override public void unbind(T target) {
    target.mExitTitleGroup = null;
    target.mExitTitleHint = null;
    target.mExitHint = null;
    target.mExitDisplay = null;
  }
}

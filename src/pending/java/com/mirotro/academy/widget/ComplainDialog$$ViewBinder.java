package com.mirotro.academy.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ComplainDialog$$ViewBinder<T extends ComplainDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails at bind time instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.comment_edit_close, "field 'mViewClose'");
    target.mViewClose = view;
    view = finder.findRequiredView(source, R.id.comment_edit_submit, "field 'mViewSubmit'");
    target.mViewSubmit = view;
    view = finder.findRequiredView(source, R.id.comment_edit_input, "field 'mViewInput'");
    target.mViewInput = finder.castView(view, R.id.comment_edit_input, "field 'mViewInput'");
  }

  @Override public void unbind(T target) {
    // After unbind the fields are null, which the dialog's null checks then skip.
    target.mViewClose = null;
    target.mViewSubmit = null;
    target.mViewInput = null;
  }
}

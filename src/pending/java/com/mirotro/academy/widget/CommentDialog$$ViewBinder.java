/*
 * Connects CommentDialog's four view fields to views found by id in a source object, and clears
 * them again. bind looks up each id with findRequiredView, passing a field description for its
 * error message, and uses castView for the two fields typed as EditText and TextView; unbind sets
 * all four fields back to null.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class CommentDialog$$ViewBinder<T extends CommentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_edit_close, "field 'mViewClose'");
    target.mViewClose = view;
    view = finder.findRequiredView(source, R.id.comment_edit_submit, "field 'mViewSubmit'");
    target.mViewSubmit = view;
    view = finder.findRequiredView(source, R.id.comment_edit_input, "field 'mViewInput'");
    target.mViewInput = finder.castView(view, R.id.comment_edit_input, "field 'mViewInput'");
    view = finder.findRequiredView(source, R.id.comment_edit_count, "field 'mViewCount'");
    target.mViewCount = finder.castView(view, R.id.comment_edit_count, "field 'mViewCount'");
  }

  @Override public void unbind(T target) {
    target.mViewClose = null;
    target.mViewSubmit = null;
    target.mViewInput = null;
    target.mViewCount = null;
  }
}

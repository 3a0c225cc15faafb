/*
 * Assigns ReaderProgressFragment's hint text view and its two buttons from the view inflated in
 * onCreateView, which ButterKnife.bind passes in as the source. Only the two-argument form is
 * declared, so binding always needs an explicit root view.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import binding.ViewBinder;

public class ReaderProgressFragment_ViewBinding implements Unbinder {
  public ReaderProgressFragment_ViewBinding(ReaderProgressFragment target, View source) {
    target.mProgressHint = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.progress_hint, "field 'mProgressHint'"),
      R.id.progress_hint, "field 'mProgressHint'", TextView.class);
    target.mNegativeButton = ViewBinder.requireView(source, R.id.negative_button, "field 'mNegativeButton'");
    target.mPositiveButton = ViewBinder.requireView(source, R.id.positive_button, "field 'mPositiveButton'");
  }

    @Override
    public void unbind() {
    }
}

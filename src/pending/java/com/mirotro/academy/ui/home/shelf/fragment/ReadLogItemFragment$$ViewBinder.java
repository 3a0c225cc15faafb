/*
 * Finds the RecyclerView with id rv_shlef in the source and stores it in the fragment's mRvReadLog
 * field, failing with a message that names the field if the view is absent. unbind sets the field
 * back to null.
 */
package com.mirotro.academy.ui.home.shelf.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ReadLogItemFragment$$ViewBinder<T extends com.mirotro.academy.ui.home.shelf.fragment.ReadLogItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mRvReadLog = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_shlef, "field 'mRvReadLog'"), R.id.rv_shlef, "field 'mRvReadLog'");
  }

  @Override public void unbind(T target) {
    target.mRvReadLog = null;
  }
}

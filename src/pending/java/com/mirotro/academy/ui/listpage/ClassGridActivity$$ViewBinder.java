/*
 * Wires the three views that ClassGridActivity marks with @Bind. bind finds each one by id in the
 * source, casts it to the field's type and stores it on the activity, and unbind clears the same
 * fields.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ClassGridActivity$$ViewBinder<T extends ClassGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_comm, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.vp_comm, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
    target.mToobar = finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
    view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
    target.mToobarTitle = finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references after unbind stops the activity from keeping views it no longer
    // shows.
    target.mRecyclerView = null;
    target.mToobar = null;
    target.mToobarTitle = null;
  }
}

package com.mirotro.academy.widget;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class FlipAnimationDialog$$ViewBinder<T extends FlipAnimationDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required and cast to CheckedTextView, so a missing id or another view type fails
    // at bind time.
    view = finder.findRequiredView(source, R.id.flip_animation_1, "field 'mCheckedTextView1'");
    target.mCheckedTextView1 = finder.castView(view, R.id.flip_animation_1, "field 'mCheckedTextView1'");
    view = finder.findRequiredView(source, R.id.flip_animation_2, "field 'mCheckedTextView2'");
    target.mCheckedTextView2 = finder.castView(view, R.id.flip_animation_2, "field 'mCheckedTextView2'");
    view = finder.findRequiredView(source, R.id.flip_animation_3, "field 'mCheckedTextView3'");
    target.mCheckedTextView3 = finder.castView(view, R.id.flip_animation_3, "field 'mCheckedTextView3'");
    view = finder.findRequiredView(source, R.id.flip_animation_4, "field 'mCheckedTextView4'");
    target.mCheckedTextView4 = finder.castView(view, R.id.flip_animation_4, "field 'mCheckedTextView4'");
    view = finder.findRequiredView(source, R.id.flip_animation_5, "field 'mCheckedTextView5'");
    target.mCheckedTextView5 = finder.castView(view, R.id.flip_animation_5, "field 'mCheckedTextView5'");
  }

  @Override public void unbind(T target) {
    // After unbind these are null, and any dialog method touching them would throw.
    target.mCheckedTextView1 = null;
    target.mCheckedTextView2 = null;
    target.mCheckedTextView3 = null;
    target.mCheckedTextView4 = null;
    target.mCheckedTextView5 = null;
  }
}

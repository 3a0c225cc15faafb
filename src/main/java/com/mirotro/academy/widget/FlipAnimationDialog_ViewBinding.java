/*
 * Binds the five CheckedTextViews of a FlipAnimationDialog, ids flip_animation_1 to
 * flip_animation_5, to its fields mCheckedTextView1 to mCheckedTextView5 when constructed, and
 * nulls them on unbind. The binder holds its target only until unbind, which clears it so a second
 * call can be caught.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirotro.academy.R;

public class FlipAnimationDialog_ViewBinding implements Unbinder {
  private FlipAnimationDialog target;

  public FlipAnimationDialog_ViewBinding(final FlipAnimationDialog target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each found view goes to castView with the same id
    // and field name, so any error names the right field.
    View view;
    // Each id is required and cast to CheckedTextView, so a missing id or another view type fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.flip_animation_1, "field 'mCheckedTextView1'");
    target.mCheckedTextView1 = Utils.castView(view, R.id.flip_animation_1, "field 'mCheckedTextView1'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.flip_animation_2, "field 'mCheckedTextView2'");
    target.mCheckedTextView2 = Utils.castView(view, R.id.flip_animation_2, "field 'mCheckedTextView2'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.flip_animation_3, "field 'mCheckedTextView3'");
    target.mCheckedTextView3 = Utils.castView(view, R.id.flip_animation_3, "field 'mCheckedTextView3'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.flip_animation_4, "field 'mCheckedTextView4'");
    target.mCheckedTextView4 = Utils.castView(view, R.id.flip_animation_4, "field 'mCheckedTextView4'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.flip_animation_5, "field 'mCheckedTextView5'");
    target.mCheckedTextView5 = Utils.castView(view, R.id.flip_animation_5, "field 'mCheckedTextView5'", CheckedTextView.class);
  }

  @Override public void unbind() {
    FlipAnimationDialog target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these are null, and any dialog method touching them would throw.
    target.mCheckedTextView1 = null;
    target.mCheckedTextView2 = null;
    target.mCheckedTextView3 = null;
    target.mCheckedTextView4 = null;
    target.mCheckedTextView5 = null;
  }
}

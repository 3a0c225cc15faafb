/*
 * Assigns FlipAnimationDialog's overlay, translation and vertical translation options, each looked
 * up by id under the root view and cast to CheckedTextView so that setChecked is available.
 * FlipAnimationDialog reaches the two-argument constructor through ButterKnife.bind with its decor
 * view, after setContentView.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.evbetor.app.R;

public class FlipAnimationDialog_ViewBinding implements Unbinder {

  public FlipAnimationDialog_ViewBinding(FlipAnimationDialog target, View view) {
    target.mOverlay = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.flip_animation_overlay, "field 'mOverlay'"),
        R.id.flip_animation_overlay, "field 'mOverlay'", CheckedTextView.class);
    target.mTranslation = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.flip_animation_translation, "field 'mTranslation'"),
        R.id.flip_animation_translation, "field 'mTranslation'", CheckedTextView.class);
    target.mTranslationVertical = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'"),
        R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'", CheckedTextView.class);
  }

  public FlipAnimationDialog_ViewBinding(FlipAnimationDialog flipAnimationDialog) {
    this(flipAnimationDialog, flipAnimationDialog.getWindow().getDecorView());
  }

    @Override
    public void unbind() {
    }
}

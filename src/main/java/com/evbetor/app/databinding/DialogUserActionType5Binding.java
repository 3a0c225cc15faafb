/*
 * Holds a FrameLayout root together with a nested FrameLayout, one image view and four text views,
 * each stored unchanged by the constructor. getRoot returns the outer FrameLayout passed first.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class DialogUserActionType5Binding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Both FrameLayout parameters and all four TextView parameters share types, so the compiler
   * cannot catch a swapped pair; the first FrameLayout becomes the root and the fourth argument
   * becomes frameLayout.
   */
  public DialogUserActionType5Binding(@NonNull FrameLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

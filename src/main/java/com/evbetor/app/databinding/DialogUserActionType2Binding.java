/*
 * Keeps direct references to a ConstraintLayout root plus two image views and three text views, so
 * callers can reach them without lookups. The constructor stores each argument as given and
 * getRoot returns the root.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogUserActionType2Binding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Parameters alternate image view and text view before the last text view; since same-typed
   * arguments can be swapped without a compile error, the order given here decides which field
   * gets which view.
   */
  public DialogUserActionType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImageView, @NonNull TextView firstTextView,
      @NonNull AppCompatImageView secondImageView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.secondImageView = secondImageView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

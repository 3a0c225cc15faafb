package com.evbetor.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes a ConstraintLayout root, two text views and a RecyclerView; the constructor copies four
 * of its arguments into these fields and getRoot returns the root.
 */
public final class DialogUserActionType4Binding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Callers must supply all six arguments in this order, including a ConstraintLayout and an
   * AppCompatImageView placed between firstTextView and recyclerView.
   */
  public DialogUserActionType4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull ConstraintLayout m2Layout,
      @NonNull AppCompatImageView m2CloseImageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.recyclerView = recyclerView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Binds a ConstraintLayout root and a single AreaClickView, both stored unchanged by the
 * constructor; getRoot returns the root layout, not the AreaClickView.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.AreaClickView;

public final class DialogUserActionType3Binding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView areaClickView;

  public DialogUserActionType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView areaClickView) {
    this.rootView = rootView;
    this.areaClickView = areaClickView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

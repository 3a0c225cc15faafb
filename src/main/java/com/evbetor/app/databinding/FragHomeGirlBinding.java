/*
 * References a LinearLayoutCompat root plus a RecyclerView, a ScrollChildSwipeRefreshLayout and a
 * StatusLayout, assigned unchanged by the constructor. getRoot returns that root layout, the first
 * argument, rather than any of the three inner views.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;

public final class FragHomeGirlBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * No argument is validated or copied; the binding keeps the caller's own view instances in the
   * fields of matching names.
   */
  public FragHomeGirlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ScrollChildSwipeRefreshLayout swipeRefreshLayout,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Keeps a LinearLayoutCompat root together with a RecyclerView, a ScrollChildSwipeRefreshLayout
 * and a StatusLayout, each stored as passed. getRoot returns the root layout supplied as the first
 * constructor argument, not the refresh or status layout.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;

public final class FragHomeSelectBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Fields receive the caller's view objects directly, with no checks, so the binding and its
   * caller share the same instances.
   */
  public FragHomeSelectBinding(@NonNull LinearLayoutCompat rootView,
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

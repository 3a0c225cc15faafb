/*
 * Holds references to a CoordinatorLayout root and the views beneath it: a LinearLayoutCompat, a
 * CommonTabLayout from the FlycoTabLayout library, a text view, two image views and a
 * NoScrollViewPager. The constructor takes ten arguments and keeps seven of them in fields, and
 * getRoot returns the CoordinatorLayout.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.evbetor.app.widget.NoScrollViewPager;

public final class FragHomeBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final AppCompatImageView secondImageView;

  /**
   * Mapping is by position: of the three LinearLayoutCompat arguments the third becomes
   * linearLayout, of the two consecutive image-view arguments the first becomes imageView, and the
   * last argument becomes secondImageView; swapping same-typed arguments compiles but binds the
   * wrong views.
   */
  public FragHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull LinearLayoutCompat linearLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull AppCompatTextView textView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView imageView2, @NonNull NoScrollViewPager viewPager,
      @NonNull AppCompatImageView secondImageView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.viewPager = viewPager;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Looks up the HomeFragment's views by layout id, casts them and stores them in its
 * package-visible fields. It also routes clicks on the ll_search view to onViewClicked. unbind
 * clears the same six fields again.
 */
package com.mirotro.academy.ui.home.bookcase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirotro.academy.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description names
    // the field in that error. castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tab_main, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_main, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_main, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_nvsheng, "field 'tv_nvsheng'");
    target.tv_nvsheng = finder.castView(view, R.id.tv_nvsheng, "field 'tv_nvsheng'");
    view = finder.findRequiredView(source, R.id.tv_nvsheng_img, "field 'tv_nvsheng_img'");
    target.tv_nvsheng_img = finder.castView(view, R.id.tv_nvsheng_img, "field 'tv_nvsheng_img'");
    // rooyView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.bg_home_content, "field 'rooyView'");
    target.rooyView = view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeated clicks, so one burst of taps opens the search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_nvsheng = null;
    target.tv_nvsheng_img = null;
    target.rooyView = null;
    target.tv_search = null;
  }
}

/*
 * Looks up the view pager, tab bar, toolbar and toolbar title of RankTabListActivity by resource
 * id in the given source, casts each one to its field type and assigns it to the target. Binding
 * fails with the quoted field description if a view is missing or has another type.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.mirotro.academy.R;

public class RankTabListActivity$$ViewBinder<T extends com.mirotro.academy.ui.listpage.RankTabListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.vp_ranklist, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_ranklist, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ctablayout, "field 'mCTabLayout'");
    target.mCTabLayout = (CommonTabLayout) finder.castView(view, R.id.ctablayout, "field 'mCTabLayout'");
    view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
    target.mToobar = (Toolbar) finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
    view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
    target.mToobarTitle = (TextView) finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the four fields releases the activity's view references once the views go away;
    // none of them may be used after this runs.
    target.mViewPager = null;
    target.mCTabLayout = null;
    target.mToobar = null;
    target.mToobarTitle = null;
  }
}

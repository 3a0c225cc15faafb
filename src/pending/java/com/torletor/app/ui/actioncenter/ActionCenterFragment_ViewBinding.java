/*
 * Fills four fields of ActionCenterFragment from an inflated layout: the refresh layout, the list,
 * the status layout and the toolbar. Each view is found in source by its id and then cast to the
 * field's type. The quoted field name is passed along with each lookup to describe that field.
 */
package com.torletor.app.ui.actioncenter;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.torletor.app.R;

import p1.ViewBinder;

public class ActionCenterFragment_ViewBinding implements Unbinder {
  public ActionCenterFragment_ViewBinding(ActionCenterFragment target, View source) {
    target.mViewRefresh = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mViewRefresh, "field 'mViewRefresh'"), R.id.mViewRefresh, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    target.mViewList = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mViewList, "field 'mViewList'"), R.id.mViewList, "field 'mViewList'", RecyclerView.class);
    target.mViewStatus = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mViewStatus, "field 'mViewStatus'"), R.id.mViewStatus, "field 'mViewStatus'", NewStatusLayout.class);
    // The field name and the id differ here: mToolBar is filled from R.id.toolbar.
    target.mToolBar = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }

}

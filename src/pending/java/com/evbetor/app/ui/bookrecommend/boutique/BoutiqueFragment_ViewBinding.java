/*
 * Assigns the boutique fragment's refresh layout, list and status view by looking each id up under
 * the given source view and casting it to the field's type. unbind leaves all three fields
 * assigned.
 */
package com.evbetor.app.ui.bookrecommend.boutique;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;

import binding.ViewBinder;

public class BoutiqueFragment_ViewBinding implements Unbinder {
  /**
   * Each field takes one lookup and one cast, both given the same id and field description so that
   * either step can name the field it was filling.
   */
  public BoutiqueFragment_ViewBinding(BoutiqueFragment target, View source) {
    target.mViewRefresh = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296652, "field 'mViewRefresh'"), 2131296652, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    target.mViewList = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296654, "field 'mViewList'"), 2131296654, "field 'mViewList'", RecyclerView.class);
    target.mViewStatus = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296653, "field 'mViewStatus'"), 2131296653, "field 'mViewStatus'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    // Bound views stay assigned on the target.
  }
}

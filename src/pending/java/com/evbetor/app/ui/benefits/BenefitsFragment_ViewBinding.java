/*
 * Assigns the benefits fragment's toolbar, refresh layout, list and status view by looking each id
 * up under the given source view and casting the result to the field's type. unbind leaves all
 * four fields assigned.
 */
package com.evbetor.app.ui.benefits;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;

import binding.ViewBinder;

public class BenefitsFragment_ViewBinding implements Unbinder {
  /**
   * Each field takes one lookup and one cast, both given the same id and the same field
   * description so that either step can name the field it was filling.
   */
  public BenefitsFragment_ViewBinding(BenefitsFragment target, View source) {
    target.mViewToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298220, "field 'mViewToolbar'"), 2131298220, "field 'mViewToolbar'", Toolbar.class);
    target.mViewRefresh = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296554, "field 'mViewRefresh'"), 2131296554, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    target.mViewList = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296556, "field 'mViewList'"), 2131296556, "field 'mViewList'", RecyclerView.class);
    target.mViewStatus = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296555, "field 'mViewStatus'"), 2131296555, "field 'mViewStatus'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    // Bound views stay assigned on the target.
  }
}

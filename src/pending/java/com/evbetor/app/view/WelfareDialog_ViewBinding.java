package com.evbetor.app.view;

import android.view.View;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.evbetor.app.R;
import com.evbetor.app.widget.AreaClickView;

/**
 * Binds the cover and its group from the fragment's inflated view. There is no decor-view
 * constructor.
 */
public class WelfareDialog_ViewBinding implements Unbinder {

  public WelfareDialog_ViewBinding(WelfareDialog target, View view) {
    target.mWelfareCover = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.welfare_cover, "field 'mWelfareCover'"),
        R.id.welfare_cover, "field 'mWelfareCover'", AreaClickView.class);
    target.mWelfareGroup = ViewBinder.findRequiredView(view, R.id.welfare_group, "field 'mWelfareGroup'");
  }

  /** The views live as long as the dialog, so there is nothing to release. */
  @Override
  public void unbind() {
  }
}

/*
 * Fills a SubscribeSettingActivity's toolbar, RecyclerView and title TextView by looking each one
 * up by id under a root view and casting it to the field's type. The one-argument constructor
 * takes the activity window's decor view as that root, so it must run after the activity's content
 * view is set. No listeners are attached.
 */
package com.evbetor.app.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.evbetor.app.R;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View view) {
    target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.titleView, "field 'mToolbar'"), R.id.titleView, "field 'mToolbar'",
        Toolbar.class);
    target.recyclerView = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView,
        "field 'mRecyclerView'", RecyclerView.class);
    target.titleView = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title,
        "field 'toolbar_title'", TextView.class);
  }

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity subscribeSettingActivity) {
    this(subscribeSettingActivity, subscribeSettingActivity.getWindow().getDecorView());
  }

    @Override
    public void unbind() {
    }
}

/*
 * Binds PaymentActivity's toolbar and its subtitle text view, each looked up by id and requested
 * as Toolbar or TextView. The one-argument constructor searches the activity window's decor view,
 * so it belongs after setContentView.
 */
package com.evbetor.app.ui.payment.log;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.R;

import binding.ViewBinder;

public class PaymentActivity_ViewBinding implements Unbinder {
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    target.toolbar = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.toolbar, "field 'mToolbar'"),
      R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The subtitle text view is stored in the field named actionBar.
    target.actionBar = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.toolbar_upcontainer_subtitle, "field 'actionBar'"),
      R.id.toolbar_upcontainer_subtitle, "field 'actionBar'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}

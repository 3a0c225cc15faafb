/*
 * Looks up the list and status views by id in a root view passed in by the caller, and stores them
 * in the payment log fragment's fields.
 */
package com.evbetor.app.ui.payment.log;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.R;
import com.evbetor.app.widget.StatusLayout;

import binding.ViewBinder;

public class PaymentLogFragment_ViewBinding implements Unbinder {
  /**
   * There is no single-argument form here. The caller supplies the fragment's root view as source.
   */
  public PaymentLogFragment_ViewBinding(PaymentLogFragment target, View source) {
    target.mRecyclerView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.list, "field 'mRecyclerView'"),
      R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.statuslayout, "field 'mStatusLayout'"),
      R.id.statuslayout, "field 'mStatusLayout'", StatusLayout.class);
  }

    /**
     * Nothing is cleared here, so the fragment's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}

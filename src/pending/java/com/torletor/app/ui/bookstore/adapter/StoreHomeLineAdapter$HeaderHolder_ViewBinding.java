/*
 * Finds the holder's line view by id inside the item view and assigns it to lineView.
 */
package com.torletor.app.ui.bookstore.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirotro.academy.R;

public class StoreHomeLineAdapter$HeaderHolder_ViewBinding implements Unbinder {
  @UiThread
  public StoreHomeLineAdapter$HeaderHolder_ViewBinding(StoreHomeLineAdapter.HeaderHolder target,
      View source) {
    // findRequiredView throws if the id is missing, naming lineView in the message.
    target.lineView = Utils.findRequiredView(source, R.id.view_bline, "field 'lineView'");
  }

  @Override
  public void unbind() {
  }
}

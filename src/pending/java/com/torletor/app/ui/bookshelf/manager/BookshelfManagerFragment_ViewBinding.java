/*
 * Fills four fields of BookshelfManagerFragment from its inflated layout: the grid, the delete
 * control, the toolbar and the hint text. Each view is found in source by its id and cast where
 * the field's type needs it. unbind is empty, so the fields stay set.
 */
package com.torletor.app.ui.bookshelf.manager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.app.R;

import p1.ViewBinder;

public class BookshelfManagerFragment_ViewBinding implements Unbinder {
  public BookshelfManagerFragment_ViewBinding(BookshelfManagerFragment target, View source) {
    target.mRecyclerView = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mDelete is typed as a plain View, so the found view is stored without a cast.
    target.mDelete = ViewBinder.findRequiredView(source, R.id.mDelete, "field 'mDelete'");
    // The toolbar field is filled from R.id.toolbar, not from an id named after the field.
    target.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeleteHint = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mDeleteHint, "field 'mDeleteHint'"), R.id.mDeleteHint, "field 'mDeleteHint'", TextView.class);
  }

  @Override
  public void unbind() {
  }

}

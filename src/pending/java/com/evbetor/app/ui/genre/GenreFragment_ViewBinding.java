/*
 * Fills GenreFragment's four bound view fields from the source view, one layout id per field, each
 * passed with a field label and expected class. GenreFragment's onCreateView uses these views
 * right after ButterKnife.bind, so all must be set here first.
 */
package com.evbetor.app.ui.genre;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

import v1.b.ViewLookups;

public class GenreFragment_ViewBinding implements Unbinder {
  @UiThread
  public GenreFragment_ViewBinding(GenreFragment target, View source) {
    target.mViewRefresh =
        ViewLookups.d(source, R.id.genre_refresh, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    target.mViewList = ViewLookups.d(source, R.id.genre_view, "field 'mViewList'", RecyclerView.class);
    target.mViewStatus =
        ViewLookups.d(source, R.id.genre_status, "field 'mViewStatus'", StatusLayout.class);
    // The toolbar id carries no genre_ prefix, unlike the three ids above.
    target.mViewToolbar =
        ViewLookups.d(source, R.id.toolbar, "field 'mViewToolbar'", Toolbar.class);
  }

  /**
   * Empty, so target keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}

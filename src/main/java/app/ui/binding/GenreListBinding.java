/*
 * Holds the refresh container, status layout, recycler list and toolbar of a genre list screen
 * with a CoordinatorLayout root. bind looks up five ids in order through c_2.f. It either builds
 * the binding from four of them or throws, naming the first id that came back null. b returns the
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class GenreListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout genreListRefresh;

  @NonNull
  public final NewStatusLayout genreListStatus;

  @NonNull
  public final RecyclerView genreListView;

  @NonNull
  public final Toolbar toolbar;

  public GenreListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout genreListRefresh,
      @NonNull NewStatusLayout genreListStatus, @NonNull RecyclerView genreListView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.genreListRefresh = genreListRefresh;
    this.genreListStatus = genreListStatus;
    this.genreListView = genreListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static GenreListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up and null-tests, so the order decides which view is
    // reported when several are absent. For example, if both the status layout and the toolbar are
    // gone, the message names genre_list_status.
    missingId: {
      id = R.id.genre_list_refresh;
      ScrollChildSwipeRefreshLayout genreListRefresh = (ScrollChildSwipeRefreshLayout) com.bumptech.glide.c_2.f(R.id.genre_list_refresh, rootView);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_status;
      NewStatusLayout genreListStatus = (NewStatusLayout) com.bumptech.glide.c_2.f(R.id.genre_list_status, rootView);
      if (genreListStatus == null) {
        break missingId;
      }

      id = R.id.genre_list_view;
      RecyclerView genreListView = (RecyclerView) com.bumptech.glide.c_2.f(R.id.genre_list_view, rootView);
      if (genreListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.f(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel must exist as an AppBarLayout for bind to return, though only its presence is
      // checked. Its id is taken from a separate R class from the other four.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) com.bumptech.glide.c_2.f(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout happens only after every check passes, so a wrong root
      // type surfaces as ClassCastException here.
      return new GenreListBinding((CoordinatorLayout) rootView, genreListRefresh, genreListStatus, genreListView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

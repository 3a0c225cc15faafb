/*
 * Holds typed references to the views of a genre list screen whose root is a CoordinatorLayout.
 * bind looks up seven child ids in a fixed order and stops at the first lookup that yields null.
 * It builds the instance only when every lookup succeeds, and the constructor keeps the root plus
 * five of those views. A missing child surfaces as a NullPointerException naming that child's
 * resource, never as a partly filled binding, and b() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class GenreListBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ScrollChildSwipeRefreshLayout genreListRefresh;

  @NonNull
  public final NewStatusLayout genreListStatus;

  @NonNull
  public final EpoxyRecyclerView genreListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  public GenreListBinding2(@NonNull CoordinatorLayout root,
      @NonNull ScrollChildSwipeRefreshLayout genreListRefresh,
      @NonNull NewStatusLayout genreListStatus, @NonNull EpoxyRecyclerView genreListView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout topPanel) {
    this.root = root;
    this.genreListRefresh = genreListRefresh;
    this.genreListStatus = genreListStatus;
    this.genreListView = genreListView;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static GenreListBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed check breaks out of this block, and the return at its end is the only normal
    // exit, so the code after the block runs only on failure. For example, if genre_list_view
    // yields null, id holds R.id.genre_list_view and the views after it are never looked up.
    missingId: {
      id = R.id.genre_list_refresh;
      ScrollChildSwipeRefreshLayout genreListRefresh = (ScrollChildSwipeRefreshLayout) c_2.f(R.id.genre_list_refresh, rootView);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_status;
      NewStatusLayout genreListStatus = (NewStatusLayout) c_2.f(R.id.genre_list_status, rootView);
      if (genreListStatus == null) {
        break missingId;
      }

      id = R.id.genre_list_view;
      EpoxyRecyclerView genreListView = (EpoxyRecyclerView) c_2.f(R.id.genre_list_view, rootView);
      if (genreListView == null) {
        break missingId;
      }

      // These two views must be present for bind to succeed. A null for either fails with its own
      // id, even though the binding keeps no field for it.
      id = R.id.img_to_top;
      AppCompatImageView imgToTop = (AppCompatImageView) c_2.f(R.id.img_to_top, rootView);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.f(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) c_2.f(R.id.toolbar_title, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The top panel id is taken from a different package's R class, not the app's own R; the
      // lookup and null check work the same way.
      id = com.appsflyer.R.id.topPanel;
      FrameLayout topPanel = (FrameLayout) c_2.f(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new GenreListBinding2((CoordinatorLayout) rootView, genreListRefresh, genreListStatus,
          genreListView, toolbar, topPanel);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // is absent instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a genre page layout rooted in a CoordinatorLayout that carries two Epoxy lists, a
 * swipe-refresh layout, a status layout and a toolbar with a title. bind checks seven child ids in
 * order and returns a binding only when all of them resolve. The first null jumps to the shared
 * error path, which reports that id's resource name in a NullPointerException. The resulting
 * object only stores references, and b() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class GenrePageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final EpoxyRecyclerView genrePageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout genreRefresh;

  @NonNull
  public final NewStatusLayout genreStatus;

  @NonNull
  public final EpoxyRecyclerView genreTopList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public GenrePageBinding(@NonNull CoordinatorLayout root,
      @NonNull EpoxyRecyclerView genrePageList,
      @NonNull ScrollChildSwipeRefreshLayout genreRefresh, @NonNull NewStatusLayout genreStatus,
      @NonNull EpoxyRecyclerView genreTopList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.root = root;
    this.genrePageList = genrePageList;
    this.genreRefresh = genreRefresh;
    this.genreStatus = genreStatus;
    this.genreTopList = genreTopList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static GenrePageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order below is the order in which absences are reported: with both genre_refresh and
    // genre_status missing, only genre_refresh appears in the message, because the block is left
    // at its check.
    missingId: {
      id = R.id.genre_page_list;
      EpoxyRecyclerView genrePageList = (EpoxyRecyclerView) c_2.f(R.id.genre_page_list, rootView);
      if (genrePageList == null) {
        break missingId;
      }

      id = R.id.genre_refresh;
      ScrollChildSwipeRefreshLayout genreRefresh = (ScrollChildSwipeRefreshLayout) c_2.f(R.id.genre_refresh, rootView);
      if (genreRefresh == null) {
        break missingId;
      }

      id = R.id.genre_status;
      NewStatusLayout genreStatus = (NewStatusLayout) c_2.f(R.id.genre_status, rootView);
      if (genreStatus == null) {
        break missingId;
      }

      id = R.id.genre_top_list;
      EpoxyRecyclerView genreTopList = (EpoxyRecyclerView) c_2.f(R.id.genre_top_list, rootView);
      if (genreTopList == null) {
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

      // The app bar lookup must succeed for the bind to finish, yet the constructor takes no
      // AppBarLayout, so callers reach that view only through the view tree. Its id comes from a
      // different package's R class.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) c_2.f(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // This line is only reached after every lookup above returned non-null, which is what lets
      // the @NonNull fields hold. The cast throws ClassCastException for a root that is not a
      // CoordinatorLayout.
      return new GenrePageBinding((CoordinatorLayout) rootView, genrePageList, genreRefresh,
          genreStatus, genreTopList, toolbar, toolbarTitle);
    }
    // Converting the failing int id to its resource name makes the exception identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a list screen whose root is a CoordinatorLayout: a
 * swipe-refresh container, a status layout, a RecyclerView, an app bar FrameLayout and a Toolbar.
 * The static bind method looks up each child by resource id under the given root, in a fixed
 * order. It either returns a fully populated instance or throws NullPointerException naming the
 * first id whose lookup came back null. All fields are final and are set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ActCenterListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final ScrollChildSwipeRefreshLayout listRefresh;

  @NonNull
  public final NewStatusLayout listStatus;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field order. bind passes the views as root, refresh,
   * status, list, appbar and toolbar, and any other caller must use that same order.
   */
  public ActCenterListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout listRefresh, @NonNull NewStatusLayout listStatus,
      @NonNull RecyclerView listView, @NonNull FrameLayout appbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.listRefresh = listRefresh;
    this.listStatus = listStatus;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root view that was handed to bind.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ActCenterListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id naming the failed view. For
    // example, a null status layout stops at act_center_list_status, and the later list, appbar
    // and toolbar lookups are never tried.
    missingId: {
      id = R.id.act_center_list_refresh;
      ScrollChildSwipeRefreshLayout listRefresh = (ScrollChildSwipeRefreshLayout) c_2.f(id, rootView);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.act_center_list_status;
      NewStatusLayout listStatus = (NewStatusLayout) c_2.f(id, rootView);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.act_center_list_view;
      RecyclerView listView = (RecyclerView) c_2.f(id, rootView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.appbar;
      FrameLayout appbar = (FrameLayout) c_2.f(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.f(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ActCenterListBinding((CoordinatorLayout) rootView, listRefresh, listStatus,
          listView, appbar, toolbar);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of a benefits list screen rooted in a CoordinatorLayout: an app bar frame, a
 * swipe refresh container, a status layout, a recycler list, and a toolbar with title and
 * right-side text. bind checks seven ids in order through c_2.f and passes all seven found views,
 * in the constructor's parameter order, to a new binding. A null at any step throws with that
 * step's id name instead. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class MissionBenefitsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final NewStatusLayout benefitsListStatus;

  @NonNull
  public final RecyclerView benefitsListView;

  @NonNull
  public final SwipeRefreshLayout missionRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameter order matches field order, and bind's constructor call follows the same order as its
   * lookups. Adding a view therefore means updating the field, this list and the bind call
   * together.
   */
  public MissionBenefitsBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout appbar,
      @NonNull NewStatusLayout benefitsListStatus, @NonNull RecyclerView benefitsListView,
      @NonNull SwipeRefreshLayout missionRefresh, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarRight, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.benefitsListStatus = benefitsListStatus;
    this.benefitsListView = benefitsListView;
    this.missionRefresh = missionRefresh;
    this.toolbar = toolbar;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static MissionBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and after a break it still holds the failing one. For
    // example, a missing mission_refresh leaves the first three checks passed and reports
    // id/mission_refresh.
    missingId: {
      id = R.id.appbar;
      FrameLayout appbar = (FrameLayout) com.bumptech.glide.c_2.f(R.id.appbar, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.benefits_list_status;
      NewStatusLayout benefitsListStatus = (NewStatusLayout) com.bumptech.glide.c_2.f(R.id.benefits_list_status, rootView);
      if (benefitsListStatus == null) {
        break missingId;
      }

      id = R.id.benefits_list_view;
      RecyclerView benefitsListView = (RecyclerView) com.bumptech.glide.c_2.f(R.id.benefits_list_view, rootView);
      if (benefitsListView == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) com.bumptech.glide.c_2.f(R.id.mission_refresh, rootView);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.f(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_right;
      TextView toolbarRight = (TextView) com.bumptech.glide.c_2.f(R.id.toolbar_right, rootView);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) com.bumptech.glide.c_2.f(R.id.toolbar_title, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Every view checked above is kept in a field. The root cast to CoordinatorLayout happens
      // here, so a root of another type passes all checks and then throws ClassCastException.
      return new MissionBenefitsBinding((CoordinatorLayout) rootView, appbar, benefitsListStatus, benefitsListView, missionRefresh, toolbar, toolbarRight, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

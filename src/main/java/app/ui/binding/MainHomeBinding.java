/*
 * Holds the two views of a home screen with a CoordinatorLayout root: a FrameLayout container and
 * a bottom navigation bar. bind looks up both ids through c_2.f and throws with the name of the
 * first one missing. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class MainHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final BottomNavigationView homeNavigation;

  public MainHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout homeContainer, @NonNull BottomNavigationView homeNavigation) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
    this.homeNavigation = homeNavigation;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    int id;
    // main_home_container is checked before main_home_navigation, so when both are absent the
    // message names the container. The found views go to homeContainer and homeNavigation
    // respectively.
    missingId: {
      id = R.id.main_home_container;
      FrameLayout mainContainer = (FrameLayout) com.bumptech.glide.c_2.f(R.id.main_home_container, rootView);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      BottomNavigationView mainNavigationView = (BottomNavigationView) com.bumptech.glide.c_2.f(R.id.main_home_navigation, rootView);
      if (mainNavigationView == null) {
        break missingId;
      }

      return new MainHomeBinding((CoordinatorLayout) rootView, mainContainer, mainNavigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

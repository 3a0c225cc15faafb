/*
 * Gives typed access to a FrameLayout-rooted screen made of an Epoxy list, a swipe-refresh layout
 * and a status layout. bind resolves the three children in order and throws a NullPointerException
 * naming the first one that comes back null. Otherwise it casts the root and returns the binding.
 * b() exposes the root, while getRefreshLayout returns the same object as the homeFreeRefresh
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class HomeFreeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EpoxyRecyclerView homeFreeList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout homeFreeRefresh;

  @NonNull
  public final NewStatusLayout homeFreeState;

  public HomeFreeBinding(@NonNull FrameLayout root, @NonNull EpoxyRecyclerView homeFreeList,
      @NonNull ScrollChildSwipeRefreshLayout homeFreeRefresh,
      @NonNull NewStatusLayout homeFreeState) {
    this.root = root;
    this.homeFreeList = homeFreeList;
    this.homeFreeRefresh = homeFreeRefresh;
    this.homeFreeState = homeFreeState;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  /** The refresh layout under the name the dispatcher reads. */
  public final ScrollChildSwipeRefreshLayout getRefreshLayout() {
    return homeFreeRefresh;
  }

  @NonNull
  public static HomeFreeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // There are three checks, so there are three possible ids in the error. For example, if only
    // home_free_state is missing, the first two lookups succeed, id ends as R.id.home_free_state
    // and control falls to the throw below.
    missingId: {
      id = R.id.home_free_list;
      EpoxyRecyclerView homeFreeList = (EpoxyRecyclerView) c_2.f(R.id.home_free_list, rootView);
      if (homeFreeList == null) {
        break missingId;
      }

      id = R.id.home_free_refresh;
      ScrollChildSwipeRefreshLayout homeFreeRefresh = (ScrollChildSwipeRefreshLayout) c_2.f(R.id.home_free_refresh, rootView);
      if (homeFreeRefresh == null) {
        break missingId;
      }

      id = R.id.home_free_state;
      NewStatusLayout homeFreeState = (NewStatusLayout) c_2.f(R.id.home_free_state, rootView);
      if (homeFreeState == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here; the missing-view error
      // cannot arise at this point.
      return new HomeFreeBinding((FrameLayout) rootView, homeFreeList, homeFreeRefresh,
          homeFreeState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

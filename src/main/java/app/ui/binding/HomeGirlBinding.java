/*
 * Holds the views of a home layout rooted at a LinearLayoutCompat: a RecyclerView, a
 * ScrollChildSwipeRefreshLayout and a StatusLayout. bind tries the content, refresh and status IDs
 * in that order with c_2.f and stops at the first null result. That result becomes a
 * NullPointerException carrying the ID's resource name. Only a full set of three non-null results
 * leads to the root cast and the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

public final class HomeGirlBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  public HomeGirlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView contentList,
      @NonNull ScrollChildSwipeRefreshLayout refreshLayout, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  public final View b() {
    // b returns the root exactly as bind received it.
    return rootView;
  }

  @NonNull
  public static HomeGirlBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // A null result breaks to the code after this block, with id still set to the ID that failed,
    // for example frag_home_girl_refresh when the content list was found but the refresh layout
    // was not.
    missingId: {
      id = R.id.frag_home_girl_content;
      RecyclerView contentList = (RecyclerView) c_2.f(id, rootView);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.frag_home_girl_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout =
          (ScrollChildSwipeRefreshLayout) c_2.f(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.frag_home_girl_status;
      StatusLayout statusLayout = (StatusLayout) c_2.f(id, rootView);
      if (statusLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException at this cast instead of
      // the missing-view exception.
      return new HomeGirlBinding((LinearLayoutCompat) rootView, contentList, refreshLayout,
          statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ranking list whose root is a ScrollChildSwipeRefreshLayout holding a to-top image, a
 * status layout and a RecyclerView. bind looks up three children by id and throws a
 * NullPointerException naming the first absent one. The root itself fills both root and
 * swipeRefresh, so those two fields are one object, and b() returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class RankingListBinding implements ViewBinding {
  @NonNull
  public final ScrollChildSwipeRefreshLayout root;

  @NonNull
  public final AppCompatImageView imgToTop;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NewStatusLayout rankingListStatus;

  @NonNull
  public final RecyclerView rankingListView;

  public RankingListBinding(@NonNull ScrollChildSwipeRefreshLayout root,
      @NonNull AppCompatImageView imgToTop, @NonNull ScrollChildSwipeRefreshLayout swipeRefresh,
      @NonNull NewStatusLayout rankingListStatus, @NonNull RecyclerView rankingListView) {
    this.root = root;
    this.imgToTop = imgToTop;
    this.swipeRefresh = swipeRefresh;
    this.rankingListStatus = rankingListStatus;
    this.rankingListView = rankingListView;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static RankingListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.img_to_top;
      AppCompatImageView imgToTop = (AppCompatImageView) c_2.f(R.id.img_to_top, rootView);
      if (imgToTop == null) {
        break missingId;
      }

      // swipeRefresh is the root view, not a child, so it takes no lookup and cannot trigger the
      // missing-view error. If the root is another type, this cast throws ClassCastException
      // before the status and list lookups run.
      ScrollChildSwipeRefreshLayout swipeRefresh = (ScrollChildSwipeRefreshLayout) rootView;

      id = R.id.ranking_list_status;
      NewStatusLayout rankingListStatus = (NewStatusLayout) c_2.f(R.id.ranking_list_status, rootView);
      if (rankingListStatus == null) {
        break missingId;
      }

      id = R.id.ranking_list_view;
      RecyclerView rankingListView = (RecyclerView) c_2.f(R.id.ranking_list_view, rootView);
      if (rankingListView == null) {
        break missingId;
      }

      // The first and third arguments are both rootView: it is cast here and was cast once above.
      return new RankingListBinding((ScrollChildSwipeRefreshLayout) rootView, imgToTop,
          swipeRefresh, rankingListStatus, rankingListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a search-result layout rooted at a ConstraintLayout and keeps six of its child views. bind
 * runs c_2.f for seven IDs in order and stops at the first null, throwing a NullPointerException
 * with that ID's resource name. search_filter_view is required by bind but is not kept in any
 * field. Only when all seven lookups return non-null is the root cast and the binding built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  /**
   * Typed as plain View, so any view class under filter_line is accepted.
   */
  @NonNull
  public final View filterLine;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final NewStatusLayout resultStatus;

  @NonNull
  public final AppCompatImageView toTop;

  public SearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull View filterLine,
      @NonNull AppCompatTextView searchFilter, @NonNull RecyclerView resultList,
      @NonNull NewStatusLayout resultStatus, @NonNull AppCompatImageView toTop) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterLine = filterLine;
    this.searchFilter = searchFilter;
    this.resultList = resultList;
    this.resultStatus = resultStatus;
    this.toTop = toTop;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) c_2.f(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_line;
      // Unlike every other lookup here, this result is not cast, so this step can fail only on
      // null and never on type.
      View filterLine = c_2.f(id, rootView);
      if (filterLine == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) c_2.f(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      // A presence check only: a layout without search_filter_view makes bind throw, although the
      // binding has no field for it.
      id = R.id.search_filter_view;
      LinearLayoutCompat searchFilterView = (LinearLayoutCompat) c_2.f(id, rootView);
      if (searchFilterView == null) {
        break missingId;
      }

      // A view of another class under this ID throws ClassCastException at the cast rather than
      // the missing-view exception.
      id = R.id.search_result_list;
      RecyclerView resultList = (RecyclerView) c_2.f(id, rootView);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search_result_status;
      NewStatusLayout resultStatus = (NewStatusLayout) c_2.f(id, rootView);
      if (resultStatus == null) {
        break missingId;
      }

      id = R.id.to_top;
      AppCompatImageView toTop = (AppCompatImageView) c_2.f(id, rootView);
      if (toTop == null) {
        break missingId;
      }

      return new SearchResultBinding((ConstraintLayout) rootView, filterGroup, filterLine,
          searchFilter, resultList, resultStatus, toTop);
    }
    // The ID is turned into its resource name only on this failure path, so a successful bind does
    // no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

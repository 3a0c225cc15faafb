/*
 * Builds a binding for a filter layout. bind passes each required id with the root to c_2.f in a
 * fixed order, requires a non-null result, and casts it to its expected widget type. Only when
 * every step passes does it wrap the root LinearLayout with the reset, submit, sort, status and
 * tag views. The first null result leaves the labeled block, and a NullPointerException names that
 * id; b() hands back the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import elritix.io.component.widget.FlowLayout;
import a2.ViewBinding;

public final class FilterBinding implements ViewBinding {
  /**
   * Root view passed to bind and cast to LinearLayout; b() returns it.
   */
  public final LinearLayout rootView;

  /**
   * The {@code filter_reset} view.
   */
  public final AppCompatTextView filterReset;

  /**
   * The {@code filter_sort} view.
   */
  public final FlowLayout sortFlow;

  /**
   * The {@code filter_status} view.
   */
  public final FlowLayout statusFlow;

  /**
   * The {@code filter_submit} view.
   */
  public final AppCompatTextView filterSubmit;

  /**
   * The {@code filter_tag} view.
   */
  public final FlowLayout tagFlow;

  /**
   * Stores the given views unchanged and checks nothing; bind is the path that makes sure each one
   * was found.
   */
  public FilterBinding(LinearLayout rootView, AppCompatTextView filterReset,
      FlowLayout sortFlow, FlowLayout statusFlow,
      AppCompatTextView filterSubmit, FlowLayout tagFlow) {
    this.rootView = rootView;
    this.filterReset = filterReset;
    this.sortFlow = sortFlow;
    this.statusFlow = statusFlow;
    this.filterSubmit = filterSubmit;
    this.tagFlow = tagFlow;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when a break leaves this block it still holds the id
    // that failed. For example, if filter_sort yields null, the throw below names filter_sort and
    // the later ids are never looked up.
    missingId: {
      id = R.id.filter_bottom_view;
      // filter_bottom_view, filter_group, the three title views and search_filter must be present,
      // or bind throws, even though no field keeps them.
      ConstraintLayout filterBottomView = (ConstraintLayout) c_2.f(id, rootView);
      if (filterBottomView == null) {
        break missingId;
      }

      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) c_2.f(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      AppCompatTextView filterReset = (AppCompatTextView) c_2.f(id, rootView);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout sortFlow = (FlowLayout) c_2.f(id, rootView);
      if (sortFlow == null) {
        break missingId;
      }

      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) c_2.f(id, rootView);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout statusFlow = (FlowLayout) c_2.f(id, rootView);
      if (statusFlow == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) c_2.f(id, rootView);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) c_2.f(id, rootView);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.filter_tag;
      FlowLayout tagFlow = (FlowLayout) c_2.f(id, rootView);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.filter_tag_title;
      TextView filterTagTitle = (TextView) c_2.f(id, rootView);
      if (filterTagTitle == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) c_2.f(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, so a root that is not a
      // LinearLayout fails here with a ClassCastException rather than the missing-id message.
      return new FilterBinding((LinearLayout) rootView, filterReset, sortFlow, statusFlow,
          filterSubmit, tagFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

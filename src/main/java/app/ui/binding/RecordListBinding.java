/*
 * Builds a binding for a FrameLayout root that holds a RecyclerView and a StatusLayout. bind looks
 * up record_list and then record_status, requires each to be non-null, and stores both with the
 * root, which b() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class RecordListBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * The {@code record_list} view.
   */
  public final RecyclerView recordList;

  /**
   * The {@code record_status} view.
   */
  public final StatusLayout recordStatus;

  public RecordListBinding(FrameLayout rootView, RecyclerView recordList,
      StatusLayout recordStatus) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.recordStatus = recordStatus;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the error: if both ids are absent, only record_list is named, because the
    // break happens on the first null.
    missingId: {
      id = R.id.record_list;
      RecyclerView recordList = (RecyclerView) c_2.f(id, rootView);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.record_status;
      StatusLayout recordStatus = (StatusLayout) c_2.f(id, rootView);
      if (recordStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both lookups have passed.
      return new RecordListBinding((FrameLayout) rootView, recordList, recordStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

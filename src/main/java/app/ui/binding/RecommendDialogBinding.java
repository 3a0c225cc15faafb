/*
 * Binds a recommendation dialog rooted in a ConstraintLayout, holding a close image button and a
 * RecyclerView of recommended books. bind finds the button, then the list, and returns an instance
 * holding both. It throws NullPointerException with the resource name of the first lookup that
 * returned null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class RecommendDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RecyclerView recommendBookList;

  /**
   * The constructor only stores references. Existence checks happen in bind.
   */
  public RecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull RecyclerView recommendBookList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recommendBookList = recommendBookList;
  }

  /**
   * Returns the root ConstraintLayout.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static RecommendDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is checked first, so it is the one reported when both children are
      // missing.
      id = R.id.btn_close;
      AppCompatImageButton closeButton = (AppCompatImageButton) c_2.f(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_recommend_book_list;
      RecyclerView recommendBookList = (RecyclerView) c_2.f(id, rootView);
      if (recommendBookList == null) {
        break missingId;
      }

      // The cast runs after both lookups have passed. A wrong root type surfaces as
      // ClassCastException, not as the missing-view error.
      return new RecommendDialogBinding((ConstraintLayout) rootView, closeButton, recommendBookList);
    }
    // id here is either btn_close or rv_recommend_book_list, depending on which lookup gave null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

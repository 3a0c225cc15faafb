/*
 * Wraps a layout whose root view is itself the recycler list. bind casts the given view and stores
 * it in both rootView and recyclerView, so the two fields hold the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

import a2.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public RecyclerBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Explicit null test despite the annotation, so a null root fails here with the message
    // rootView instead of at the cast. A root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new RecyclerBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}

/*
 * Wraps a layout whose root view is itself the list: bind casts the given view to
 * EpoxyRecyclerView and stores that one instance as both root and list, so b() and the list field
 * always hand back the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

import a2.ViewBinding;

public final class EpoxyListBinding implements ViewBinding {
  @NonNull
  public final EpoxyRecyclerView root;

  @NonNull
  public final EpoxyRecyclerView list;

  public EpoxyListBinding(@NonNull EpoxyRecyclerView root, @NonNull EpoxyRecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static EpoxyListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, so a root of any other type fails with ClassCastException
    // instead of a missing-view error.
    EpoxyRecyclerView list = (EpoxyRecyclerView) rootView;
    return new EpoxyListBinding(list, list);
  }
}

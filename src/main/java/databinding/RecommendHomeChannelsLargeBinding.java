/*
 * Binds an inflated recommend_home_channels_large layout by finding its RecyclerView and keeping
 * it with the root, which b() returns as the binding's view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import a2.ViewBinding;

import com.mirotro.academy.R;

/** Binds the store home's row of large channel cards (recommend_home_channels_large): its list. */
public final class RecommendHomeChannelsLargeBinding implements ViewBinding {
  public final View root;
  public final RecyclerView recyclerView;

  public RecommendHomeChannelsLargeBinding(@NonNull View root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public View b() {
    return root;
  }

  @NonNull
  public static RecommendHomeChannelsLargeBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    // A layout without recycler_view fails here at bind time, with the resource's full name in the
    // message, instead of failing later on first use.
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    return new RecommendHomeChannelsLargeBinding(rootView, recyclerView);
  }
}

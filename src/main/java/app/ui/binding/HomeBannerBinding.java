/*
 * Wraps a CardView root and the single BannerView found under it by ID, giving callers typed
 * access; b returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import elritix.io.component.widget.BannerView;

public final class HomeBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BannerView banner;

  public HomeBannerBinding(@NonNull CardView rootView, @NonNull BannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    // The one ID is kept in id so the throw after the block can name it when the banner is null. A
    // result that is not a BannerView fails the cast instead.
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      BannerView banner = (BannerView) c_2.f(id, rootView);
      if (banner == null) {
        break missingId;
      }

      return new HomeBannerBinding((CardView) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

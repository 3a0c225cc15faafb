/*
 * Binds a layout rooted at a ConstraintLayout and keeps only its banner view. bind requires the
 * banner ID and then the banner wrap ID to return non-null from c_2.f. Only then does it cast the
 * root and build the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import elritix.io.component.widget.BannerView;

public final class MineRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerView banner;

  public MineRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static MineRecommendBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.mine_recommend_banner;
      BannerView banner = (BannerView) c_2.f(id, rootView);
      if (banner == null) {
        break missingId;
      }

      // The wrap is only checked: bind fails when it is absent, yet the binding has no field for
      // it.
      id = R.id.mine_recommend_banner_wrap;
      CardView bannerWrap = (CardView) c_2.f(id, rootView);
      if (bannerWrap == null) {
        break missingId;
      }

      return new MineRecommendBinding((ConstraintLayout) rootView, banner);
    }
    // The message names whichever ID was current when the block was left, such as the wrap ID when
    // the banner was found but the wrap was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

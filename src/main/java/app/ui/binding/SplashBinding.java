/*
 * Binds a CoordinatorLayout splash layout to an ad viewport, a chronometer text, a bottom logo
 * block, a normal viewport and a subject image. bind checks seven IDs in order, keeping the
 * current one in id, and throws naming the first that yields null. iv_logo and tv_app_name must be
 * present as well for binding to succeed. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import a2.ViewBinding;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * splashAdViewport is itself a CoordinatorLayout nested under the root; it is a separate view
   * from rootView even though both share that type.
   */
  @NonNull
  public final CoordinatorLayout splashAdViewport;

  @NonNull
  public final TextView splashChronometer;

  @NonNull
  public final ConstraintLayout splashLogoBottom;

  @NonNull
  public final FrameLayout splashNormalViewport;

  @NonNull
  public final ImageView splashSubjectImage;

  public SplashBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout splashAdViewport, @NonNull TextView splashChronometer,
      @NonNull ConstraintLayout splashLogoBottom, @NonNull FrameLayout splashNormalViewport,
      @NonNull ImageView splashSubjectImage) {
    this.rootView = rootView;
    this.splashAdViewport = splashAdViewport;
    this.splashChronometer = splashChronometer;
    this.splashLogoBottom = splashLogoBottom;
    this.splashNormalViewport = splashNormalViewport;
    this.splashSubjectImage = splashSubjectImage;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // iv_logo is checked first, so if it is missing the exception names it even when every later
      // view is also absent.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) c_2.f(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.splash_ad_viewport;
      CoordinatorLayout splashAdViewport = (CoordinatorLayout) c_2.f(id, rootView);
      if (splashAdViewport == null) {
        break missingId;
      }

      id = R.id.splash_chronometer;
      TextView splashChronometer = (TextView) c_2.f(id, rootView);
      if (splashChronometer == null) {
        break missingId;
      }

      id = R.id.splash_logo_bottom;
      ConstraintLayout splashLogoBottom = (ConstraintLayout) c_2.f(id, rootView);
      if (splashLogoBottom == null) {
        break missingId;
      }

      id = R.id.splash_normal_viewport;
      FrameLayout splashNormalViewport = (FrameLayout) c_2.f(id, rootView);
      if (splashNormalViewport == null) {
        break missingId;
      }

      id = R.id.splash_subject_image;
      ImageView splashSubjectImage = (ImageView) c_2.f(id, rootView);
      if (splashSubjectImage == null) {
        break missingId;
      }

      // tv_app_name is the last check; reaching the return means all seven IDs produced non-null
      // views of their cast types.
      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) c_2.f(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, so a wrong root type surfaces as
      // ClassCastException after every child check has passed.
      return new SplashBinding((CoordinatorLayout) rootView, splashAdViewport, splashChronometer,
          splashLogoBottom, splashNormalViewport, splashSubjectImage);
    }
    // This line is reached only through a break, so id holds the ID of the failed check. For
    // example, it holds splash_chronometer when iv_logo and splash_ad_viewport are present but
    // splash_chronometer is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

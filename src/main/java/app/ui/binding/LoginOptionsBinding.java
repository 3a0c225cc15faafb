/*
 * Confirms that a sign-in options layout holds 19 expected views under its root, keeping typed
 * references to 16 of them plus the root itself. bind checks the IDs one by one and builds an
 * instance only if all are present; otherwise it throws with the first missing ID. The constructor
 * just stores its arguments, and b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirotro.academy.R;

import elritix.io.component.widget.IconTextView;

import a2.ViewBinding;

/**
 * Every field is public final and set once, so the set of views is fixed for the life of an
 * instance.
 */
public final class LoginOptionsBinding implements ViewBinding {
  /**
   * Root passed to bind, narrowed to ConstraintLayout; b returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginEmail;

  /**
   * loginFacebook and loginGoogle are IconTextView from elritix.io.component.widget, so the views
   * under login_facebook and login_google must be that class or a subclass to pass the casts in
   * bind.
   */
  @NonNull
  public final IconTextView loginFacebook;

  @NonNull
  public final IconTextView loginGoogle;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final TextView loginHistory;

  /**
   * Declared as AppCompatImageView, which is narrower than the ImageView used for loginEmail; an
   * ImageView that is not an AppCompatImageView under login_line fails its cast.
   */
  @NonNull
  public final AppCompatImageView loginLine;

  /**
   * The seven loginMidView fields are taken without any cast, so any view class under the
   * login_mid_view* IDs is accepted; only their presence is checked.
   */
  @NonNull
  public final View loginMidView;

  @NonNull
  public final View loginMidView1;

  @NonNull
  public final View loginMidView3;

  @NonNull
  public final View loginMidView4;

  @NonNull
  public final View loginMidView5;

  @NonNull
  public final View loginMidView6;

  @NonNull
  public final View loginMidView7;

  @NonNull
  public final TextView signInOtherTitle;

  @NonNull
  public final TextView tvLineLogin;

  @NonNull
  public final TextView tvLoginEmail;

  public LoginOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loginEmail,
      @NonNull IconTextView loginFacebook, @NonNull IconTextView loginGoogle,
      @NonNull TextView loginHint, @NonNull TextView loginHistory,
      @NonNull AppCompatImageView loginLine, @NonNull View loginMidView,
      @NonNull View loginMidView1, @NonNull View loginMidView3, @NonNull View loginMidView4,
      @NonNull View loginMidView5, @NonNull View loginMidView6, @NonNull View loginMidView7,
      @NonNull TextView signInOtherTitle, @NonNull TextView tvLineLogin,
      @NonNull TextView tvLoginEmail) {
    this.rootView = rootView;
    this.loginEmail = loginEmail;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.loginHint = loginHint;
    this.loginHistory = loginHistory;
    this.loginLine = loginLine;
    this.loginMidView = loginMidView;
    this.loginMidView1 = loginMidView1;
    this.loginMidView3 = loginMidView3;
    this.loginMidView4 = loginMidView4;
    this.loginMidView5 = loginMidView5;
    this.loginMidView6 = loginMidView6;
    this.loginMidView7 = loginMidView7;
    this.signInOtherTitle = signInOtherTitle;
    this.tvLineLogin = tvLineLogin;
    this.tvLoginEmail = tvLoginEmail;
  }

  /**
   * Returns the root stored at construction.
   */
  @Override
  public final View b() {
    return rootView;
  }

  /**
   * Requires all 19 IDs, in the order written, to resolve to non-null views. sign_in_image,
   * sign_in_other_group and sign_in_slogan are checked but not kept, so they must stay in the
   * layout even though no field exposes them.
   */
  @NonNull
  public static LoginOptionsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed check, it names the view that was missing.
    int id;
    // Any null result falls through the nesting to the break at the end of this block; success
    // returns from inside, so code after the block runs only on failure.
    missingId: {
      // Example: with login_hint absent, login_email, login_facebook and login_google pass, id
      // becomes R.id.login_hint, its lookup returns null, and the exception names login_hint
      // without touching later IDs.
      id = R.id.login_email;
      ImageView loginEmail = (ImageView) com.bumptech.glide.c_2.f(R.id.login_email, rootView);
      if (loginEmail != null) {
        id = R.id.login_facebook;
        IconTextView loginFacebook = (IconTextView) com.bumptech.glide.c_2.f(R.id.login_facebook, rootView);
        if (loginFacebook != null) {
          id = R.id.login_google;
          IconTextView loginGoogle = (IconTextView) com.bumptech.glide.c_2.f(R.id.login_google, rootView);
          if (loginGoogle != null) {
            id = R.id.login_hint;
            TextView loginHint = (TextView) com.bumptech.glide.c_2.f(R.id.login_hint, rootView);
            if (loginHint != null) {
              id = R.id.login_history;
              TextView loginHistory = (TextView) com.bumptech.glide.c_2.f(R.id.login_history, rootView);
              if (loginHistory != null) {
                id = R.id.login_line;
                AppCompatImageView loginLine = (AppCompatImageView) com.bumptech.glide.c_2.f(R.id.login_line, rootView);
                if (loginLine != null) {
                  id = R.id.login_mid_view;
                  View loginMidView = com.bumptech.glide.c_2.f(R.id.login_mid_view, rootView);
                  if (loginMidView != null) {
                    id = R.id.login_mid_view1;
                    View loginMidView1 = com.bumptech.glide.c_2.f(R.id.login_mid_view1, rootView);
                    if (loginMidView1 != null) {
                      id = R.id.login_mid_view3;
                      View loginMidView3 = com.bumptech.glide.c_2.f(R.id.login_mid_view3, rootView);
                      if (loginMidView3 != null) {
                        id = R.id.login_mid_view4;
                        View loginMidView4 = com.bumptech.glide.c_2.f(R.id.login_mid_view4, rootView);
                        if (loginMidView4 != null) {
                          id = R.id.login_mid_view5;
                          View loginMidView5 = com.bumptech.glide.c_2.f(R.id.login_mid_view5, rootView);
                          if (loginMidView5 != null) {
                            id = R.id.login_mid_view6;
                            View loginMidView6 = com.bumptech.glide.c_2.f(R.id.login_mid_view6, rootView);
                            if (loginMidView6 != null) {
                              id = R.id.login_mid_view7;
                              View loginMidView7 = com.bumptech.glide.c_2.f(R.id.login_mid_view7, rootView);
                              if (loginMidView7 != null) {
                                // The next two lookups and sign_in_slogan exist only as locals and
                                // are dropped once the instance is built.
                                id = R.id.sign_in_image;
                                ImageView signInImage = (ImageView) com.bumptech.glide.c_2.f(R.id.sign_in_image, rootView);
                                if (signInImage != null) {
                                  id = R.id.sign_in_other_group;
                                  ConstraintLayout signInOtherGroup = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.sign_in_other_group, rootView);
                                  if (signInOtherGroup != null) {
                                    id = R.id.sign_in_other_title;
                                    TextView signInOtherTitle = (TextView) com.bumptech.glide.c_2.f(R.id.sign_in_other_title, rootView);
                                    if (signInOtherTitle != null) {
                                      id = R.id.sign_in_slogan;
                                      TextView signInSlogan = (TextView) com.bumptech.glide.c_2.f(R.id.sign_in_slogan, rootView);
                                      if (signInSlogan != null) {
                                        id = R.id.tv_line_login;
                                        TextView tvLineLogin = (TextView) com.bumptech.glide.c_2.f(R.id.tv_line_login, rootView);
                                        if (tvLineLogin != null) {
                                          id = R.id.tv_login_email;
                                          TextView tvLoginEmail = (TextView) com.bumptech.glide.c_2.f(R.id.tv_login_email, rootView);
                                          if (tvLoginEmail != null) {
                                            // The root is cast to ConstraintLayout only after
                                            // every child check has passed, so a missing child is
                                            // reported before a wrong root type would surface as
                                            // ClassCastException.
                                            return new LoginOptionsBinding((ConstraintLayout) rootView, loginEmail,
                                                loginFacebook, loginGoogle, loginHint, loginHistory, loginLine,
                                                loginMidView, loginMidView1, loginMidView3, loginMidView4, loginMidView5,
                                                loginMidView6, loginMidView7, signInOtherTitle, tvLineLogin,
                                                tvLoginEmail);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when some lookup above returned null.
      break missingId;
    }
    // Turns the stored numeric ID into its resource name; an ID unknown to these resources makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view as NullPointerException with its resource name appended; no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

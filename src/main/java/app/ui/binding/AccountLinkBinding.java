/*
 * Checks that a fixed set of views exists under one root view, then keeps typed references to the
 * 23 of them a screen uses, grouped by the prefixes apple, email, facebook, google and line, plus
 * a toolbar. bind is the entry point: it reads each view ID in turn from the root, casts the
 * result and null-checks it. It either builds an instance from every view it found or throws an
 * exception naming the first ID that came back null. The constructor only stores what it is given,
 * and b hands back the root, so an instance holds no other state and never changes after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

/**
 * Immutable holder: all 24 fields are public final and assigned once in the constructor, so a
 * caller can read them freely but cannot swap a view out afterwards.
 */
public final class AccountLinkBinding implements ViewBinding {
  /**
   * The root view passed to bind, narrowed there to CoordinatorLayout; b returns this same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Each of the five prefixes repeats the same four fields: a TextView ...BindState, a
   * LinearLayout ...BindStateBg, a TextView ...Name and a LinearLayout ...Switch. bind fills them
   * from the matching *_bind_state, *_bind_state_bg, *_name and *_switch IDs.
   */
  @NonNull
  public final TextView appleBindState;

  @NonNull
  public final LinearLayout appleBindStateBg;

  @NonNull
  public final TextView appleName;

  @NonNull
  public final LinearLayout appleSwitch;

  @NonNull
  public final TextView emailBindState;

  @NonNull
  public final LinearLayout emailBindStateBg;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final LinearLayout emailSwitch;

  @NonNull
  public final TextView facebookBindState;

  @NonNull
  public final LinearLayout facebookBindStateBg;

  @NonNull
  public final TextView facebookName;

  @NonNull
  public final LinearLayout facebookSwitch;

  @NonNull
  public final TextView googleBindState;

  @NonNull
  public final LinearLayout googleBindStateBg;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final LinearLayout googleSwitch;

  @NonNull
  public final TextView lineBindState;

  @NonNull
  public final LinearLayout lineBindStateBg;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final LinearLayout lineSwitch;

  /**
   * Only the apple row container is kept as a field; link_to_email, link_to_facebook,
   * link_to_google and link_to_line are required by bind but not stored.
   */
  @NonNull
  public final ConstraintLayout linkToApple;

  /**
   * Typed as plain View because bind takes this one without a cast, so any view class under
   * link_to_apple_line is accepted.
   */
  @NonNull
  public final View linkToAppleLine;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar under
   * R.id.toolbar would fail the cast in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  public AccountLinkBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appleBindState,
      @NonNull LinearLayout appleBindStateBg, @NonNull TextView appleName,
      @NonNull LinearLayout appleSwitch, @NonNull TextView emailBindState,
      @NonNull LinearLayout emailBindStateBg, @NonNull TextView emailName,
      @NonNull LinearLayout emailSwitch, @NonNull TextView facebookBindState,
      @NonNull LinearLayout facebookBindStateBg, @NonNull TextView facebookName,
      @NonNull LinearLayout facebookSwitch, @NonNull TextView googleBindState,
      @NonNull LinearLayout googleBindStateBg, @NonNull TextView googleName,
      @NonNull LinearLayout googleSwitch, @NonNull TextView lineBindState,
      @NonNull LinearLayout lineBindStateBg, @NonNull TextView lineName,
      @NonNull LinearLayout lineSwitch, @NonNull ConstraintLayout linkToApple,
      @NonNull View linkToAppleLine, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appleBindState = appleBindState;
    this.appleBindStateBg = appleBindStateBg;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.emailBindState = emailBindState;
    this.emailBindStateBg = emailBindStateBg;
    this.emailName = emailName;
    this.emailSwitch = emailSwitch;
    this.facebookBindState = facebookBindState;
    this.facebookBindStateBg = facebookBindStateBg;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleBindState = googleBindState;
    this.googleBindStateBg = googleBindStateBg;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.lineBindState = lineBindState;
    this.lineBindStateBg = lineBindStateBg;
    this.lineName = lineName;
    this.lineSwitch = lineSwitch;
    this.linkToApple = linkToApple;
    this.linkToAppleLine = linkToAppleLine;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root stored at construction, the same object bind received.
   */
  @Override
  public final View b() {
    return rootView;
  }

  /**
   * Runs 39 lookups against rootView in a fixed order and returns only when every one is non-null.
   * Sixteen of them are required but not kept: the five account_link_to_*_img images, the five
   * *_title texts, four link_to_* rows, other_part_login and topPanel. A view of the wrong class
   * under any ID fails its cast with ClassCastException, not the NullPointerException used for
   * absent views.
   */
  @NonNull
  public static AccountLinkBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is assigned before each lookup, so when a check
    // fails it still holds the failing ID after control leaves the labeled block.
    int id;
    // A labeled block used as a forward jump: any failed null check skips the rest of the nesting
    // and reaches the break at its end. The only way out without an exception is the return at the
    // innermost level. The label shares the name missingId with the String declared after the
    // block, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // Example: if every view is present except apple_name, the first eight lookups succeed and
      // id is then set to R.id.apple_name. That lookup returns null, every deeper branch is
      // skipped, and the thrown message names apple_name. No later ID is ever looked up, so only
      // the first gap in this order is reported.
      id = R.id.account_link_to_apple_img;
      ImageView accountLinkToAppleImg = (ImageView) com.bumptech.glide.c_2.f(R.id.account_link_to_apple_img, rootView);
      if (accountLinkToAppleImg != null) {
        id = R.id.account_link_to_email_img;
        ImageView accountLinkToEmailImg = (ImageView) com.bumptech.glide.c_2.f(R.id.account_link_to_email_img, rootView);
        if (accountLinkToEmailImg != null) {
          id = R.id.account_link_to_facebook_img;
          ImageView accountLinkToFacebookImg = (ImageView) com.bumptech.glide.c_2.f(R.id.account_link_to_facebook_img, rootView);
          if (accountLinkToFacebookImg != null) {
            id = R.id.account_link_to_google_img;
            ImageView accountLinkToGoogleImg = (ImageView) com.bumptech.glide.c_2.f(R.id.account_link_to_google_img, rootView);
            if (accountLinkToGoogleImg != null) {
              id = R.id.account_link_to_line_img;
              ImageView accountLinkToLineImg = (ImageView) com.bumptech.glide.c_2.f(R.id.account_link_to_line_img, rootView);
              if (accountLinkToLineImg != null) {
                id = R.id.apple_bind_state;
                TextView appleBindState = (TextView) com.bumptech.glide.c_2.f(R.id.apple_bind_state, rootView);
                if (appleBindState != null) {
                  id = R.id.apple_bind_state_bg;
                  LinearLayout appleBindStateBg = (LinearLayout) com.bumptech.glide.c_2.f(R.id.apple_bind_state_bg, rootView);
                  if (appleBindStateBg != null) {
                    id = R.id.apple_name;
                    TextView appleName = (TextView) com.bumptech.glide.c_2.f(R.id.apple_name, rootView);
                    if (appleName != null) {
                      id = R.id.apple_switch;
                      LinearLayout appleSwitch = (LinearLayout) com.bumptech.glide.c_2.f(R.id.apple_switch, rootView);
                      if (appleSwitch != null) {
                        // Each prefix group ends with a *_title TextView that is checked and then
                        // discarded. Removing one from the layout still makes bind throw, even
                        // though no field refers to it.
                        id = R.id.apple_title;
                        TextView appleTitle = (TextView) com.bumptech.glide.c_2.f(R.id.apple_title, rootView);
                        if (appleTitle != null) {
                          id = R.id.email_bind_state;
                          TextView emailBindState = (TextView) com.bumptech.glide.c_2.f(R.id.email_bind_state, rootView);
                          if (emailBindState != null) {
                            id = R.id.email_bind_state_bg;
                            LinearLayout emailBindStateBg = (LinearLayout) com.bumptech.glide.c_2.f(R.id.email_bind_state_bg, rootView);
                            if (emailBindStateBg != null) {
                              id = R.id.email_name;
                              TextView emailName = (TextView) com.bumptech.glide.c_2.f(R.id.email_name, rootView);
                              if (emailName != null) {
                                id = R.id.email_switch;
                                LinearLayout emailSwitch = (LinearLayout) com.bumptech.glide.c_2.f(R.id.email_switch, rootView);
                                if (emailSwitch != null) {
                                  id = R.id.email_title;
                                  TextView emailTitle = (TextView) com.bumptech.glide.c_2.f(R.id.email_title, rootView);
                                  if (emailTitle != null) {
                                    id = R.id.facebook_bind_state;
                                    TextView facebookBindState = (TextView) com.bumptech.glide.c_2.f(R.id.facebook_bind_state, rootView);
                                    if (facebookBindState != null) {
                                      id = R.id.facebook_bind_state_bg;
                                      LinearLayout facebookBindStateBg = (LinearLayout) com.bumptech.glide.c_2.f(R.id.facebook_bind_state_bg, rootView);
                                      if (facebookBindStateBg != null) {
                                        id = R.id.facebook_name;
                                        TextView facebookName = (TextView) com.bumptech.glide.c_2.f(R.id.facebook_name, rootView);
                                        if (facebookName != null) {
                                          id = R.id.facebook_switch;
                                          LinearLayout facebookSwitch = (LinearLayout) com.bumptech.glide.c_2.f(R.id.facebook_switch, rootView);
                                          if (facebookSwitch != null) {
                                            id = R.id.facebook_title;
                                            TextView facebookTitle = (TextView) com.bumptech.glide.c_2.f(R.id.facebook_title, rootView);
                                            if (facebookTitle != null) {
                                              id = R.id.google_bind_state;
                                              TextView googleBindState = (TextView) com.bumptech.glide.c_2.f(R.id.google_bind_state, rootView);
                                              if (googleBindState != null) {
                                                id = R.id.google_bind_state_bg;
                                                LinearLayout googleBindStateBg = (LinearLayout) com.bumptech.glide.c_2.f(R.id.google_bind_state_bg, rootView);
                                                if (googleBindStateBg != null) {
                                                  id = R.id.google_name;
                                                  TextView googleName = (TextView) com.bumptech.glide.c_2.f(R.id.google_name, rootView);
                                                  if (googleName != null) {
                                                    id = R.id.google_switch;
                                                    LinearLayout googleSwitch = (LinearLayout) com.bumptech.glide.c_2.f(R.id.google_switch, rootView);
                                                    if (googleSwitch != null) {
                                                      id = R.id.google_title;
                                                      TextView googleTitle = (TextView) com.bumptech.glide.c_2.f(R.id.google_title, rootView);
                                                      if (googleTitle != null) {
                                                        id = R.id.line_bind_state;
                                                        TextView lineBindState = (TextView) com.bumptech.glide.c_2.f(R.id.line_bind_state, rootView);
                                                        if (lineBindState != null) {
                                                          id = R.id.line_bind_state_bg;
                                                          LinearLayout lineBindStateBg = (LinearLayout) com.bumptech.glide.c_2.f(R.id.line_bind_state_bg, rootView);
                                                          if (lineBindStateBg != null) {
                                                            id = R.id.line_name;
                                                            TextView lineName = (TextView) com.bumptech.glide.c_2.f(R.id.line_name, rootView);
                                                            if (lineName != null) {
                                                              id = R.id.line_switch;
                                                              LinearLayout lineSwitch = (LinearLayout) com.bumptech.glide.c_2.f(R.id.line_switch, rootView);
                                                              if (lineSwitch != null) {
                                                                id = R.id.line_title;
                                                                TextView lineTitle = (TextView) com.bumptech.glide.c_2.f(R.id.line_title, rootView);
                                                                if (lineTitle != null) {
                                                                  id = R.id.link_to_apple;
                                                                  ConstraintLayout linkToApple = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.link_to_apple, rootView);
                                                                  if (linkToApple != null) {
                                                                    id = R.id.link_to_apple_line;
                                                                    // No cast here, so the null check is the only
                                                                    // condition link_to_apple_line must meet.
                                                                    View linkToAppleLine = com.bumptech.glide.c_2.f(R.id.link_to_apple_line, rootView);
                                                                    if (linkToAppleLine != null) {
                                                                      // From here down, the row containers and
                                                                      // other_part_login live only as locals that go out
                                                                      // of scope once the instance is built; they exist to
                                                                      // make bind fail when the layout lacks them.
                                                                      id = R.id.link_to_email;
                                                                      ConstraintLayout linkToEmail = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.link_to_email, rootView);
                                                                      if (linkToEmail != null) {
                                                                        id = R.id.link_to_facebook;
                                                                        ConstraintLayout linkToFacebook = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.link_to_facebook, rootView);
                                                                        if (linkToFacebook != null) {
                                                                          id = R.id.link_to_google;
                                                                          ConstraintLayout linkToGoogle = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.link_to_google, rootView);
                                                                          if (linkToGoogle != null) {
                                                                            id = R.id.link_to_line;
                                                                            ConstraintLayout linkToLine = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.link_to_line, rootView);
                                                                            if (linkToLine != null) {
                                                                              id = R.id.other_part_login;
                                                                              TextView otherPartLogin = (TextView) com.bumptech.glide.c_2.f(R.id.other_part_login, rootView);
                                                                              if (otherPartLogin != null) {
                                                                                id = R.id.toolbar;
                                                                                Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.f(R.id.toolbar, rootView);
                                                                                if (toolbar != null) {
                                                                                  // Unlike every other lookup, this ID constant is
                                                                                  // read from com.appsflyer.R rather than the app's R.
                                                                                  // A view must still be found under that ID for bind
                                                                                  // to succeed, and on failure the reported name is
                                                                                  // the one resolved for that constant.
                                                                                  id = com.appsflyer.R.id.topPanel;
                                                                                  AppBarLayout topPanel = (AppBarLayout) com.bumptech.glide.c_2.f(com.appsflyer.R.id.topPanel, rootView);
                                                                                  if (topPanel != null) {
                                                                                    // Reached only after all 39 checks pass. The root is
                                                                                    // cast to CoordinatorLayout only here, after the
                                                                                    // child lookups, so a root of another type surfaces
                                                                                    // as ClassCastException only when every child
                                                                                    // exists; a missing child is reported first.
                                                                                    return new AccountLinkBinding((CoordinatorLayout) rootView, appleBindState,
                                                                                        appleBindStateBg, appleName, appleSwitch, emailBindState,
                                                                                        emailBindStateBg, emailName, emailSwitch, facebookBindState,
                                                                                        facebookBindStateBg, facebookName, facebookSwitch, googleBindState,
                                                                                        googleBindStateBg, googleName, googleSwitch, lineBindState,
                                                                                        lineBindStateBg, lineName, lineSwitch, linkToApple, linkToAppleLine,
                                                                                        toolbar);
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
      }
      // Runs only when some check above failed, because the success path has already returned. It
      // leaves the block with id still naming the failing view.
      break missingId;
    }
    // getResourceName turns the numeric ID into its full resource name for the message. If
    // rootView's resources do not know the ID, it throws Resources.NotFoundException instead, and
    // that exception replaces the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException whose message is the fixed prefix
    // followed by the name resolved above. The caller never receives a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The app's sign-in navigation (merged into this package by the shrinker; not GMS).
 */
public final class SignInNavigation {
  private SignInNavigation() {
  }

  /** The intent of the sign-in screen, opened from the page source. */
  public static Intent d(Context context, String source) {
    return new Intent()
        .setClassName(context, "com.evbetor.app.ui.authorization.LoginActivity")
        .putExtra("source_page", source);
  }

  /** Opens the sign-in screen from the page source. */
  public static void i(Context context, String source) {
    Intent intent = d(context, source);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /** Opens the sign-in screen. */
  public static void j(Context context) {
    i(context, "other");
  }
}

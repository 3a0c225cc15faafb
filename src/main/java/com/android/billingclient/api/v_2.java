package com.android.billingclient.api;

import android.content.Context;
import android.widget.Toast;

/** The app's toast helper (merged into this package by the shrinker; not Play Billing). */
public final class v_2 {
  private v_2() {
  }

  /** Shows message as a short toast. */
  public static void f(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }
}

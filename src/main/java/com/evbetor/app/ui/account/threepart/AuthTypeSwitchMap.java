/*
 * Maps AuthType ordinals to case numbers (AUTH_TYPE_GOOGLE 1, AUTH_TYPE_FACEBOOK 2, AUTH_TYPE_LINE
 * 3, others 0); separate try blocks let a constant missing at runtime leave only its own slot at
 * 0.
 */
package com.evbetor.app.ui.account.threepart;

import group.deny.snsauth.AuthType;

public abstract class AuthTypeSwitchMap {
  public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

  static {
    int[] ordinals = new int[AuthType.values().length];
    try {
      ordinals[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinals[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    $SwitchMap$group$deny$snsauth$AuthType = ordinals;
  }
}

/*
 * Maps each PageState ordinal to case numbers 1 to 4 (LOADING, COMPLETE, EMPTY, ERROR) once at
 * class load, for switching on page state.
 */
package com.evbetor.app.ui.payment.log;

import com.evbetor.app.common.config.PageState;

public abstract class PageStateSwitchMap {

  public static final int[] $SwitchMap$com$evbetor$app$common$config$PageState;

  static {
    int[] map = new int[PageState.values().length];
    // Each entry has its own try, so a missing constant leaves its slot at 0 instead of failing
    // class loading.
    try {
      map[PageState.LOADING.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      map[PageState.COMPLETE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      map[PageState.EMPTY.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      map[PageState.ERROR.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    $SwitchMap$com$evbetor$app$common$config$PageState = map;
  }
}

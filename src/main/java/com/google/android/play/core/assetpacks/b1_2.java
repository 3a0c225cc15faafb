package com.google.android.play.core.assetpacks;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;
import com.luhuiguo.chinese.Converter;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * The app's display-text and click helpers (merged into this package by the shrinker; not Play
 * Core): text is shown in simplified Chinese when the content language is zh-cn, else traditional.
 */
public final class b1_2 {
  private b1_2() {
  }

  /** text in the script of the content language; null stays null. */
  public static String J(String text) {
    if (text == null) {
      return null;
    }
    String lang = com.google.android.play.core.appupdate.HeaderValues.f;
    return "zh-cn".equalsIgnoreCase(lang)
        ? Converter.SIMPLIFIED.convert(text) : Converter.TRADITIONAL.convert(text);
  }

  /** Same as J. */
  public static String toMsgUpdate(String text) {
    return J(text);
  }

  /** The clicks of view. */
  public static Observable<Unit> i(View view) {
    return RxView.clicks(view);
  }
}

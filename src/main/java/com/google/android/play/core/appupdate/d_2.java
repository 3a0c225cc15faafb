package com.google.android.play.core.appupdate;

import com.elritix.domain.exception.ResolvedErrorException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's error and date helpers (merged into this package by the shrinker; not Play Core).
 */
public final class d_2 {
  /** The value this instance wraps. */
  public final Object a;

  private d_2() {
    a = null;
  }

  public d_2(Object value) {
    a = value;
  }

  /** The error as code and desc: network failures get ERROR_NETWORK, others ERROR_UNKNOWN. */
  public static ResolvedErrorException G(Throwable error) {
    if (error instanceof ResolvedErrorException) {
      return (ResolvedErrorException) error;
    }
    String desc = error.getMessage() == null ? "" : error.getMessage();
    int code = error instanceof IOException
        ? ResolvedErrorException.ERROR_NETWORK : ResolvedErrorException.ERROR_UNKNOWN;
    return new ResolvedErrorException(code, desc, 0);
  }

  /** millis as a date, yyyy-MM-dd. */
  public static String f(long millis) {
    return g(millis, "yyyy-MM-dd");
  }

  /** millis formatted with pattern. */
  public static String g(long millis, String pattern) {
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
  }

  /** True when millis falls on today. */
  public static boolean n(long millis) {
    Calendar day = Calendar.getInstance();
    day.setTimeInMillis(millis);
    Calendar today = Calendar.getInstance();
    return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
        && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
  }
}

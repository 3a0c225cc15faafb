package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The Facebook SDK's global settings as the app's crash-shield and sign-in code reads them (a
 * stand-in: the SDK is not linked).
 */
public final class s_2 {
  /** Whether the SDK settings have been read. */
  public static volatile boolean a;
  /** Switches of the crash shield, the ANR and the error reports. */
  public static volatile boolean l;
  public static volatile boolean m;
  public static volatile boolean n;
  /** The Graph API domain. */
  public static volatile String q = "facebook.com";

  private static final Executor EXECUTOR = Executors.newCachedThreadPool();

  private s_2() {
  }

  /** The application context. */
  public static Context a() {
    try {
      return (Context) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The Facebook application id; none is configured. */
  public static String b() {
    return "";
  }

  /** The executor of the SDK's background work. */
  public static Executor c() {
    return EXECUTOR;
  }

  /** The Graph API base URL. */
  public static String d() {
    return "https://graph." + q;
  }
}

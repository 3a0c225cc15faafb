package com.google.android.play.core.appupdate;

/**
 * The app's request header values, set once at start (merged into this package by the shrinker;
 * not Play Core).
 */
public final class HeaderValues {
  /** User-Agent. */
  public static String b = "";
  /** Install channel. */
  public static String c = "";
  /** App version name. */
  public static String d = "";
  /** Device id. */
  public static String e = "";
  /** Content language, "zh-tw" or "zh-cn". */
  public static String f = "zh-tw";
  /** Media source of the install. */
  public static String g_3 = "";
  /** Build channel. */
  public static String h = "";
  /** Time zone. */
  public static String i = "";
  /** Network operator. */
  public static String j = "";
  /** Device language. */
  public static String k = "";

  private HeaderValues() {
  }
}

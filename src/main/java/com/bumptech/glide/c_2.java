package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's view-lookup and event-logging helper (merged into this package by the shrinker; not
 * Glide): f finds a child view by id for the *Binding classes, n opens a link in the app's web
 * page, and the loggers record analytics events.
 */
public final class c_2 {
  /** Logs one named analytics event with its parameters. */
  public static final class Logger {
    private final String tag;

    Logger(String tag) {
      this.tag = tag;
    }

    public void logEvent(Bundle params, String name) {
      Log.d(tag, name + " " + params);
    }

    public void a(Bundle params, String name) {
      logEvent(params, name);
    }

    public void s(String name) {
      logEvent(null, name);
    }
  }

  /** The analytics sinks an event can go to. */
  public static final class Trackers {
    public final Logger tracker = new Logger("Analytics");
    public final Logger client = tracker;
    public final Logger analytics = tracker;
    public final Logger firebase = tracker;
  }

  public static final Logger a = new Logger("FbEvents");
  public static final Logger mFbLogger = a;
  public static final Trackers b = new Trackers();
  public static final Trackers mAnalytics = b;
  public static Context c;
  public static Context mContext;
  public static SharedPreferences mPref;
  /** Set once the crash shield is switched on. */
  public static boolean e;

  static {
    try {
      Context app = (Context) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
      if (app != null) {
        c = app;
        mContext = app;
        mPref = app.getSharedPreferences("app_events", Context.MODE_PRIVATE);
      }
    } catch (Exception ignored) {
    }
  }

  private c_2() {
  }

  /** Finds the child view with the given id under rootView, or null. */
  public static View f(int id, View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Opens url in the app's web page. */
  public static void n(Context context, String url) {
    Intent intent = new Intent()
        .setClassName(context, "com.evbetor.app.ui.common.ExternalWebActivity")
        .putExtra("url", url);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /** Records a book added to the wish list. */
  public static void b(String bookId) {
    Bundle params = new Bundle();
    params.putString("fb_content_type", "product");
    params.putString("fb_content_id", bookId);
    a.logEvent(params, "fb_mobile_add_to_wishlist");
  }

  /** Records a reported error. */
  public static void d(Throwable error) {
    Log.e("FbEvents", "error", error);
  }

  /** Records a click on a pop-up dialog of a page. */
  public static void j(String page, String eventId) {
    Bundle params = new Bundle();
    params.putString("position", page);
    params.putString("event_id", eventId);
    a.logEvent(params, "event_dialog_click");
  }

  /** Records a purchase of price in currency, made from the book source. */
  public static void k(float price, String currency, String source) {
    Bundle params = new Bundle();
    params.putFloat("_valueToSum", price);
    params.putString("fb_currency", currency);
    params.putString("fb_content_id", source);
    a.logEvent(params, "fb_mobile_purchase");
  }

  /** Records a completed sign-in. */
  public static void l() {
    a.s("fb_mobile_complete_registration");
  }

  /** Records a share of the app. */
  public static void m() {
    a.s("share");
  }
}

package com.youth.xframe.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The old screens' toasts (XFrame's XToast as the app used it): a for information, b for success,
 * c for errors, each with an optional Toast duration.
 */
public final class a_2 {
  private a_2() {
  }

  private static void show(String message, int duration) {
    try {
      Context app = (Context) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
      Toast.makeText(app, message, duration).show();
    } catch (ReflectiveOperationException ignored) {
    }
  }

  public static void a(String message) {
    show(message, Toast.LENGTH_SHORT);
  }

  public static void a(String message, int duration) {
    show(message, duration);
  }

  public static void b(String message) {
    show(message, Toast.LENGTH_SHORT);
  }

  public static void b(String message, int duration) {
    show(message, duration);
  }

  public static void c(String message) {
    show(message, Toast.LENGTH_SHORT);
  }

  public static void c(String message, int duration) {
    show(message, duration);
  }
}

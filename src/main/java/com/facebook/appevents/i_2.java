package com.facebook.appevents;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Toast;

import androidx.room.util.CursorUtil;

import com.squareup.moshi.Types;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The app's small shared helpers (merged into this package by the shrinker; not the Facebook
 * SDK): cursor column lookups, toasts, Moshi list and map types and the main-thread check of the
 * view event sources.
 */
public final class i_2 {
  private i_2() {
  }

  /** Index of the named column, throwing when the cursor lacks it. */
  public static int i(Cursor cursor, String name) {
    return CursorUtil.getColumnIndexOrThrow(cursor, name);
  }

  /** Shows message as a short toast. */
  public static void u(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  /** The generic type raw&lt;args&gt;, such as List&lt;Book&gt;. */
  public static ParameterizedType o(Type raw, Type... args) {
    return Types.newParameterizedType(raw, args);
  }

  /**
   * True on the main thread; elsewhere the observer gets an error and false is returned, so the
   * caller never attaches a listener.
   */
  public static boolean c(Observer<?> observer) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      observer.onSubscribe(Disposables.empty());
      observer.onError(new IllegalStateException(
          "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }
}

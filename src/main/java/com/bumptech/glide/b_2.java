package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Glide's entry points under their shrunk names, over Glide 4.16: d(context) and e(view) are
 * Glide.with, b(context) gives the lookup whose e(activity) and d(fragment) are Glide.with too.
 */
public final class b_2 {
  private b_2() {
  }

  public static l_2 d(Context context) {
    return new l_2(Glide.with(context));
  }

  public static l_2 e(View view) {
    return new l_2(Glide.with(view));
  }

  public static Retriever b(Context context) {
    return new Retriever();
  }

  /** Finds the request manager of an activity or fragment. */
  public static final class Retriever {
    public l_2 e(Activity activity) {
      return new l_2(Glide.with(activity));
    }

    public l_2 d(Fragment fragment) {
      return new l_2(Glide.with(fragment));
    }
  }
}

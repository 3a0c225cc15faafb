package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's top-up and reader intents (merged into this package by the shrinker; not GMS).
 */
public final class w_2 {
  public final int kind;

  public w_2(int kind) {
    this.kind = kind;
  }

  /**
   * The top-up screen: autoBack returns when paid, bookId is the book the top-up is for (may be
   * null), source the page it was opened from.
   */
  public static Intent g(Context context, boolean autoBack, String bookId, String source,
      String eventId, String eventType) {
    Intent intent = new Intent()
        .setClassName(context, "com.evbetor.app.ui.payment.PayActivity")
        .putExtra("auto_back", autoBack)
        .putExtra("source_page", source)
        .putExtra("event_id", eventId)
        .putExtra("event_type", eventType);
    if (bookId != null) {
      intent.setData(new Uri.Builder().scheme("app").authority("pay")
          .appendQueryParameter("source_book_id", bookId)
          .appendQueryParameter("source_page", source).build());
    }
    return intent;
  }

  /** The top-up screen, as g without an event. */
  public static Intent h(Context context, boolean autoBack, String bookId, String source,
      int code) {
    return g(context, autoBack, bookId, source, null, null);
  }

  /** Opens the reader at chapterId of bookId (0 for where the reader left off). */
  public static void n(Context context, int bookId, int chapterId, String source,
      String position, int code) {
    Intent intent = new Intent()
        .setClassName(context, "group.deny.app.reader.ReaderActivity")
        .putExtra("book_id", String.valueOf(bookId))
        .putExtra("chapter_id", String.valueOf(chapterId))
        .putExtra("source_page", source)
        .putExtra("source_position", position);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}

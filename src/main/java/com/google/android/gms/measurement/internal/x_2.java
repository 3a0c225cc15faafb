package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * The app's book-detail and payment-dialog navigation (merged into this package by the shrinker;
 * not GMS).
 */
public final class x_2 {
  private x_2() {
  }

  /** Opens the detail page of bookId, reached from the page source. */
  public static void j(Context context, String source, int bookId) {
    Intent intent = new Intent()
        .setClassName(context, "com.evbetor.app.ui.bookdetail.BookDetailActivity")
        .putExtra("book_id", String.valueOf(bookId))
        .putExtra("source_page", source);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * The payment dialog for one product; the last argument marks the arguments left at their
   * defaults, which are simply not put.
   */
  public static DialogFragment c(String skuId, String channel, String paymentType, int orderType,
      String price, String currencyCode, String sourcePage, String eventId, String eventType,
      int defaults) {
    Bundle args = new Bundle();
    args.putString("sku_id", skuId);
    if (channel != null) args.putString("payment_channel", channel);
    if (paymentType != null) args.putString("payment_type", paymentType);
    args.putInt("order_type", orderType);
    if (price != null) args.putString("price", price);
    if (currencyCode != null) args.putString("currency_code", currencyCode);
    if (sourcePage != null) args.putString("source_page", sourcePage);
    if (eventId != null) args.putString("event_id", eventId);
    if (eventType != null) args.putString("event_type", eventType);
    try {
      DialogFragment dialog = (DialogFragment) Class
          .forName("com.evbetor.app.ui.payment.dialog.PaymentDialogFragment")
          .getDeclaredConstructor().newInstance();
      dialog.setArguments(args);
      return dialog;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}

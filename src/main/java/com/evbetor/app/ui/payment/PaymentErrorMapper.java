/*
 * Turns a failure into a BookExtensionPair that holds an ErrorInfo built from the throwable's code
 * and description, with null as the second value. Every value of type, listed or not, builds the
 * same result.
 */
package com.evbetor.app.ui.payment;

import com.evbetor.app.ad.AdUtils;
import functions.ItemResultMapper;
import sc.BookExtensionPair;
import sc.ErrorInfo;

public final class PaymentErrorMapper implements ItemResultMapper {
  // Selects which error mapping is applied.
  public final int type;

  public PaymentErrorMapper(int type) {
    this.type = type;
  }

  @Override
  public Object apply(Object error) {
    // The input must be a Throwable; anything else fails here with ClassCastException.
    Throwable throwable = (Throwable) error;
    switch (type) {
      case 0:
        return new BookExtensionPair(new ErrorInfo(AdUtils.getErrorCode(throwable, "it", throwable), AdUtils.getErrorDesc("desc", throwable)), null);
      case 1:
        return new BookExtensionPair(new ErrorInfo(AdUtils.getErrorCode(throwable, "it", throwable), AdUtils.getErrorDesc("desc", throwable)), null);
      default:
        return new BookExtensionPair(
            new ErrorInfo(AdUtils.getErrorCode(throwable, "it", throwable), AdUtils.getErrorDesc("desc", throwable)),
            null
        );
    }
  }
}

/*
 * A Dialog subclass whose only constructor is protected and takes no arguments.
 */
package com.evbetor.app.view;

import android.app.Dialog;

public class RechargeSuccessDialogDiscount extends Dialog {
  protected RechargeSuccessDialogDiscount() {
    super(null);
  }
}

/*
 * Click handler for the payment log toolbar that picks its action from the index given at
 * construction.
 */
package com.evbetor.app.ui.payment.log;

import android.view.View;

import com.google.android.gms.measurement.internal.w_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PaymentActivityClickListener implements View.OnClickListener {

  // 0 navigates back; any other value opens the recharge screen.
  public final int index;
  public final PaymentActivity activity;

  public PaymentActivityClickListener(PaymentActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Only 0 has its own case; PaymentActivity passes 1 for the coupon link, which falls to
    // default.
    switch (index) {
      case 0:
        activity.onBackPressed();
        // Both branches act first and then report the click to the SensorsData tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        break;

      default:
        activity.startActivity(
          w_2.g(activity, false, null, "recharge_history",
            "", ""));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        break;
    }
  }
}

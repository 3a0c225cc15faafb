/*
 * Click listener that dismisses one of two dialog types and then reports the click to Sensors
 * auto-tracking. The mode decides which dialog class the stored Dialog is cast to.
 */
package com.evbetor.app.ui.discount.user;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DiscountDismissListener implements View.OnClickListener {
    // 0: DiscountRuleDialog, otherwise DiscountUserDialog
    public final int mode;
    public final Dialog dialog;

    public DiscountDismissListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dismiss always runs before tracking. A mode other than 0 paired with a dialog that
        // is not a DiscountUserDialog fails with ClassCastException, and DiscountUserDialog passes
        // 1.
        switch (this.mode) {
            case 0:
                ((DiscountRuleDialog) this.dialog).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ((DiscountUserDialog) this.dialog).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}

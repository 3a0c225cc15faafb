/*
 * Click handler tied to one CouponDialog and a fixed action code. It dismisses the dialog, passes
 * a remapped button index to the dialog's closeView as a MainDialogListener, then records the
 * click for analytics.
 */
package app.ui.dialogs;

import android.view.View;

import com.evbetor.app.ui.MainDialogListener;
import com.evbetor.app.ui.coupon.CouponDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CouponDialogClickListener implements View.OnClickListener {
    public final CouponDialog couponDialog;
    public final int action;

    public CouponDialogClickListener(CouponDialog couponDialog, int action) {
        this.couponDialog = couponDialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        CouponDialog dialog = this.couponDialog;

        // The dialog is dismissed before the listener is notified. A closeView that is not a
        // MainDialogListener makes the cast below throw ClassCastException.
        dialog.dismiss();
        // Action 0 reports button 1, action 1 reports button 0, any other action reports button 2.
        ((MainDialogListener) dialog.closeView).onClick(dialog, action == 0 ? 1 : action == 1 ? 0 : 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

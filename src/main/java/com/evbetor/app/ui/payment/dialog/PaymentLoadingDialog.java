/*
 * Shows a loading dialog laid out from dialog_payment_loading_bottom, pinned to the bottom of the
 * screen, with a transparent window background.
 */
package com.evbetor.app.ui.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.mirotro.academy.R;

public final class PaymentLoadingDialog extends Dialog {
    public PaymentLoadingDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_payment_loading_bottom);
        Window window = getWindow();
        // getWindow can return null, so each window change is guarded.
        if (window != null) {
            // Gravity.BOTTOM pins the dialog to the bottom edge.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Because this is set in onStart, the transparent background is applied again every
            // time the dialog starts.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}

package com.evbetor.app.view;

import android.app.Dialog;

/**
 * Dialog subclass with no fields or behaviour of its own.
 */
public class RechargeSuccessDialog extends Dialog {

    protected RechargeSuccessDialog() {
        super(null);
    }
}

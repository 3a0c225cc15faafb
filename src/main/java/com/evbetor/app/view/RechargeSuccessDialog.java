/*
 * A bare Dialog subclass whose only, protected, constructor hands the context to Dialog.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;

public class RechargeSuccessDialog extends Dialog {

    protected RechargeSuccessDialog(Context context) {
        super(context);
    }
}

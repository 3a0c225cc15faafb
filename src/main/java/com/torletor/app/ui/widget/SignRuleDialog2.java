/*
 * A plain Dialog subclass whose protected constructor only passes the context on.
 */
package com.torletor.app.ui.widget;

import android.app.Dialog;
import android.content.Context;

public class SignRuleDialog2 extends Dialog {
    protected SignRuleDialog2(Context context) {
        super(context);
    }
}

/*
 * Dialog subclass whose only constructor hands a null context to Dialog.
 */
package com.evbetor.app.ui.welfare;

import android.app.Dialog;

public class WelfareSignRuleDialog extends Dialog {

    protected WelfareSignRuleDialog() {
        super(null);
    }
}

/*
 * Declares a Dialog subclass with only a protected no-argument constructor.
 */
package com.evbetor.app.ui.reader.dialog;

import android.app.Dialog;

public class NewBookSubscribeDialog extends Dialog {
    protected NewBookSubscribeDialog() {
        super(null);
    }
}

package com.evbetor.app.ui.bookshelf;

import android.app.Dialog;

/**
 * Dialog subclass whose only constructor is protected, so only this package or subclasses can
 * create it.
 */
public class BookInfoDialog extends Dialog {
    protected BookInfoDialog() {
        super(null);
    }
}

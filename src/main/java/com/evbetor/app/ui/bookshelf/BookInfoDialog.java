/*
 * A plain Android dialog whose protected constructor only forwards the context.
 */
package com.evbetor.app.ui.bookshelf;

import android.app.Dialog;
import android.content.Context;

public class BookInfoDialog extends Dialog {
    protected BookInfoDialog(Context context) {
        super(context);
    }
}

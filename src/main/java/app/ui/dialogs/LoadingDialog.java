/*
 * Full-screen, cancelable loading dialog with a message. setMessage stores formatted text,
 * onCreate inflates the layout and finds the text view, and show fills that view with the stored
 * message or the default loading string.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.mirotro.academy.R;

import util.StringUtils;

public final class LoadingDialog extends Dialog {
    public String message;
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        setCancelable(true);
        getWindow().setGravity(Gravity.CENTER);
    }

    public final void setMessage(String message) {
        // A null argument throws NullPointerException on toString, so this method cannot clear the
        // message.
        this.message = StringUtils.format(message.toString());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.dialog_loading_text);
    }

    @Override
    public final void show() {
        // super.show() runs onCreate on first display, so messageView is assigned before any text
        // is written to it.
        super.show();

        if (message != null) {

            messageView.setText(StringUtils.format(message.toString()));

        } else if (getContext() != null) {
            messageView.setText(StringUtils.format(getContext().getString(R.string.loading_message)));
        }
    }
}

// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), not served here: LINE sign-in never completes.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

/** The LINE login button: a click starts no login. */
public class LoginButton extends AppCompatTextView {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shrunk name in the app's build: the button's own click handler (would start LINE login). */
    public static void i(LoginButton button, View view) {
    }

    /** Shrunk name in the app's build: the click handler that runs the app's listener, then its own. */
    public static void j(LoginButton button, View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}

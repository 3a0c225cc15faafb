package b1;

import android.widget.TextView;

/** Shrunk TextView helper bound to one view (a). */
public final class g {
    public final TextView a;

    public g(TextView view) {
        a = view;
    }
}

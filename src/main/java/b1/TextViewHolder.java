package b1;

import android.widget.TextView;

/** Shrunk TextView helper bound to one view (a). */
public final class TextViewHolder {
    public final TextView a;

    public TextViewHolder(TextView view) {
        a = view;
    }
}

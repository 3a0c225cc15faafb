/*
 * Wraps a layout that is a single TextView. bind casts the given root and stores the same object
 * as both root and textView, with no child lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import a2.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    public final TextView root;
    public final TextView textView;

    public TextItemBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View b() {
        return root;
    }

    // The root view itself is the only bound view.
    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this explicit check makes a null root fail with
        // a NullPointerException whose message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws a ClassCastException here.
        TextView textView = (TextView) rootView;
        return new TextItemBinding(textView, textView);
    }
}

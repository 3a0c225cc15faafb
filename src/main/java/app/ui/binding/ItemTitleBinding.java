/*
 * Wraps a layout whose root is a ConstraintLayout holding one title TextView. bind passes that id
 * to c_2.f and either pairs the result with the cast root or throws a NullPointerException
 * carrying the id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ItemTitleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView itemTitle;

    public ItemTitleBinding(ConstraintLayout root, TextView itemTitle) {
        this.root = root;
        this.itemTitle = itemTitle;
    }

    @Override
    public final View b() {
        return root;
    }

    // Looks up the required child view; throws with its resource name if missing.
    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // With only one lookup, the failing id is known in advance, so no tracking variable is
        // needed and the error is thrown inline.
        TextView itemTitle = (TextView) c_2.f(R.id.item_title, rootView);
        if (itemTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.item_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast without a check, so a root that is not a ConstraintLayout throws a
        // ClassCastException after the title check has passed.
        return new ItemTitleBinding((ConstraintLayout) rootView, itemTitle);
    }
}

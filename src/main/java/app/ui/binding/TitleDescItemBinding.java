/*
 * Binds a LinearLayout row with a title and an upDesc AppCompatTextView. bind checks tv_title and
 * then up_desc, builds the binding only when both are non-null, and otherwise throws a
 * NullPointerException carrying the failing id's resource name. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class TitleDescItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView title;
    public final AppCompatTextView upDesc;

    public TitleDescItemBinding(LinearLayout root, AppCompatTextView title,
            AppCompatTextView upDesc) {
        this.root = root;
        this.title = title;
        this.upDesc = upDesc;
    }

    @Override
    public final View b() {
        return root;
    }

    // Looks up each required child view; throws with the resource name of the first one missing.
    @NonNull
    public static TitleDescItemBinding bind(@NonNull View rootView) {
        // id starts as the title id, so a missing title is reported without up_desc ever being
        // looked up.
        int id;
        id = R.id.tv_title;
        AppCompatTextView title = (AppCompatTextView) c_2.f(R.id.tv_title, rootView);
        if (title != null) {
            id = R.id.up_desc;
            AppCompatTextView upDesc = (AppCompatTextView) c_2.f(R.id.up_desc, rootView);
            if (upDesc != null) {
                // The root is cast to LinearLayout without a check, so a root of another type
                // throws a ClassCastException after both checks have passed.
                return new TitleDescItemBinding((LinearLayout) rootView, title, upDesc);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

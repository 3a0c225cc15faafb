/*
 * Binds a ConstraintLayout-rooted item whose layout must contain a tv_view_all text view; bind
 * checks that child and wraps the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.AppGlobals;
import com.mirotro.academy.R;

public final class ViewAllBinding implements viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ViewAllBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAllBinding bind(@NonNull View view) {
        AppCompatTextView tvViewAll = AppGlobals.findChildViewById(R.id.tv_view_all, view);
        if (tvViewAll == null) {
            // No id variable is needed here, since only one lookup can fail.
            String missingId = view.getResources().getResourceName(R.id.tv_view_all);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewAllBinding((ConstraintLayout) view);
    }
}

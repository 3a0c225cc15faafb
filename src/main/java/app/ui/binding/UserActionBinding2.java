/*
 * Wraps an inflated layout whose only required child is an AreaClickView found by
 * R.id.user_action_cover. bind stores it with the ConstraintLayout root, or throws a
 * NullPointerException naming that id. b returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.AreaClickView;
import com.mirotro.academy.R;

public final class UserActionBinding2 implements a2.ViewBinding {

    public final ConstraintLayout rootView;

    public final AreaClickView cover;

    public UserActionBinding2(ConstraintLayout rootView, AreaClickView cover) {
        this.rootView = rootView;
        this.cover = cover;
    }

    @NonNull
    public static UserActionBinding2 bind(@NonNull View view) {
        int id;
        id = R.id.user_action_cover;
        AreaClickView cover = (AreaClickView) c_2.f(id, view);
        if (cover != null) {
            return new UserActionBinding2((ConstraintLayout) view, cover);
        }
        // With a single lookup, this path is reached only when the cover is missing, so the
        // message always names user_action_cover.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View b() {
        return rootView;
    }
}

/*
 * Wraps an inflated list dialog. bind looks up the cancel text, a hint-time group, an image, the
 * list and the title in turn, and keeps the cancel, list and title views with the root. The group
 * and the image must be present for bind to return, though they are not kept. A null lookup throws
 * with the name of the id being looked up at that moment; b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class DialogListBinding implements a2.ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView cancel;

    public final RecyclerView list;

    public final TextView title;

    public DialogListBinding(ConstraintLayout rootView, TextView cancel, RecyclerView list, TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.list = list;
        this.title = title;
    }

    @NonNull
    public static DialogListBinding bind(@NonNull View view) {
        int id;
        id = R.id.dialog_action_cancel;
        TextView cancel = (TextView) c_2.f(id, view);
        if (cancel != null) {
            id = R.id.dialog_hint_time_group;
            ConstraintLayout dialogHintTimeGroup = (ConstraintLayout) c_2.f(id, view);
            if (dialogHintTimeGroup != null) {
                id = R.id.dialog_type4_img;
                AppCompatImageView dialogType4Img = (AppCompatImageView) c_2.f(id, view);
                if (dialogType4Img != null) {
                    id = R.id.dialog_type4_list;
                    RecyclerView list = (RecyclerView) c_2.f(id, view);
                    if (list != null) {
                        // The title id is checked last, so it is reported only when every earlier
                        // view was found.
                        id = R.id.user_action_title;
                        TextView title = (TextView) c_2.f(id, view);
                        if (title != null) {
                            // Casting the root to ConstraintLayout throws ClassCastException if
                            // the dialog layout's top view has another type.
                            return new DialogListBinding((ConstraintLayout) view, cancel, list, title);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View b() {
        return rootView;
    }
}

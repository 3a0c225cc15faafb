/*
 * Wraps an inflated message header. bind finds the title text and then the read-all text by id,
 * and stores them with the ConstraintLayout root; a missing view raises a NullPointerException
 * carrying its resource name. b returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class MessageTitleBinding implements a2.ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView readAll;

    public final AppCompatTextView title;

    /**
     * title comes before readAll in the parameters, the reverse of the field order.
     */
    public MessageTitleBinding(ConstraintLayout root, AppCompatTextView title, AppCompatTextView readAll) {
        this.root = root;
        this.title = title;
        this.readAll = readAll;
    }

    @NonNull
    public static MessageTitleBinding bind(@NonNull View view) {
        int id;
        id = R.id.message_title;
        AppCompatTextView title = (AppCompatTextView) c_2.f(id, view);
        if (title != null) {
            id = R.id.read_all_message;
            AppCompatTextView readAll = (AppCompatTextView) c_2.f(id, view);
            if (readAll != null) {
                return new MessageTitleBinding((ConstraintLayout) view, title, readAll);
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the id is not a known
        // resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View b() {
        return root;
    }
}

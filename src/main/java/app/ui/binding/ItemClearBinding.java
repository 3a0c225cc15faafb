/*
 * Wraps an inflated row holding a clear icon and a word label. bind looks up the icon and then the
 * text, stores both with the LinearLayoutCompat root, and throws a NullPointerException naming the
 * first id that came back null. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class ItemClearBinding implements a2.ViewBinding {

    public final LinearLayoutCompat rootView;

    public final AppCompatImageView clear;

    public final TextView word;

    public ItemClearBinding(LinearLayoutCompat rootView, AppCompatImageView clear, TextView word) {
        this.rootView = rootView;
        this.clear = clear;
        this.word = word;
    }

    @NonNull
    public static ItemClearBinding bind(@NonNull View view) {
        int id;
        id = R.id.item_clear;
        AppCompatImageView clear = (AppCompatImageView) c_2.f(id, view);
        if (clear != null) {
            id = R.id.item_word;
            TextView word = (TextView) c_2.f(id, view);
            if (word != null) {
                return new ItemClearBinding((LinearLayoutCompat) view, clear, word);
            }
        }
        // If the icon is missing, id still holds R.id.item_clear, so the word is never checked and
        // only the icon is named.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View b() {
        return rootView;
    }
}

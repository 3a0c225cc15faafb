/*
 * Wraps an inflated book-item layout. The static bind method looks up five child views by resource
 * id in a fixed order, and keeps only the cover image and the name text, along with the root, in
 * final fields. Every lookup must succeed: the first one that yields null stops the chain, and the
 * thrown exception names that id. b hands back the root given to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class BookItemBinding2 implements a2.ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView cover;

    public final AppCompatTextView bookName;

    public BookItemBinding2(ConstraintLayout rootView, AppCompatImageView cover, AppCompatTextView bookName) {
        this.rootView = rootView;
        this.cover = cover;
        this.bookName = bookName;
    }

    @NonNull
    public static BookItemBinding2 bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup, so after a failed check it still holds the id that
        // came back null, not the first id in the chain.
        id = R.id.cardview_case3;
        CardView cardviewCase3 = (CardView) c_2.f(id, view);
        if (cardviewCase3 != null) {
            id = R.id.guideline;
            Guideline guideline = (Guideline) c_2.f(id, view);
            if (guideline != null) {
                id = R.id.image_book;
                AppCompatImageView cover = (AppCompatImageView) c_2.f(id, view);
                if (cover != null) {
                    id = R.id.tv_book_desc;
                    AppCompatTextView tvBookDesc = (AppCompatTextView) c_2.f(id, view);
                    if (tvBookDesc != null) {
                        id = R.id.tv_book_name;
                        AppCompatTextView bookName = (AppCompatTextView) c_2.f(id, view);
                        if (bookName != null) {
                            return new BookItemBinding2((ConstraintLayout) view, cover, bookName);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message. The card,
        // guideline and description views count as required even though the binding does not keep
        // them.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View b() {
        return rootView;
    }
}

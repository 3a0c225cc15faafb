/*
 * Binds an item layout rooted at a ConstraintLayout with a cover ImageView and text views for
 * title, description, category, status and words. bind checks nine ids under the root in a fixed
 * order. If all of them resolve it builds the binding; otherwise it throws a NullPointerException
 * naming the first missing id. b() returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class SearchResultItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView words;
    @NonNull
    public final TextView category;

    /**
     * cover is a plain ImageView, so any ImageView subclass under item_search_result_cover passes
     * the cast in bind.
     */
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView title;
    /**
     * midView stays an untyped View; bind applies no cast to it, so any view class under mid_view
     * is accepted.
     */
    @NonNull
    public final View midView;

    /**
     * Stores references only; bind has null-checked each one first.
     */
    public SearchResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView words,
            @NonNull TextView category, @NonNull ImageView cover,
            @NonNull TextView desc, @NonNull TextView status, @NonNull TextView title,
            @NonNull View midView) {
        this.rootView = rootView;
        this.words = words;
        this.category = category;
        this.cover = cover;
        this.desc = desc;
        this.status = status;
        this.title = title;
        this.midView = midView;
    }

    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    /**
     * The checks run in the order below, and that order decides which id is reported when more
     * than one view is missing.
     */
    @NonNull
    public static SearchResultItemBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips the return and reaches the throw with id still set. Example: if
        // book_item_2_guideline resolves but item_search_book_words does not, the message ends
        // with the resource name of item_search_book_words.
        missingId: {
        id = R.id.book_item_2_guideline;
        Guideline bookItem2Guideline = (Guideline) c_2.f(id, rootView);
        if (bookItem2Guideline == null) {
            break missingId;
        }

        id = R.id.item_search_book_words;
        TextView words = (TextView) c_2.f(id, rootView);
        if (words == null) {
            break missingId;
        }

        id = R.id.item_search_result_category;
        TextView category = (TextView) c_2.f(id, rootView);
        if (category == null) {
            break missingId;
        }

        id = R.id.item_search_result_cover;
        ImageView cover = (ImageView) c_2.f(id, rootView);
        if (cover == null) {
            break missingId;
        }

        id = R.id.item_search_result_cover_wrapper;
        CardView coverWrapper = (CardView) c_2.f(id, rootView);
        if (coverWrapper == null) {
            break missingId;
        }

        id = R.id.item_search_result_desc;
        TextView desc = (TextView) c_2.f(id, rootView);
        if (desc == null) {
            break missingId;
        }

        id = R.id.item_search_result_status;
        TextView status = (TextView) c_2.f(id, rootView);
        if (status == null) {
            break missingId;
        }

        id = R.id.item_search_result_title;
        TextView title = (TextView) c_2.f(id, rootView);
        if (title == null) {
            break missingId;
        }

        id = R.id.mid_view;
        View midView = c_2.f(id, rootView);
        if (midView == null) {
            break missingId;
        }

        // rootView is cast to ConstraintLayout only after all nine checks pass.
        return new SearchResultItemBinding((ConstraintLayout) rootView, words, category, cover,
                desc, status, title, midView);
        }
        // The failing id is converted to its resource name so the message names the entry rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

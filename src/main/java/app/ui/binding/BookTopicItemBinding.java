/*
 * Wraps an inflated book-topic row. bind looks up seven children by id, with one nested null check
 * per lookup, and keeps the count, cover, read-count, sub-content and title views together with
 * the root. The cover wrapper card and the sub-group layout must exist for bind to succeed, but
 * they are not stored. A missing view ends the chain with a NullPointerException that names its
 * id; b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class BookTopicItemBinding implements a2.ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView bookNum;

    public final AppCompatImageView cover;

    public final TextView readNum;

    public final TextView subContent;

    public final TextView title;

    /**
     * Parameter order differs from field order: the root comes last here, after the cover, so
     * callers must follow this signature.
     */
    public BookTopicItemBinding(TextView bookNum, TextView readNum, TextView subContent, TextView title, AppCompatImageView cover, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.bookNum = bookNum;
        this.cover = cover;
        this.readNum = readNum;
        this.subContent = subContent;
        this.title = title;
    }

    @NonNull
    public static BookTopicItemBinding bind(@NonNull View view) {
        int id;
        id = R.id.book_topic_item_book_num;
        // Lookups run in the order written, book number first and title last, which decides which
        // id is reported when several views are missing. For example, with both the cover and the
        // title absent, the cover id is named.
        TextView bookNum = (TextView) c_2.f(id, view);
        if (bookNum != null) {
            id = R.id.book_topic_item_cover;
            AppCompatImageView cover = (AppCompatImageView) c_2.f(id, view);
            if (cover != null) {
                id = R.id.book_topic_item_cover_wrap;
                CardView bookTopicItemCoverWrap = (CardView) c_2.f(id, view);
                if (bookTopicItemCoverWrap != null) {
                    id = R.id.book_topic_item_read_num;
                    TextView readNum = (TextView) c_2.f(id, view);
                    if (readNum != null) {
                        id = R.id.book_topic_item_sub_content;
                        TextView subContent = (TextView) c_2.f(id, view);
                        if (subContent != null) {
                            id = R.id.book_topic_item_sub_group;
                            ConstraintLayout bookTopicItemSubGroup = (ConstraintLayout) c_2.f(id, view);
                            if (bookTopicItemSubGroup != null) {
                                id = R.id.book_topic_item_title;
                                TextView title = (TextView) c_2.f(id, view);
                                if (title != null) {
                                    // The root view itself is cast, so a root that is not a
                                    // ConstraintLayout fails here with ClassCastException rather
                                    // than the missing-view error.
                                    return new BookTopicItemBinding(bookNum, readNum, subContent, title, cover, (ConstraintLayout) view);
                                }
                            }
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

/*
 * Lays books out in a three-column vlayout grid where each cell is a cover image and a name.
 * onCreateViewHolder looks both views up once and caches them on BookViewHolder, and
 * onBindViewHolder fills them from the public books list at the same position. The list is read
 * directly, so the owner must assign it before the adapter is attached and notify the adapter
 * after changing it.
 */
package app.discount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.evbetor.app.ad.AdUtils;
import com.mirotro.academy.R;

import java.util.ArrayList;

import image.ImageOptions;

import app.model.Book;

import app.util3.AppUtils;

public final class BookAdapter extends DelegateAdapter.Adapter<BookViewHolder> {
    public ArrayList<Book> books;

    public final int getItemCount() {
        // Throws if books has not been assigned yet.
        return this.books.size();
    }

    public final int getItemViewType(int i) {
        return 4;
    }

    @Override
    public final void onBindViewHolder(@NonNull BookViewHolder bookViewHolder, int i) {
        Context context = bookViewHolder.itemView.getContext();
        Book book = this.books.get(i);
        bookViewHolder.nameView.setText(book.name);
        // A null cover is checked here rather than dereferenced. place_holder_cover serves both as
        // the loading placeholder and as the error image.
        com.bumptech.glide.Glide.with(context).load(book.cover == null ? "" : book.cover.getVert()).apply(((RequestOptions) AdUtils.placeholderOptions(R.drawable.place_holder_cover)).error(R.drawable.place_holder_cover)).transition(ImageOptions.defaults()).into(bookViewHolder.coverView);
    }

    @NonNull
    public final LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPaddingLeft(AppUtils.dpToPx(24));
        gridLayoutHelper.setPaddingRight(AppUtils.dpToPx(24));
        gridLayoutHelper.setHGap(AppUtils.dpToPx(20));
        gridLayoutHelper.setIgnoreExtra(true);
        // With auto-expand off, a partial last row keeps column width: 7 books give rows of 3, 3
        // and 1, and the last cover is one third wide.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    @NonNull
    public final BookViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discount_user_book, viewGroup, false);
        view.setClickable(true);
        BookViewHolder bookViewHolder = new BookViewHolder(view);
        bookViewHolder.coverView = (AppCompatImageView) view.findViewById(R.id.discount_user_book_cover);
        bookViewHolder.nameView = (TextView) view.findViewById(R.id.discount_user_book_name);
        return bookViewHolder;
    }
}

/*
 * Bottom-sheet style dialog that shows one history book and offers delete, catalog and detail
 * actions. Callers must use showBook, which stores the BookInfo before showing; the first show
 * runs onCreate, which finds the views and wires three click chains built from BookActionHandler
 * instances. Those handlers read the book field when a click arrives, so the field must stay set
 * while the dialog is open.
 */
package com.torletor.app.ui.bookshelf.history;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.credentials.v_2;

import com.bumptech.glide.j_2;
import com.evbetor.app.ad.AdUtils;
import com.evbetor.app.widget.ShadowLayout;
import com.mirotro.academy.R;

import app.image.CoverTransformation;

import io.reactivex.internal.operators.observable.k_2;
import io.reactivex.internal.operators.observable.n0_2;
import io.reactivex.internal.operators.observable.p_2;

import app.model.Book;
import app.model.BookInfo;

import util.StringUtils;

import app.util3.AppUtils;

public final class BookInfoDialog extends Dialog {

    public TextView categoryView;
    public TextView chapterView;
    public ImageView coverView;
    public AppCompatTextView deleteView;
    public TextView introView;
    public TextView nameView;
    public AppCompatTextView detailView;
    public AppCompatTextView indexView;
    public TextView labelView;

    /**
     * Created in onCreate and used by the delete handler to remove history entries.
     */
    public HistoryViewModel bookSubject;
    public BookInfo book;

    /**
     * The book is stored and super.show() is called before any view is filled, because the views
     * are looked up only in onCreate, which runs during the first show.
     */
    public void showBook(final BookInfo book) {
        this.book = book;
        super.show();

        TextView textView = this.nameView;
        Book book2 = book.book;
        textView.setText(StringUtils.toDisplayText(book2.name));

        TextView textView2 = this.categoryView;
        Object[] objArr2 = new Object[2];
        objArr2[0] = book2.category;
        objArr2[1] = book2.subcategory;
        // The uppercase %S formats the subcategory in capitals, so "Fantasy" and "epic" display as
        // "Fantasy EPIC".
        textView2.setText(StringUtils.toDisplayText(String.format("%s %S", objArr2)));
        String string = book.progress.chapterTitle;
        // A null or empty chapter title shows the no-progress hint, and otherwise the title is
        // inserted into the last-read template.
        String string2 = TextUtils.isEmpty( string ) ?
                        getContext().getString(R.string.read_no_progress_hint)
                        :
                        String.format(getContext().getString(R.string.read_last_read), string);
        this.chapterView.setText(StringUtils.toDisplayText( string2 ));

        this.introView.setText(StringUtils.toDisplayText(book2.intro));
        this.coverView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ((j_2) com.bumptech.glide.b_2.d(getContext()).l(book2.cover.getVert()).a(AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover)).v(new CoverTransformation(getContext()), true)).E(this.coverView);
        if(getContext()!=null){

            deleteView.setText(StringUtils.toDisplayText(getContext().getString( R.string.delete ) ) );
            indexView.setText(StringUtils.toDisplayText(getContext().getString( R.string.button_text_show_catalog ) ));
            detailView.setText(StringUtils.toDisplayText(getContext().getString( R.string.book_detail ) ));
            deleteView.setText(StringUtils.toDisplayText(getContext().getString( R.string.delete ) ));
            labelView.setText(StringUtils.toDisplayText(getContext().getString( R.string.label_intro_desc ) ));
        }
    }

    public BookInfoDialog(Context context, int i) {
        super(context, i);
    }

    /**
     * Throws NullPointerException if showBook has not stored a book first.
     */
    @Override
    public final void show() {
        if (this.book != null) {
            super.show();
        } else {
            throw new NullPointerException("please use the method show(Book).");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_book_info_history);


        this.categoryView = findViewById(R.id.dialog_book_info_category);
        this.chapterView = findViewById(R.id.dialog_book_info_chapter);
        this.coverView = findViewById(R.id.dialog_book_info_cover);
        ShadowLayout coverWrapper = findViewById( R.id.dialog_book_info_cover_wrapper );
        this.deleteView = findViewById(R.id.dialog_book_info_delete);
        this.introView = findViewById(R.id.dialog_book_info_intro);
        this.nameView = findViewById(R.id.dialog_book_info_name);
        this.detailView = findViewById(R.id.dialog_book_info_view_detail);
        this.indexView = findViewById(R.id.dialog_book_info_view_index);
        this.labelView = findViewById(R.id.dialog_book_info_label);

        // The transparent window background lets the layout's own shape show, and tapping outside
        // cancels the dialog.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog sits at the bottom; the width fills the screen and the height wraps the content.
        getWindow().setGravity(Gravity.BOTTOM);

        // A new HistoryViewModel is built on each onCreate; the delete handler reaches it through
        // this field.
        this.bookSubject = new HistoryViewModel(v_2.p());

        // Delete chain on deleteView clicks: a step with handler 0, whose test passes only while a
        // book is set, then handler 1 mapping to the book id, then handler 2 doing nothing, then
        // handler 3 deleting the entry and closing.
        new k_2(new k_2(new p_2(
                        new n0_2(AppUtils.clicks(this.deleteView), new BookActionHandler(this, 0), 2),
                        new BookActionHandler(this, 1), 1), new BookActionHandler(this, 2),
                        io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION),
                new BookActionHandler(this, 3),
                io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION).e();
        // Catalog chain on indexView clicks: handler 4 checks a book is set, handler 5 maps to the
        // BookInfo, and handler 6 passes the book's fields on and closes.
        new k_2(new p_2(new n0_2(AppUtils.clicks(this.indexView), new BookActionHandler(this, 4), 2), new BookActionHandler(this, 5), 1), new BookActionHandler(this, 6),
                io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION).e();
        // Detail chain on detailView clicks: handler 7 checks a book is set, handler 8 maps to the
        // id, and handler 9 falls to the default branch that sends "popup" with the id.
        new k_2( new p_2(
                                new n0_2(AppUtils.clicks(this.detailView), new BookActionHandler(this, 7), 2),
                                new BookActionHandler(this, 8),
                                1
                        ),
                        new BookActionHandler(this, 9),
                        io.reactivex.internal.functions.Functions.emptyConsumer(),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION
                ).e();

    }
}

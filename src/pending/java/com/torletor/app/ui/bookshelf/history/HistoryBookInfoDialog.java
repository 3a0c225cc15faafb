/*
 * Shows a bottom-anchored dialog for one reading-history entry, with the book's name, category
 * line, last chapter read, intro and cover, plus delete, catalog and detail actions. Callers pass
 * a ReadLog to showBookInfo, which stores it in bookInfo, shows the dialog and then fills the
 * views. The plain show() refuses to run until bookInfo is set. onCreate runs during the first
 * show: it inflates the layout, binds the views and builds three action pipelines whose lambdas
 * read bookInfo when they run, so they act on the entry passed in last.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.play.core.assetpacks.b1_2;
import com.evbetor.app.widget.ShadowLayout;
import com.torletor.app.R;

import imageloader.ImageLoader;
import imageloader.ImageRequest;
import imageoptions.ImageOptions;
import injection.Injection;
import app.model.ReadLog;
import app.image.CoverTransformation;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.d_2;
import io.reactivex.internal.operators.observable.g_2;
import io.reactivex.internal.operators.observable.q_2;

public class HistoryBookInfoDialog extends Dialog {

    @BindView(2131296817) TextView mCategory;
    @BindView(2131296818) TextView mChapter;
    @BindView(2131296819) ImageView mCover;
    @BindView(2131296820) ShadowLayout mShadowLayout;
    @BindView(2131296821) AppCompatTextView mDelete;
    @BindView(2131296822) TextView mIntro;
    @BindView(2131296825) TextView mName;
    @BindView(2131296826) AppCompatTextView mViewDetail;
    @BindView(2131296827) AppCompatTextView mViewIndex;
    @BindView(2131296823) TextView mIntroLabel;

    public static final int DEFAULT_STATE = 0;

    /**
     * The entry on display; it is null until showBookInfo stores one and is replaced on each later
     * call.
     */
    public ReadLog bookInfo;

    public HistoryViewModel viewModel;

    public HistoryBookInfoDialog(@NonNull Context context) {
        super(context, R.style.DialogBottomSheet_evbetor);
    }

    /**
     * Without a stored ReadLog the views would have nothing to show and the action lambdas would
     * read a null entry.
     */
    @Override public final void show() {
        if (bookInfo == null) {
            throw new NullPointerException("please use the method show(Book).");
        }
        super.show();
    }

    public final void showBookInfo(ReadLog bookInfo) {
        this.bookInfo = bookInfo;
        // Shows through Dialog directly, bypassing the guard in show()
        super.show();
        // The views are filled only after super.show(), because the first show runs onCreate,
        // which binds them; until then they are null.
        mName.setText(b1_2.J(bookInfo.book.name));
        // %S upper-cases the subcategory while the category keeps its case, so "Fantasy" and
        // "epic" become "Fantasy EPIC".
        mCategory.setText(b1_2.J(
                String.format("%s %S", bookInfo.book.category, bookInfo.book.subcategory)));
        // A null or empty chapter title shows the not-yet-read text; otherwise the title goes into
        // the history_09 format string.
        mChapter.setText(b1_2.J(TextUtils.isEmpty(bookInfo.record.chapterTitle) ? getContext().getString(
                R.string.history_no_read) : String.format(getContext().getString(R.string.history_09), bookInfo.record.chapterTitle)));
        mIntro.setText(b1_2.J(bookInfo.book.intro));
        mCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ((ImageRequest) ImageLoader.with(getContext())
                .load(bookInfo.book.cover.url)
                .apply(((com.bumptech.glide.request.e_2) ImageOptions.placeholder(2131231428)).i(2131231428))
                .A(new CoverTransformation(getContext()), true))
                .into(mCover);

        if (getContext() != null) {
            mDelete.setText(b1_2.J(getContext().getString(R.string.delete)));
            mViewIndex.setText(b1_2.J(getContext().getString(R.string.catalog)));
            mViewDetail.setText(b1_2.J(getContext().getString(R.string.view_detail)));
            mDelete.setText(b1_2.J(getContext().getString(R.string.delete)));
            mIntroLabel.setText(b1_2.J(getContext().getString(R.string.introduction)));
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_book_info_history);
        ButterKnife.bind(this);

        // The transparent background, full width, content height and bottom gravity make the
        // dialog sit along the bottom edge of the screen; tapping outside it cancels it.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        viewModel =
                new HistoryViewModel(Injection.provideRepository());

        // This delete pipeline is built on mDelete. Its lambdas take the current bookInfo, go on
        // only while isShowing() holds, ask viewModel to delete that entry and then cancel the
        // dialog.
        new d_2<>(
                new d_2<>(
                        new q_2<>(
                                new g_2<>(b1_2.i(mDelete), event -> bookInfo),
                                log -> isShowing()),
                        log -> viewModel.delete(bookInfo), Functions.d, Functions.c),
                log -> cancel(), Functions.d, Functions.c)
                .g();

        // The catalog and detail pipelines pass the book or its id through the same isShowing()
        // check, but their only action is to cancel the dialog.
        new d_2<>(
                new q_2<>(
                        new g_2<>(b1_2.i(mViewIndex), event -> bookInfo.book),
                        book -> isShowing()),
                book -> cancel(), Functions.d, Functions.c)
                .g();

        new d_2<>(
                new q_2<>(
                        new g_2<>(b1_2.i(mViewDetail), event -> bookInfo.book.id),
                        id -> isShowing()),
                id -> cancel(), Functions.d, Functions.c)
                .g();
    }
}

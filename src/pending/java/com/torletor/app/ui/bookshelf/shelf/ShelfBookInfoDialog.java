/*
 * A dialog anchored to the bottom of the window that shows one bookshelf entry's name, category,
 * last chapter, intro and cover, with delete, index and detail buttons. onCreate inflates the
 * layout, binds the view fields with ButterKnife, and builds a ShelfBookInfoPresenter from the
 * AppConfig repositories. It then wires each of the three buttons into its own RxJava chain; every
 * stage of those chains is constructed with this dialog. The dialog is meant to be opened through
 * showBookInfo, which stores the entry and callback before showing and then fills the views. The
 * plain show() override refuses to open when no entry is stored.
 */
package com.torletor.app.ui.bookshelf.shelf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import util.StringUtils;
import androidx.lifecycle.u0_2;

import bookinfo.BookActionConsumer;
import bookinfo.BookFilter;
import bookinfo.BookMapper;
import bookinfo.IndexFilter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.ui.reader.dialog.ShowBookConsumer;
import com.evbetor.app.widget.ShadowLayout;
import com.torletor.app.ui.bookshelf.readlog.ReadLogBookInfoDialog;

import config.AppConfig;

import detail.ViewDetailConsumer;

import image.ImageLoader;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.f_2;
import io.reactivex.internal.operators.observable.q_2;

import java.util.Objects;

import mapper.ResultMapper;

import model.BookshelfItem;

import presenter.ShelfBookInfoPresenter;

import reactive.RefreshObservable;

import transform.CircleTransform;

public class ShelfBookInfoDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    @BindView(2131296861)
    public TextView mCategory;
    @BindView(2131296862)
    public TextView mChapter;
    @BindView(2131296863)
    public ImageView mCover;
    @BindView(2131296864)
    public ShadowLayout mShadowLayout;
    @BindView(2131296865)
    public Button mDelete;
    @BindView(2131296866)
    public TextView mIntro;
    @BindView(2131296867)
    public TextView mIntroLabel;
    @BindView(2131296868)
    public TextView mName;
    @BindView(2131296869)
    public Button mViewDetail;
    @BindView(2131296870)
    public Button mViewIndex;
    /**
     * Created in onCreate, so it stays null until the dialog is first shown.
     */
    public ShelfBookInfoPresenter presenter;
    /**
     * Stored together with bookInfo on the dialog; the click-chain stages get the dialog itself,
     * so they can reach both public fields.
     */
    public ReadLogBookInfoDialog.OnIndexSelectListener callback;
    public BookshelfItem bookInfo;

    public ShelfBookInfoDialog(Context context) {
        super(context, 2131886320);
    }

    /**
     * The entry, its book, its lastChapter and the book's cover are all dereferenced here, so none
     * of them may be null.
     */
    public void showBookInfo(BookshelfItem bookShelfInfo, ReadLogBookInfoDialog.OnIndexSelectListener callback){
        bookInfo = bookShelfInfo;
        this.callback = callback;
        // Showing comes first because Dialog.show runs onCreate on the first call, and onCreate is
        // what binds the view fields; setting text before it would hit null fields.
        super.show();
        mName.setText(StringUtils.localize(bookShelfInfo.book.name));
        // Joins category and subcategory with one space; the second placeholder is %S, which
        // prints the subcategory in upper case.
        mCategory.setText(StringUtils.localize(String.format("%s %S", bookShelfInfo.book.category, bookShelfInfo.book.subcategory)));
        // TextUtils.isEmpty treats both null and "" as empty, and either case picks the fallback
        // resource; otherwise the title is put into the other resource's format pattern.
        String chap=TextUtils.isEmpty(bookShelfInfo.lastChapter.title) ? getContext().getString(2131821259) : String.format(getContext().getString(2131821257), bookShelfInfo.lastChapter.title);
        mChapter.setText(StringUtils.localize(chap));
        mIntro.setText(StringUtils.localize(bookShelfInfo.book.intro));
        mCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ((elritix.io.component.graphic.ImageRequest) ImageLoader.with(getContext()).q((bookShelfInfo.book.cover).url).A(new CircleTransform(getContext()), true)).J(mCover);
        // Button labels are localized again from resources every time an entry is shown.
        if(getContext() !=null ) {
            mDelete.setText(
                    StringUtils.localize(getContext().getString(2131820812)));
            mViewIndex.setText(
                    StringUtils.localize(getContext().getString(2131820716)));
            mViewDetail.setText(
                    StringUtils.localize(getContext().getString(2131820654)));
            mDelete.setText(
                    StringUtils.localize(getContext().getString(2131820812)));
            mIntroLabel.setText(
                    StringUtils.localize(getContext().getString(2131821043)));
        }
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493004);
        ButterKnife.bind(this, getWindow().getDecorView());
        setCanceledOnTouchOutside(true);
        // Both the window and its decor view are made transparent, so only the layout's own
        // background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundColor(0x00000000);
        // Full width with content height, plus gravity at the bottom, makes the dialog sit as a
        // strip along the lower edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        presenter = new ShelfBookInfoPresenter(AppConfig.bookshelfRepository(), AppConfig.bookRepository(),
                AppConfig.chapterRepository());
        // The delete chain starts from mDelete, then wraps a BookFilter stage and a BookMapper
        // stage, each built with this dialog and argument 0.
        RefreshObservable deleteClicks = new q_2<>(new f_2<>(u0_2.a(mDelete), new BookFilter(this, 0)),
                new BookMapper(this, 0));
        // On each delete emission, BookActionConsumer(this, 0) runs as a side effect before
        // ResultMapper; ShowBookConsumer receives the result, and errors go to RxJava's
        // ERROR_CONSUMER rather than to a handler here.
        new q_2<>(deleteClicks.doOnEach(new BookActionConsumer(this, 0), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION),
                ResultMapper.INSTANCE)
                .subscribe(new ShowBookConsumer(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // The index chain reuses the IndexFilter, BookMapper and BookActionConsumer classes with
        // their own integer arguments, so the same class serves different buttons through that
        // argument.
        new q_2<>(new f_2<>(u0_2.a(mViewIndex), new IndexFilter(this, 0)), new BookMapper(this, 1))
                .subscribe(new BookActionConsumer(this, 1), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // The detail chain pairs BookFilter(this, 1) with IndexFilter(this, 1) in the outer stage
        // and ends in ViewDetailConsumer.
        new q_2<>(new f_2<>(u0_2.a(mViewDetail), new BookFilter(this, 1)), new IndexFilter(this, 1))
                .subscribe(new ViewDetailConsumer(this), io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Throws NullPointerException with the given message if no entry was stored; showBookInfo
     * calls super.show() directly and so skips this check.
     */
    @Override
    public void show(){
        Objects.requireNonNull(bookInfo, "please use the method show(Book).");
        super.show();
    }
}

/*
 * A bottom-anchored dialog that shows one bookshelf book: its name, category and status, reading
 * progress, intro and cover, with delete, index and detail buttons. Callers use showBook, which
 * stores the book and listener, shows the dialog and then fills the views. onCreate runs on the
 * first show; it binds the views, styles the window and builds three click chains, one per button,
 * each handing this dialog to its stage objects. The plain show refuses to run until a book has
 * been stored.
 */
package com.torletor.app.ui.bookshelf.readlog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import util.StringUtils;
import androidx.lifecycle.u0_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbetor.app.ui.premium.FlipAnimationSubscriber;
import com.evbetor.app.ui.reader.dialog.ReaderDialogSubscriber;
import com.evbetor.app.widget.ShadowLayout;
import com.torletor.app.R;

import ff.RefreshObservable;

import ge.DialogConsumer;
import ge.DialogFilterMapper;
import ge.DialogMapper;
import ge.DialogPredicate;

import image.ImageLoader;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.f_2;
import io.reactivex.internal.operators.observable.q_2;

import java.util.Objects;

import kc.BookshelfViewModel;

import kf.CompletionAction;
import kf.ValueConsumer;

import tb.BookCoverTransform;

import t8.ResultMapper;

import ub.AppConfig;

import elritix.io.component.graphic.GlideRequestBuilder;

import yd.BookshelfItem;

public class ReadLogBookInfoDialog extends Dialog {
    @BindView(R.id.mShadowLayout) public ShadowLayout mShadowLayout;
    @BindView(R.id.mName) public TextView mName;
    @BindView(R.id.mDelete) public Button mDelete;
    @BindView(R.id.mViewDetail) public Button mViewDetail;
    @BindView(R.id.mViewIndex) public Button mViewIndex;
    @BindView(R.id.mCategory) public TextView mCategory;
    @BindView(R.id.mCover) public ImageView mCover;
    @BindView(R.id.mChapter) public TextView mChapter;
    @BindView(R.id.mIntro) public TextView mIntro;
    @BindView(R.id.mIntroLabel) public TextView mIntroLabel;

    public BookshelfViewModel presenter;
    public BookshelfItem book;
    public static final int DEFAULT_TYPE = 0;

    public ReadLogBookInfoDialog(Context context) {
        super(context, 2131886320);
    }

    /**
     * The book and listener are stored before showing, so the handlers built in onCreate can read
     * them once clicks arrive.
     */
    public void showBook(BookshelfItem book, OnIndexSelectListener listener) {
        this.book = book;
        this.listener = listener;
        // The superclass show is called directly, skipping this class's guard. The first show runs
        // onCreate, which binds the views, so the text can only be set after this call.
        super.show();
        mName.setText(StringUtils.localize(book.book.name));
        // %S upper-cases the second value. For example, a category "Fantasy" with status "ongoing"
        // shows as "Fantasy ONGOING".
        mCategory.setText(StringUtils.localize(String.format("%s %S", book.book.category, book.book.status)));
        // TextUtils.isEmpty treats null and "" alike, so a book with no chapter name gets the
        // fixed fallback string. Any other book gets its chapter name formatted into the template.
        mChapter.setText(StringUtils.localize(TextUtils.isEmpty(book.progress.chapterName) ?
            getContext().getString(2131821259) :
            String.format(getContext().getString(2131821257),
                book.progress.chapterName)));
        mIntro.setText(StringUtils.localize(book.book.intro));
        mCover.setLayerType(1, null);
        ((GlideRequestBuilder) ImageLoader.with(getContext())
            .load(book.book.cover.url)
            .transform(new BookCoverTransform(getContext()), true))
            .into(mCover);

        // The button labels are reset through localize on every showBook, not once in onCreate.
        if (getContext() != null) {
            mDelete.setText(StringUtils.localize(getContext().getString(2131820812)));
            mViewIndex.setText(StringUtils.localize(getContext().getString(2131820716)));
            mViewDetail.setText(StringUtils.localize(getContext().getString(2131820654)));
            mDelete.setText(StringUtils.localize(getContext().getString(2131820812)));
            mIntroLabel.setText(StringUtils.localize(getContext().getString(2131821043)));
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493004);
        // Binding uses the decor view, so it must follow setContentView to find the layout's ids.
        ButterKnife.bind(this, getWindow().getDecorView());
        setCanceledOnTouchOutside(true);
        // The window background is made transparent, the window is set to full width with height
        // wrapping its content, and it is pinned to the bottom.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // The view model lives as long as the dialog. It is created once in onCreate, not on each
        // showBook.
        presenter = new BookshelfViewModel(AppConfig.getInstance(), 1);

        // Click streams of the delete, index and detail buttons.
        RefreshObservable deleteClicks = new q_2<>(
            new f_2<>(u0_2.a(mDelete), new DialogPredicate(this, 0)),
            new DialogMapper(this, 0));
        // The no-op consumer and action fill the callback slots that these chains leave unused.
        ValueConsumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        CompletionAction emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        RefreshObservable deleteResults = new q_2<>(
            deleteClicks.doOnEach(new DialogConsumer(this, 0), emptyConsumer, emptyAction, emptyAction),
            ResultMapper.INSTANCE);
        ValueConsumer<Throwable> onError = io.reactivex.internal.functions.Functions.ERROR_CONSUMER;
        // FlipAnimationSubscriber receives each mapped delete result. Errors go to the shared
        // error consumer.
        deleteResults.subscribe(new FlipAnimationSubscriber(this), onError, emptyAction, emptyConsumer);

        // The index chain filters and maps clicks with the dialog's helper objects, then hands
        // each one to DialogConsumer.
        new q_2<>(
            new f_2<>(u0_2.a(mViewIndex), new DialogFilterMapper(this, 0)),
            new DialogMapper(this, 1))
            .subscribe(new DialogConsumer(this, 1), onError, emptyAction, emptyConsumer);

        // The detail chain follows the same filter-then-map shape, ending in
        // ReaderDialogSubscriber.
        new q_2<>(
            new f_2<>(u0_2.a(mViewDetail), new DialogPredicate(this, 1)),
            new DialogFilterMapper(this, 1))
            .subscribe(new ReaderDialogSubscriber(this), onError, emptyAction, emptyConsumer);
    }

    /**
     * showBook sets this on each call, replacing any earlier listener.
     */
    public OnIndexSelectListener listener;

    public interface OnIndexSelectListener {
        void onIndexSelected(int type);
    }

    /**
     * A show without showBook would leave book null. requireNonNull then throws with a message
     * that points callers to showBook.
     */
    @Override public void show() {
        Objects.requireNonNull(book, "please use the method show(Book).");
        super.show();
    }
}

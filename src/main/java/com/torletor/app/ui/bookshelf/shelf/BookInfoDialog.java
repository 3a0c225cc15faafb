/*
 * Shows one bookshelf entry as a bottom sheet that fills its widgets from a view model stream and
 * turns taps on three buttons into actions. onCreate binds every view and makes the window
 * transparent and bottom-anchored. It then subscribes to the view model's book-extension and
 * delete subjects and to clicks on the three buttons. Each subscription gets a
 * BookInfoDialogHandler whose kind number selects its behaviour, and every resulting Disposable
 * goes into the shared disposables container. The handlers write bookInfo and the widget fields of
 * this dialog, so those public fields are state shared by both classes.
 */
package com.torletor.app.ui.bookshelf.shelf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.model.BookInfo;
import app.util3.AppUtils;

import com.evbetor.app.widget.ShadowLayout;
import com.mirotro.academy.R;

import io.reactivex.internal.operators.observable.n0_2;

import rx.scheduler.RxSchedulers;

/**
 * Fields are public and filled by onCreate or by the handler. viewModel and disposables are read
 * in onCreate but not assigned here, so a caller must set both before the dialog is first shown.
 */
public final class BookInfoDialog extends Dialog {
  public BookInfoDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * Null until the first successful load. The click gates and the delete, index and detail
   * branches of the handler all read it.
   */
  public BookInfo bookInfo;

  public ShelfDialogViewModel viewModel;

  public TextView categoryText;

  public TextView chapterText;

  public ImageView coverImage;

  public AppCompatTextView deleteButton;

  public TextView introText;

  public TextView nameText;

  public AppCompatTextView viewDetailButton;

  public AppCompatTextView viewIndexButton;

  public TextView labelText;

  public View loadingView;

  public io.reactivex.disposables.CompositeDisposable disposables;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_book_info);
    View findViewById = findViewById(R.id.dialog_book_info_category);
    categoryText = (TextView)findViewById;
    chapterText = (TextView) findViewById(R.id.dialog_book_info_chapter);
    coverImage = (ImageView)findViewById(R.id.dialog_book_info_cover);
    ShadowLayout coverWrapper = (ShadowLayout) findViewById(R.id.dialog_book_info_cover_wrapper);
    deleteButton = (AppCompatTextView)findViewById(R.id.dialog_book_info_delete);
    introText = (TextView) findViewById(R.id.dialog_book_info_intro);
    nameText = (TextView) findViewById(R.id.dialog_book_info_name);
    viewDetailButton = (AppCompatTextView)findViewById(R.id.dialog_book_info_view_detail);
    viewIndexButton = (AppCompatTextView)findViewById(R.id.dialog_book_info_view_index);
    labelText = (TextView) findViewById(R.id.dialog_book_info_label);
    loadingView = findViewById(R.id.dialog_book_info_loading);
    setCanceledOnTouchOutside(true);
    View view = getWindow().getDecorView();
    // Both the window background and the decor view are cleared, so only the layout's own drawing
    // shows around the sheet.
    getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT));
    view.setBackgroundColor(Color.TRANSPARENT);
    // With bottom gravity, the dialog sits full-width along the bottom edge.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.BOTTOM);

    // Must be non-null here, or building the first subscription throws.
    ShelfDialogViewModel shelfDialogViewModel = this.viewModel;
    // Book data is read through hide(), so this dialog cannot push into the subject. Each item
    // reaches handler kind 1 on the scheduler from RxSchedulers.
    io.reactivex.disposables.Disposable disposable =
        new io.reactivex.internal.operators.observable.k_2(
            shelfDialogViewModel.getBookExtensionSubject().hide()
                .observeOn(RxSchedulers.getScheduler()),
            new BookInfoDialogHandler(this, 1), io.reactivex.internal.functions.Functions.emptyConsumer(),
            io.reactivex.internal.functions.Functions.EMPTY_ACTION).e();

    disposables.add(disposable);

    // Delete results from the view model go to handler kind 2, which reports them and closes the
    // dialog.
    disposables.add(
            new io.reactivex.internal.operators.observable.k_2(
                    androidx.work.impl.d_2.h(shelfDialogViewModel.getDeleteSubject(), shelfDialogViewModel.getDeleteSubject(), "hide(...)")
                            .observeOn(RxSchedulers.getScheduler()),
                    new BookInfoDialogHandler(this, 2), io.reactivex.internal.functions.Functions.emptyConsumer(),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION).e()
    );

    // Clicks are ignored until the book info has loaded.
    disposables.add(
            new io.reactivex.internal.operators.observable.k_2(
                    new n0_2(AppUtils.clicks(deleteButton), new BookInfoDialogHandler(this, 3), 2),
                    new BookInfoDialogHandler(this, 0), io.reactivex.internal.functions.Functions.emptyConsumer(),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION).e()
    );
    // Index-button clicks are tested by kind 4 and, once they pass, handled by kind 5.
    disposables.add(
            new io.reactivex.internal.operators.observable.k_2(
                    new n0_2(AppUtils.clicks(viewIndexButton), new BookInfoDialogHandler(this, 4), 2),
                    new BookInfoDialogHandler(this, 5), io.reactivex.internal.functions.Functions.emptyConsumer(),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION).e()
    );

    // Detail-button clicks are tested by kind 6 and handled by kind 7, which lands in the
    // handler's default branch.
    disposables.add(
            new io.reactivex.internal.operators.observable.k_2(
                    new n0_2(AppUtils.clicks(viewDetailButton), new BookInfoDialogHandler(this, 6), 2),
                    new BookInfoDialogHandler(this, 7), io.reactivex.internal.functions.Functions.emptyConsumer(),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION).e()
    );
  }
}

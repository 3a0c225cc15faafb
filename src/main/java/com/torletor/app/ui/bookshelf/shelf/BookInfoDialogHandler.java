/*
 * Carries out each reaction of BookInfoDialog. A single class is both the predicate that gates
 * button clicks and the consumer for every stream, and the kind fixed at construction selects the
 * code path. Kind 1 fills the dialog from a loaded BookInfo and stores it in dialog.bookInfo. The
 * gate then checks that field, and kinds 0, 2 and 5 and the default branch read it. Kind 0 starts
 * removing the book from the shelf through the view model's repository. Kind 2 takes the Boolean
 * from the delete subject, shows a notice and closes the dialog.
 */
package com.torletor.app.ui.bookshelf.shelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.credentials.v_2;
import androidx.work.f0_2;

import app.image.CoverTransformation;
import app.model.Book;
import app.model.BookInfo;

import com.facebook.appevents.i_2;
import com.facebook.appevents.l_2;
import com.google.android.gms.measurement.internal.x_2;
import com.evbetor.app.ui.bookdetail.BookDetailActivity;
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity;
import com.mirotro.academy.R;

import functions.RxConsumer;
import functions.RxPredicate;

import kotlin.Unit;

import io.reactivex.schedulers.Schedulers;

import sc.BookExtensionPair;
import sc.ErrorInfo;
import sc.ExtensionType;

import io.reactivex.Completable;

import util.StringUtils;

// One handler type serves every stream of the dialog; kind picks the branch.
public final class BookInfoDialogHandler
  implements RxConsumer, RxPredicate
{
  public final int kind;
  public final BookInfoDialog dialog;

  public BookInfoDialogHandler(BookInfoDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public boolean test(Object p0) {
    final Unit it = (Unit) p0;
    switch (kind) {
      case 3:
        return (dialog.bookInfo != null);
      case 4:
        return (dialog.bookInfo != null);
      default:
        return (dialog.bookInfo != null);
    }
  }

  @Override
  public void accept(Object p0)  {
    switch (kind) {
      case 0: {
        final Unit it = (Unit) p0;
        // Reached only through the click gate, so bookInfo is non-null here.
        int bookId = dialog.bookInfo.book.id;
        ShelfDialogViewModel viewModel = dialog.viewModel;
        Completable task = viewModel.getBookRepository().deleteSingleBookShelf(bookId).doOnComplete(new ViewModelCompleteAction(viewModel));
        DeleteBookErrorHandler onError = new DeleteBookErrorHandler(viewModel);
        // The delete runs on the io scheduler, and its disposable is owned by the view model
        // rather than the dialog. Completion and failure are handled by the doOn hooks, which is
        // why both subscribe callbacks are empty.
        viewModel.addDisposable(task.doOnError(onError::invoke).subscribeOn(Schedulers.io()).subscribe(() -> { }, e -> { }));
        return;
      }
      case 1: {
          final BookExtensionPair it2 = (BookExtensionPair)p0;
          final BookInfoDialog dialog = this.dialog;
          // The status type picks the path. ExtensionType with non-null data fills the views,
          // ErrorInfo shows a message, and any other status is ignored.
          Object loadState = it2.getStatus();
          if (loadState instanceof ExtensionType) {
            Object changePos = it2.getData();
            if (changePos != null) {
              BookInfo bookInfo = (BookInfo) changePos;
              // Stored before any view is touched, so the click gates open for this book.
              dialog.bookInfo = bookInfo;
              Book book = bookInfo.book;
              dialog.nameText.setText(StringUtils.convert(book.name));
              final TextView categoryText = dialog.categoryText;
              String string = bookInfo.bookRead.chapterTitle;
              // TextUtils.isEmpty treats null like an empty string. For example, a missing title
              // shows the no-progress hint, while a title such as "Chapter 3" is put into the
              // last-read format string.
              final boolean isEmpty = TextUtils.isEmpty(string);
              String chapterText = null;
              Object[] arrayOfObject = {book.cate, book.author};
              categoryText.setText(StringUtils.convert(String.format("%s %S", arrayOfObject)));
              if (isEmpty) {
                chapterText = dialog.getContext().getString(R.string.read_no_progress_hint);
              }
              else {
                Object[] format = new Object[1] ;
                format[0] = string;
                chapterText = String.format(dialog.getContext().getString(R.string.read_last_read), format );
              }

              dialog.chapterText.setText(StringUtils.convert(chapterText));
              dialog.introText.setText(StringUtils.convert(book.brief));
              dialog.coverImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
              // A null cover passes null to Glide, which then shows the error drawable, here the
              // same placeholder.
              com.bumptech.glide.Glide.with(dialog.getContext())
                      .load(book.cover == null ? null : book.cover.getVert())
                      .placeholder(R.drawable.place_holder_cover)
                      .error(R.drawable.place_holder_cover)
                      .transform(new CoverTransformation(dialog.getContext()))
                      .into(dialog.coverImage);
              if (dialog.getContext() != null) {
                dialog.deleteButton.setText(StringUtils.convert(dialog.getContext().getString(R.string.delete)));
                dialog.viewIndexButton.setText(StringUtils.convert(dialog.getContext().getString(R.string.button_text_show_catalog)));
                dialog.viewDetailButton.setText(StringUtils.convert(dialog.getContext().getString(R.string.book_detail)));
                dialog.deleteButton.setText(StringUtils.convert(dialog.getContext().getString(R.string.delete)));
                dialog.labelText.setText(StringUtils.convert(dialog.getContext().getString(R.string.label_intro_desc)));
              }

              // The loading view is hidden only after a successful fill, so it
              // stays up on an error.
              dialog.loadingView.setVisibility(View.GONE);
            }
          } else if (loadState instanceof ErrorInfo) {
            Context context = dialog.getContext();
            ErrorInfo error = (ErrorInfo) it2.getStatus();
            String errorText = l_2.m(context, error.message, error.code);
            i_2.u(dialog.getContext(), errorText);
          }

        return;
      }
      case 2: {
          Boolean result = (Boolean) p0;
          final BookInfoDialog dialog2 = this.dialog;
          // Only a true result shows the removal hint followed by the book name. The dialog closes
          // either way.
          if ((result).booleanValue()) {
            i_2.u(dialog2.getContext().getApplicationContext(), dialog2.getContext().getString(R.string.remove_shelf_hint) + dialog2.bookInfo.book.name);
            v_2.b0();
          }

          dialog2.dismiss();
          return;
      }
      case 5: {
          Unit it = (Unit)p0;
          // The name, author and id go to f0_2.u along with the chapter count turned into text,
          // for example 120 becomes "120". The dialog then closes.
          final Book book2 = dialog.bookInfo.book;
          int index = BookIndexActivity.DUMMY_INDEX;
          Context context = dialog.getContext();
          f0_2.u(context, book2.name, book2.author, book2.id, "" + book2.chapterCount);
          dialog.dismiss();
          return;
      }
      // Reached by kind 7 from the detail button. It passes the literal "popup" and the book id to
      // x_2.j, then closes the dialog.
      default: {
          Unit it = (Unit) p0;
          int detail = BookDetailActivity.DUMMY_DETAIL;
          x_2.j(dialog.getContext(), "popup", dialog.bookInfo.book.id);
          dialog.dismiss();
          return;
      }
    }
  }
}

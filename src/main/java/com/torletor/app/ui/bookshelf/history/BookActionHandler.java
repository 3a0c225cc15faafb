/*
 * A single handler class serves every step of the history dialog's click chains. Each instance
 * carries an actionType and reads the owning dialog's book. test only checks that a book is set.
 * apply returns the BookInfo for type 5 and the book id for every other type. accept performs the
 * final action for the type and then dismisses the dialog.
 */
package com.torletor.app.ui.bookshelf.history;

import androidx.work.f0_2;

import com.google.android.gms.measurement.internal.x_2;
import com.mirotro.academy.R;

import functions.ItemResultMapper;
import functions.RxConsumer;
import functions.RxFunction;
import functions.RxPredicate;

import app.model.Book;
import app.model.BookInfo;

public final class BookActionHandler implements RxFunction, ItemResultMapper, RxConsumer, RxPredicate {

    public final int actionType;
    public final BookInfoDialog dialog;

    public BookActionHandler(BookInfoDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public void accept(Object value) {

        BookInfoDialog dialog = this.dialog;
        switch (actionType) {
            // Type 2 is a no-op step in the delete chain, before type 3 runs.
            case 2:
                break;
            // Removes the single history entry with this id and passes a hint followed by the
            // book's name to a helper before closing.
            case 3: {
                Integer id = (Integer)value;

                dialog.bookSubject.deleteHistoryBooks( new int[]{id} );
                com.facebook.appevents.i_2.u(
                        dialog.getContext(),
                        dialog.getContext().getString( R.string.remove_read_log_hint )
                        +
                        dialog.book.book.name
                );
                dialog.dismiss();
                break;
            }
            case 6: {
                // The incoming value is cast but never read; every field passed on comes from
                // dialog.book, and chapterCount is turned into a String by concatenation.
                BookInfo book = (BookInfo)value;

                Book book2 = dialog.book.book;
                f0_2.u(
                        dialog.getContext(),
                        book2.name,
                        book2.subcategory,
                        book2.id,
                        "" + book2.chapterCount
                );
                dialog.dismiss();
                break;
            }
            // Covers type 9 from the detail chain and any other unlisted type, and passes "popup"
            // with the book id.
            default: {
                Integer bookId = (Integer)value;

                x_2.j(dialog.getContext(), "popup", bookId);
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Returns the BookInfo for 5, as the catalog chain needs. Any other type returns the id, and
     * an unset book throws here.
     */
    @Override
    public Object apply(Object obj) {

        BookInfoDialog dialog = this.dialog;
        switch (actionType) {
            case 5:
                return dialog.book;
            default:
                return dialog.book.book.id;
        }
    }

    @Override
    public boolean test(Object obj) {

        BookInfoDialog dialog = this.dialog;
        return dialog.book != null;
    }

}

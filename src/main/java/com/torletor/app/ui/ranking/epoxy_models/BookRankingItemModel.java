/*
 * Epoxy model for one ranked book row: chained setters hold a book, its rank, a click callback and
 * a visibility callback, and addTo insists on the book. Equality and hash decide whether Epoxy
 * rebinds. bind copies the values onto a BookRankingItem built in code; the diff-aware bind
 * touches only the values that changed, and the view's own bind() runs afterwards. Visibility
 * states 5 and 6 report the book id and rank to the visibility callback, and unbinding drops both
 * callbacks.
 */
package com.torletor.app.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import listener.RecommendListener;
import app.model.RankBook;

public final class BookRankingItemModel extends EpoxyModel<BookRankingItem> implements GeneratedModel<BookRankingItem> {
    /**
     * One bit per setter, in the order realPos 0, book 1, listener 2, visibleChangeListener 3;
     * only bit 1 is enforced, in addTo.
     */
    public final BitSet requiredFields = new BitSet(4);
    public RankBook book;
    public int realPos = 0;
    public Function2 listener = null;
    public RecommendListener visibleChangeListener = null;

    /**
     * Each setter marks its bit, then calls onMutation before writing so Epoxy's check can reject
     * a change to a model already added to a controller; returning this allows chaining.
     */
    public BookRankingItemModel realPos(int realPos) {
        requiredFields.set(0);
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public BookRankingItemModel book(RankBook book) {
        requiredFields.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public BookRankingItemModel listener(Function2<? super RankBook, ? super Integer, Unit> listener) {
        requiredFields.set(2);
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookRankingItemModel visibleChangeListener(RecommendListener visibleChangeListener) {
        requiredFields.set(3);
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }


    @Override
    public final void handlePostBind(final BookRankingItem object, final int position) {
        // The state check comes first, so the view's bind() runs only once the values have been
        // copied and found unchanged.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bind();
    }

    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final BookRankingItem object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void addTo(final EpoxyController epoxyController) {
        // The model is registered before the required check, so a missing book throws after it has
        // already been added.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    /**
     * Compares base Epoxy state, then realPos, then book by RankBook.equals (null equals only
     * null), then the callbacks; a false result is what makes Epoxy rebind the row.
     */
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final BookRankingItemModel bookRankingItemModel = (BookRankingItemModel)o;
        if (this.realPos != bookRankingItemModel.realPos) {
            return false;
        } else {
            if (this.book != null) {
                if (!this.book.equals(bookRankingItemModel.book)) {
                    return false;
                }
            } else if (bookRankingItemModel.book != null) {
                return false;
            }

            // Callbacks count only by null-ness, so two different non-null callbacks compare equal
            // and swapping one for another does not by itself trigger a rebind.
            if ((this.listener == null) != (bookRankingItemModel.listener == null)) {
                return false;
            } else {
                return (this.visibleChangeListener == null) == (bookRankingItemModel.visibleChangeListener == null);
            }
        }
    }

    @Override
    public final void bind(final BookRankingItem bookRankingItem) {
        bookRankingItem.setVisibleChangeListener(this.visibleChangeListener);
        bookRankingItem.book = this.book;
        bookRankingItem.setListener(this.listener);
        bookRankingItem.setRank(this.realPos);
    }

    @Override
    public final void bind(final BookRankingItem bookRankingItem, final EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof BookRankingItemModel)) {
            bookRankingItem.setVisibleChangeListener(this.visibleChangeListener);
            bookRankingItem.book = this.book;
            bookRankingItem.setListener(this.listener);
            bookRankingItem.setRank(this.realPos);
        } else {
            final BookRankingItemModel bookRankingItemModel = (BookRankingItemModel)epoxyModel;
            if ((this.visibleChangeListener == null) != (bookRankingItemModel.visibleChangeListener == null)) {
                bookRankingItem.setVisibleChangeListener(this.visibleChangeListener);
            }

            if (this.book != null) {
                if (!this.book.equals(bookRankingItemModel.book)) {
                    bookRankingItem.book = this.book;
                }
            } else if (bookRankingItemModel.book != null) {
                bookRankingItem.book = this.book;
            }

            if ((this.listener == null) != (bookRankingItemModel.listener == null)) {
                bookRankingItem.setListener(this.listener);
            }

            if (this.realPos != bookRankingItemModel.realPos) {
                bookRankingItem.setRank(this.realPos);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds super's hash with realPos, the book's hash, then 1 or 0 for each callback present,
        // in int arithmetic that wraps on overflow; e.g. super 0, realPos 2, no book, a listener
        // and no visibility callback: 2*31=62, 62*31+1=1923, 1923*31+0=59613.
        int hashCode = super.hashCode();
        hashCode = (hashCode * 28629151 + this.realPos) * 31;
        int hashCode2;
        if (this.book != null) {
            hashCode2 = this.book.hashCode();
        } else {
            hashCode2 = 0;
        }

        hashCode = (hashCode + hashCode2) * 31 + ((this.listener != null) ? 1 : 0);
        return hashCode * 31 + ((this.visibleChangeListener != null) ? 1 : 0);
    }

    @Override
    public final View buildView(final ViewGroup viewGroup) {
        // The view is built in code at full parent width with its height wrapping its content,
        // which is why getDefaultLayout refuses to give a layout id.
        final View view = new BookRankingItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(final int n, final int n2, final int n3) {
        // Returns the total span count it receives, so the row always fills a whole grid line;
        // e.g. 3 spans gives 3.
        return n;
    }

    @Override
    public final int getViewType() {
        // Returns 0 instead of a layout id, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final BookRankingItem bookRankingItem) {
        String name = bookRankingItem.getBook().getName();
        System.identityHashCode(bookRankingItem);
    }

    @Override
    public final String toString() {
        return "BookRankingItemModel_{realPos_Int=" + this.realPos + ", book_RankBook=" + this.book + "}" + super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(final int n, final BookRankingItem bookRankingItem) {
        switch (n) {
            case 0: {
                String name = bookRankingItem.getBook().getName();
                break;
            }
            case 1: {
                String name = bookRankingItem.getBook().getName();
                break;
            }
            case 2: {
                String name = bookRankingItem.getBook().getName();
                break;
            }
            case 3: {
                String name = bookRankingItem.getBook().getName();
                break;
            }
            case 4: {
                String name = bookRankingItem.getBook().getName();
                break;
            }
            case 5: {
                // State 5 passes the book id as a string, true and the view's rank position; the
                // callback is read from the view, where bind placed it, so after unbind it is null
                // and nothing is reported.
                RecommendListener visibleChangeListener = bookRankingItem.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(String.valueOf(bookRankingItem.getBook().getBookId()), true, bookRankingItem.getRankPosition());
                }

                String name = bookRankingItem.getBook().getName();
                break;
            }
            case 6: {
                RecommendListener visibleChangeListener = bookRankingItem.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    // State 6 makes the same report with false.
                    visibleChangeListener.invoke(String.valueOf(bookRankingItem.getBook().getBookId()), false, bookRankingItem.getRankPosition());
                }

                String name = bookRankingItem.getBook().getName();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void unbind(final BookRankingItem bookRankingItem) {
        // Clearing both callbacks keeps a recycled view from calling the old row's handlers; book
        // and rank stay on the view until the next bind overwrites them.
        bookRankingItem.setListener(null);
        bookRankingItem.setVisibleChangeListener(null);
    }
}

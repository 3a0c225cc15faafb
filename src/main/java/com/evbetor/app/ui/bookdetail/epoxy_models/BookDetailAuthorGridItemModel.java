/*
 * Describes one BookDetailAuthorGridItem row for an Epoxy controller. Each setter records its
 * value and marks it in setFlags, and addTo rejects a model whose book was never set. bind pushes
 * the book and listener onto a view built in code, and handlePostBind then calls bindBook. equals
 * and hashCode cover realPosition and book, but count the listener only by whether it is set;
 * unbind clears it.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.SearchBook;

import kotlin.jvm.functions.Function1;

public final class BookDetailAuthorGridItemModel extends EpoxyModel
        implements GeneratedModel {
    
    public BookDetailAuthorGridItemModel() {
        realPosition = 0;
        listener = null;
    }
    
    /**
     * Bit 0 marks realPosition, bit 1 book and bit 2 listener as set; only bit 1 is checked, in
     * addTo.
     */
    public final BitSet setFlags = new BitSet(3);
    
    public SearchBook book;
    
    public int realPosition;
    
    public Function1 listener;

    @Override
    public final void handlePostBind(Object obj, int i) {
        BookDetailAuthorGridItem bookDetailAuthorGridItem = (BookDetailAuthorGridItem) obj;
        // Checks that the model still matches the state it had when added; bindBook runs after
        // bind has already placed the book and listener on the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookDetailAuthorGridItem.bindBook();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        BookDetailAuthorGridItem bookDetailAuthorGridItem = (BookDetailAuthorGridItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Checks whether the setter was called, not the value, so a model that never called book()
        // throws here while book(null) passes.
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookDetailAuthorGridItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookDetailAuthorGridItemModel bookDetailAuthorGridItemModel =
                (BookDetailAuthorGridItemModel) obj;
        if (realPosition != bookDetailAuthorGridItemModel.realPosition) {
            return false;
        }
        SearchBook searchBook = book;
        if (searchBook == null ? bookDetailAuthorGridItemModel.book != null :
                !searchBook.equals(bookDetailAuthorGridItemModel.book)) {
            return false;
        }
        // True when both listeners are null or both are set, so two different non-null listeners
        // count as equal.
        return (listener == null ? 1 : 0) == (
                bookDetailAuthorGridItemModel.listener != null ? 0 : 1);
    }

    @Override
    public final void bind(Object obj) {
        BookDetailAuthorGridItem bookDetailAuthorGridItem = (BookDetailAuthorGridItem) obj;
        // realPosition takes part in equals and hashCode but is never passed to the view.
        bookDetailAuthorGridItem.book = book;
        bookDetailAuthorGridItem.setListener(listener);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        BookDetailAuthorGridItem bookDetailAuthorGridItem = (BookDetailAuthorGridItem) obj;
        // A previous model of another class gives nothing to diff against, so both fields are
        // pushed.
        if (!(epoxyModel instanceof BookDetailAuthorGridItemModel)) {
            bookDetailAuthorGridItem.book = book;
            bookDetailAuthorGridItem.setListener(listener);
            return;
        }
        BookDetailAuthorGridItemModel bookDetailAuthorGridItemModel =
                (BookDetailAuthorGridItemModel) epoxyModel;
        SearchBook searchBook = book;
        if (searchBook == null ? bookDetailAuthorGridItemModel.book != null :
                !searchBook.equals(bookDetailAuthorGridItemModel.book)) {
            bookDetailAuthorGridItem.book = book;
        }
        Function1 function1 = listener;
        // The listener is pushed only when its nullness differs from the previous model's,
        // matching equals; a change from one non-null listener to another is not pushed here.
        if ((function1 == null) != (bookDetailAuthorGridItemModel.listener == null)) {
            bookDetailAuthorGridItem.setListener(function1);
        }
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 0, realPosition 2, a null book and a set listener give ((0 + 2)
        // * 31 + 0) * 31 + 1 = 1923; larger values wrap silently on int overflow.
        return (((((super.hashCode() * 28629151) + realPosition) * 31) +
                (book != null ? book.hashCode() : 0)) * 31) + (listener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        BookDetailAuthorGridItem bookDetailAuthorGridItem =
                new BookDetailAuthorGridItem(viewGroup.getContext());
        bookDetailAuthorGridItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookDetailAuthorGridItem;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource is used; buildView creates the view in code, and getViewType returns
        // 0 instead of a layout id.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which Epoxy passes as the total span count, so the row spans
        // the full grid width.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        BookDetailAuthorGridItem bookDetailAuthorGridItem = (BookDetailAuthorGridItem) obj;
        // Forwards every visibility change to the view's traceRoot, whatever the visible fractions
        // and sizes are.
        bookDetailAuthorGridItem.traceRoot();
    }

    public final String toString() {
        // The listener is left out of the text.
        return "BookDetailAuthorGridItemModel_{realPos_Int=" +
                realPosition +
                ", book_SearchBook=" +
                book +
                "}" +
                super.toString();
    }

    @Override(
    )
    public final void onVisibilityStateChanged(int i, Object obj) {
        ((BookDetailAuthorGridItem) obj).onVisibilityStateChanged(i);
    }

    @Override
    public final void unbind(Object obj) {
        BookDetailAuthorGridItem bookDetailAuthorGridItem = (BookDetailAuthorGridItem) obj;
        // Clearing the listener stops a recycled view from keeping this model's callback.
        bookDetailAuthorGridItem.setListener(null);
    }

    public BookDetailAuthorGridItemModel book(SearchBook book) {
        // Each setter marks its flag and calls onMutation before it assigns the field, so Epoxy's
        // base class sees each change.
        setFlags.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public BookDetailAuthorGridItemModel realPosition(int realPosition) {
        setFlags.set(0);
        onMutation();
        this.realPosition = realPosition;
        return this;
    }

    public BookDetailAuthorGridItemModel listener(Function1<? super SearchBook, kotlin.Unit> listener) {
        setFlags.set(2);
        onMutation();
        this.listener = listener;
        return this;
    }
}

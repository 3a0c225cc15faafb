/*
 * Describes one book row of a genre list for an Epoxy controller and copies its state onto a
 * BookGenreListItem that it builds in code. Callers fill in the book and two optional listeners
 * through the chained setters, and each setter marks a bit in setFlags. addTo then rejects any
 * model whose book was never set. Epoxy runs handlePreBind, then one of the bind methods, then
 * handlePostBind, which asks the view to bind the book. equals and hashCode decide whether a row
 * needs rebinding, and visibility callbacks are passed straight to the view.
 */
package com.torletor.app.ui.genre.more;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import listener.RecommendListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookGenreListItemModel extends EpoxyModel<BookGenreListItem> implements GeneratedModel<BookGenreListItem> {
    /**
     * Bit 0 marks listener, bit 1 book and bit 2 visibleChangeListener as set. Only bit 1 is ever
     * read, in addTo.
     */
    @NonNull
    public final BitSet setFlags = new BitSet(4);
    public Function1 listener = null;
    public @Nullable SearchBook book;
    @Nullable
    public RecommendListener visibleChangeListener = null;

    public BookGenreListItemModel searchBook(SearchBook book) {
        // addTo checks this flag and not the value, so searchBook(null) still counts as set.
        setFlags.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public BookGenreListItemModel listener(Function1<? super SearchBook, Unit> listener) {
        setFlags.set(0);
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookGenreListItemModel visibleChangeListener(RecommendListener visibleChangeListener) {
        setFlags.set(2);
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public final void handlePostBind(@NonNull BookGenreListItem o, int i) {
        BookGenreListItem view = o;
        // Runs after bind has copied the fields to the view, so bindBook sees the new book and
        // listeners.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        view.bindBook();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookGenreListItemModel)) return false;
        if (!super.equals(o)) return false;
        BookGenreListItemModel that = (BookGenreListItemModel) o;
        // Book compares by value, but listeners count only as set or unset. Two models with
        // different non-null listeners are therefore equal, and swapping one for another does not
        // by itself cause a rebind.
        if (book != null ? !book.equals(that.book) : that.book != null)
            return false;
        if ((this.listener == null) != (that.listener == null)) return false;
        if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null))
            return false;
        return true;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, @NonNull BookGenreListItem o, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // super.addTo has already run when this throws, and only the flag is tested, so a null
        // book passes.
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final int getSpanSize(int i, int i1, int i2) {
        // Returns the total span count Epoxy passes first, so the row fills a whole grid line.
        return i;
    }

    @Override
    public final void bind(@NonNull BookGenreListItem o) {
        BookGenreListItem view = o;
        view.setVisibleChangeListener(visibleChangeListener);
        // Written straight into the view's field with no setter; handlePostBind follows with
        // bindBook.
        view.book = book;
        view.setListener(listener);
    }

    @Override
    public final void bind(@NonNull BookGenreListItem o, @NonNull EpoxyModel<?> previousModel) {
        BookGenreListItem view = o;
        // A previous model of another class gives nothing to compare, so every field is copied.
        if (!(previousModel instanceof BookGenreListItemModel)) {
            view.setVisibleChangeListener(visibleChangeListener);
            view.book = book;
            view.setListener(listener);
            return;
        }
        BookGenreListItemModel that = (BookGenreListItemModel) previousModel;
        // Each field is pushed only when it differs by the same tests as equals. A non-null
        // listener replaced by another non-null one is not pushed again.
        if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null))
            view.setVisibleChangeListener(visibleChangeListener);
        if (book != null ? !book.equals(that.book) : that.book != null)
            view.book = book;
        if ((this.listener == null) != (that.listener == null)) view.setListener(listener);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Hashes exactly the fields equals compares, with listeners counted as 1 or 0, so equal
        // models hash alike. Int overflow wraps silently.
        result = 887503681 * result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final void unbind(@NonNull BookGenreListItem o) {
        BookGenreListItem view = o;
        // Drops both listener references when the view is released. The book stays on the view
        // until the next bind.
        view.setListener(null);
        view.setVisibleChangeListener(null);
    }

    @Override
    public final void onVisibilityChanged(float visibleWidth, float visibleHeight, int totalWidth, int totalHeight, @NonNull BookGenreListItem o) {
        BookGenreListItem view = o;
        view.dumpBinding();
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, @NonNull BookGenreListItem o) {
        o.handleAction(visibilityState);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @NonNull
    @Override
    public final View buildView(ViewGroup viewGroup) {
        // Built in code with full width and content height, which is why getDefaultLayout throws
        // instead of naming a layout.
        BookGenreListItem view = new BookGenreListItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @NonNull
    @Override
    public final String toString() {
        return "BookGenreListItemModel_{" +
            "realPos_Int=0" +
            ", book_SearchBook=" + book +
            "}" + super.toString();
    }
}

/*
 * Describes one BookDetailCatalogItem row for an Epoxy controller, with a required book and an
 * optional catalogListener. Setters mark setFlags, and addTo throws when the book was never set.
 * bind pushes the listener and book onto a view built in code, and handlePostBind then calls
 * onBind. equals and hashCode count the listener only by whether it is set; unbind clears it.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import model.Book;

import kotlin.jvm.functions.Function0;

public final class BookDetailCatalogItemModel extends EpoxyModel
        implements GeneratedModel {
    
    public BookDetailCatalogItemModel() {
        catalogListener = null;
    }
    
    /**
     * Bit 0 marks book and bit 1 marks catalogListener as set; only bit 0 is checked, in addTo.
     */
    public final BitSet setFlags = new BitSet(2);
    
    public Book book;
    
    public Function0 catalogListener;

    @Override
    public final void handlePostBind(Object obj, int i) {
        BookDetailCatalogItem bookDetailCatalogItem = (BookDetailCatalogItem) obj;
        // Runs after bind, so onBind sees the book and listener already placed on the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookDetailCatalogItem.onBind();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        BookDetailCatalogItem bookDetailCatalogItem = (BookDetailCatalogItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Tests whether the setter was called, so book(null) passes, while a model that never
        // called book() throws.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookDetailCatalogItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookDetailCatalogItemModel bookDetailCatalogItemModel =
                (BookDetailCatalogItemModel) obj;
        Book book = this.book;
        if (book == null ? bookDetailCatalogItemModel.book != null :
                !book.equals(bookDetailCatalogItemModel.book)) {
            return false;
        }
        // True when both listeners are null or both are set; which function is set does not
        // matter.
        return (catalogListener == null ? 1 : 0) == (
                bookDetailCatalogItemModel.catalogListener != null ? 0 : 1);
    }

    @Override
    public final void bind(Object obj) {
        BookDetailCatalogItem bookDetailCatalogItem = (BookDetailCatalogItem) obj;
        bookDetailCatalogItem.setCatalogListener(catalogListener);
        bookDetailCatalogItem.book = book;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        BookDetailCatalogItem bookDetailCatalogItem = (BookDetailCatalogItem) obj;
        // A previous model of another class cannot be diffed, so both fields are pushed.
        if (!(epoxyModel instanceof BookDetailCatalogItemModel)) {
            bookDetailCatalogItem.setCatalogListener(catalogListener);
            bookDetailCatalogItem.book = book;
            return;
        }
        BookDetailCatalogItemModel bookDetailCatalogItemModel =
                (BookDetailCatalogItemModel) epoxyModel;
        Function0 function0 = catalogListener;
        // The listener is pushed only when its nullness changes, in line with equals; one non-null
        // listener replacing another is not pushed here.
        if ((function0 == null) != (bookDetailCatalogItemModel.catalogListener == null)) {
            bookDetailCatalogItem.setCatalogListener(function0);
        }
        Book book = this.book;
        if (book == null ? bookDetailCatalogItemModel.book != null :
                !book.equals(bookDetailCatalogItemModel.book)) {
            bookDetailCatalogItem.book = this.book;
        }
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 0, a book hash of 5 and a set listener give (0 + 5) * 31 + 1 =
        // 156.
        return (((super.hashCode() * 28629151) + (book != null ? book.hashCode() : 0)) *
                31) + (catalogListener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        BookDetailCatalogItem bookDetailCatalogItem =
                new BookDetailCatalogItem(viewGroup.getContext());
        bookDetailCatalogItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookDetailCatalogItem;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource is used; buildView supplies the view, and getViewType returns 0
        // instead of a layout id.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which Epoxy passes as the total span count, so the row fills
        // the whole grid width.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        BookDetailCatalogItem bookDetailCatalogItem = (BookDetailCatalogItem) obj;

    }

    public final String toString() {
        // Only the book is shown; the listener is left out.
        return "BookDetailCatalogItemModel_{book_Book=" + book + "}" + super.toString();
    }

    @Override(
    )
    public final void onVisibilityStateChanged(int i, Object obj) {
        BookDetailCatalogItem bookDetailCatalogItem = (BookDetailCatalogItem) obj;
    }

    @Override
    public final void unbind(Object obj) {
        ((BookDetailCatalogItem) obj).setCatalogListener(null);
    }

    public BookDetailCatalogItemModel book(Book book) {
        setFlags.set(0);
        // Each setter marks its flag and calls onMutation before it assigns the field.
        onMutation();
        this.book = book;
        return this;
    }

    public BookDetailCatalogItemModel catalogListener(Function0 catalogListener) {
        setFlags.set(1);
        onMutation();
        this.catalogListener = catalogListener;
        return this;
    }
}

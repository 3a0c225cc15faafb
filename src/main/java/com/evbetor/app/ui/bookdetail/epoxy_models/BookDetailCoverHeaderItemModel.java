/*
 * Describes the BookDetailCoverHeaderItem row for an Epoxy controller, with a required book and
 * optional reward, praise and share callbacks. Setters mark setFlags, and addTo throws when the
 * book was never set. bind pushes all four values onto a view built in code, and handlePostBind
 * then calls bindHeader. equals and hashCode count each callback only by whether it is set; unbind
 * clears all three.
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

public final class BookDetailCoverHeaderItemModel extends EpoxyModel
        implements GeneratedModel {
    
    public BookDetailCoverHeaderItemModel() {
        rewardListener = null;
        praiseListener = null;
        shareListener = null;
    }
    
    /**
     * Bit 0 marks book, bit 1 praiseListener, bit 2 rewardListener and bit 3 shareListener; only
     * bit 0 is checked, in addTo.
     */
    public final BitSet setFlags = new BitSet(4);
    
    public Book book;
    
    public Function0 praiseListener;
    
    public Function0 rewardListener;
    
    public Function0 shareListener;

    @Override
    public final void handlePostBind(Object obj, int i) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem = (BookDetailCoverHeaderItem) obj;
        // Runs after bind, so bindHeader sees the book and all three callbacks already on the
        // view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookDetailCoverHeaderItem.bindHeader();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem = (BookDetailCoverHeaderItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Tests whether the setter was called, not the value, so book(null) passes, while a model
        // that never called book() throws.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookDetailCoverHeaderItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookDetailCoverHeaderItemModel bookDetailCoverHeaderItemModel =
                (BookDetailCoverHeaderItemModel) obj;
        Book book = this.book;
        if (book == null ? bookDetailCoverHeaderItemModel.book != null :
                !book.equals(bookDetailCoverHeaderItemModel.book)) {
            return false;
        }
        // Each callback is compared only by whether it is null, so two models with different
        // non-null listeners are equal if their book is equal.
        if ((rewardListener == null) !=
                (bookDetailCoverHeaderItemModel.rewardListener == null)) {
            return false;
        }
        if ((praiseListener == null) !=
                (bookDetailCoverHeaderItemModel.praiseListener == null)) {
            return false;
        }
        return (shareListener == null ? 1 : 0) == (
                bookDetailCoverHeaderItemModel.shareListener != null ? 0 : 1);
    }

    @Override
    public final void bind(Object obj) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem = (BookDetailCoverHeaderItem) obj;
        bookDetailCoverHeaderItem.setShareListener(shareListener);
        bookDetailCoverHeaderItem.setRewardListener(rewardListener);
        bookDetailCoverHeaderItem.setPraiseListener(praiseListener);
        bookDetailCoverHeaderItem.book = book;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem = (BookDetailCoverHeaderItem) obj;
        // A previous model of another class cannot be diffed, so all four values are pushed.
        if (!(epoxyModel instanceof BookDetailCoverHeaderItemModel)) {
            bookDetailCoverHeaderItem.setShareListener(shareListener);
            bookDetailCoverHeaderItem.setRewardListener(rewardListener);
            bookDetailCoverHeaderItem.setPraiseListener(praiseListener);
            bookDetailCoverHeaderItem.book = book;
            return;
        }
        BookDetailCoverHeaderItemModel bookDetailCoverHeaderItemModel =
                (BookDetailCoverHeaderItemModel) epoxyModel;
        Function0 function0 = shareListener;
        boolean did = function0 == null;
        // Each callback is pushed only when its nullness differs from the previous model's;
        // swapping one non-null function for another pushes nothing here.
        if (did != (bookDetailCoverHeaderItemModel.shareListener == null)) {
            bookDetailCoverHeaderItem.setShareListener(function0);
        }
        Function0 function02 = rewardListener;
        boolean did2 = function02 == null;
        if (did2 != (bookDetailCoverHeaderItemModel.rewardListener == null)) {
            bookDetailCoverHeaderItem.setRewardListener(function02);
        }
        Function0 function03 = praiseListener;
        boolean did3 = function03 == null;
        if (did3 != (bookDetailCoverHeaderItemModel.praiseListener == null)) {
            bookDetailCoverHeaderItem.setPraiseListener(function03);
        }
        Book book = this.book;
        // The book is pushed only when it differs by equals, or when exactly one side is null.
        if (book == null ? bookDetailCoverHeaderItemModel.book != null :
                !book.equals(bookDetailCoverHeaderItemModel.book)) {
            bookDetailCoverHeaderItem.book = this.book;
        }
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 0, a book hash of 5, reward set, praise null and share set give
        // ((5 * 31 + 1) * 31 + 0) * 31 + 1 = 149917; the fold order is book, reward, praise,
        // share.
        return (((((((super.hashCode() * 28629151) + (book != null ? book.hashCode() : 0)) *
                31) + (rewardListener != null ? 1 : 0)) * 31) +
                (praiseListener != null ? 1 : 0)) * 31) + (shareListener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem =
                new BookDetailCoverHeaderItem(viewGroup.getContext());
        bookDetailCoverHeaderItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bookDetailCoverHeaderItem;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource is used; buildView supplies the view, and getViewType returns 0 in
        // place of a layout id.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which Epoxy passes as the total span count, so the header
        // spans the full grid width.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem = (BookDetailCoverHeaderItem) obj;

    }

    public final String toString() {
        // Only the book appears; the three callbacks are left out.
        return "BookDetailCoverHeaderItemModel_{book_Book=" + book + "}" + super.toString();
    }

    @Override(
    )
    public final void onVisibilityStateChanged(int i, Object obj) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem = (BookDetailCoverHeaderItem) obj;
    }

    @Override
    public final void unbind(Object obj) {
        BookDetailCoverHeaderItem bookDetailCoverHeaderItem = (BookDetailCoverHeaderItem) obj;
        // All three callbacks are cleared so a recycled view keeps none of this model's functions.
        bookDetailCoverHeaderItem.setRewardListener(null);
        bookDetailCoverHeaderItem.setPraiseListener(null);
        bookDetailCoverHeaderItem.setShareListener(null);
    }

    public BookDetailCoverHeaderItemModel book(Book book) {
        // Each setter marks its flag and calls onMutation before it assigns the field, and returns
        // this so calls can be chained.
        setFlags.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public BookDetailCoverHeaderItemModel praiseListener(Function0 praiseListener) {
        setFlags.set(1);
        onMutation();
        this.praiseListener = praiseListener;
        return this;
    }

    public BookDetailCoverHeaderItemModel rewardListener(Function0 rewardListener) {
        setFlags.set(2);
        onMutation();
        this.rewardListener = rewardListener;
        return this;
    }

    public BookDetailCoverHeaderItemModel shareListener(Function0 shareListener) {
        setFlags.set(3);
        onMutation();
        this.shareListener = shareListener;
        return this;
    }
}

/*
 * Epoxy model for a ranking title header: callers set a RankingTitle, which addTo requires, and an
 * optional callback taking a View. Equality and hash decide rebinding, and bind copies both values
 * onto a BookRankingTitleItem built in code. Once the values are copied, the view's bind() runs;
 * unbinding removes the callback, and the model ignores visibility events.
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
import kotlin.jvm.functions.Function1;

import app.model.RankingTitle;

public final class BookRankingTitleItemModel extends EpoxyModel<BookRankingTitleItem> implements GeneratedModel<BookRankingTitleItem> {
    /**
     * Bit 0 marks rankingTitle and bit 1 the listener; addTo enforces only bit 0.
     */
    public final BitSet requiredFields = new BitSet(2);
    public RankingTitle rankingTitle;
    public Function1 listener = null;

    /**
     * Setters mark their bit and call onMutation before writing, so a model already added to a
     * controller cannot be changed silently.
     */
    public BookRankingTitleItemModel rankingTitle(RankingTitle rankingTitle) {
        requiredFields.set(0);
        onMutation();
        this.rankingTitle = rankingTitle;
        return this;
    }

    public BookRankingTitleItemModel listener(Function1<? super View, Unit> listener) {
        requiredFields.set(1);
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void handlePostBind(final BookRankingTitleItem object, final int position) {
        // Checks that the model was not changed during binding before the view's bind() uses the
        // fields just copied.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bind();
    }

    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final BookRankingTitleItem object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void addTo(final EpoxyController epoxyController) {
        // Registration happens before the required check, so a model lacking rankingTitle is added
        // and then throws.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for rankingTitle");
        }
    }

    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final BookRankingTitleItemModel bookRankingTitleItemModel = (BookRankingTitleItemModel)o;
        if (this.rankingTitle != null) {
            if (!this.rankingTitle.equals(bookRankingTitleItemModel.rankingTitle)) {
                return false;
            }
        } else if (bookRankingTitleItemModel.rankingTitle != null) {
            return false;
        }

        // The listener counts only by null-ness: any two non-null callbacks compare equal.
        return (this.listener == null) == (bookRankingTitleItemModel.listener == null);
    }

    @Override
    public final void bind(final BookRankingTitleItem bookRankingTitleItem) {
        bookRankingTitleItem.setListener(this.listener);
        bookRankingTitleItem.rankingTitle = this.rankingTitle;
    }

    @Override
    public final void bind(final BookRankingTitleItem bookRankingTitleItem, final EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof BookRankingTitleItemModel)) {
            bookRankingTitleItem.setListener(this.listener);
            bookRankingTitleItem.rankingTitle = this.rankingTitle;
        } else {
            final BookRankingTitleItemModel bookRankingTitleItemModel = (BookRankingTitleItemModel)epoxyModel;
            if ((this.listener == null) != (bookRankingTitleItemModel.listener == null)) {
                bookRankingTitleItem.setListener(this.listener);
            }

            if (this.rankingTitle != null) {
                if (!this.rankingTitle.equals(bookRankingTitleItemModel.rankingTitle)) {
                    bookRankingTitleItem.rankingTitle = this.rankingTitle;
                }
            } else if (bookRankingTitleItemModel.rankingTitle != null) {
                bookRankingTitleItem.rankingTitle = this.rankingTitle;
            }
        }
    }

    @Override
    public final int hashCode() {
        // e.g. super hash 1, no title and a listener: 1*28629151=28629151, plus 0, times 31 =
        // 887503681, plus 1 = 887503682; larger values wrap in int arithmetic.
        final int hashCode = super.hashCode() * 28629151;
        int hashCode2;
        if (this.rankingTitle != null) {
            hashCode2 = this.rankingTitle.hashCode();
        } else {
            hashCode2 = 0;
        }

        return (hashCode + hashCode2) * 31 + ((this.listener != null) ? 1 : 0);
    }

    @Override
    public final View buildView(final ViewGroup viewGroup) {
        // Created in code at full parent width with wrapped height, matching the refusal in
        // getDefaultLayout.
        final View view = new BookRankingTitleItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(final int n, final int n2, final int n3) {
        // Spans every column it is offered, making the header a full-width row.
        return n;
    }

    @Override
    public final int getViewType() {
        // Returns 0 instead of a layout id, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final BookRankingTitleItem bookRankingTitleItem) {
    }

    @Override
    public final String toString() {
        return "BookRankingTitleItemModel_{rankingTitle_RankingTitle=" + this.rankingTitle + "}" + super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(final int n, final BookRankingTitleItem bookRankingTitleItem) {
    }

    @Override
    public final void unbind(final BookRankingTitleItem bookRankingTitleItem) {
        // Only the callback is cleared; rankingTitle stays on the view until the next bind
        // replaces it.
        bookRankingTitleItem.setListener(null);
    }
}

package com.torletor.app.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.v_2;

import java.util.BitSet;

import app.model.Genre;

import kotlin.jvm.functions.Function1;

/**
 * Binds a Genre, section, position and click listener to a GenreNewItem view that is built in code
 * rather than inflated.
 */
public final class GenreNewItemModel extends c0_2 implements m0_2 {
    /**
     * Only bit 2 is read, in c; it must be set before the model is added, or c throws.
     */
    public final BitSet setFlags = new BitSet(4);
    public int realPos;
    public int section;
    public Function1 listener;
    public Genre genre;

    @Override
    public final void g(Object object) {
        GenreNewItem item = (GenreNewItem) object;
        item.genre = genre;
        item.setListener(listener);
        item.section = section;
        item.realPos = realPos;
    }


    /**
     * Binds only the values that differ from the previous model.
     */
    @Override
    public final void h(Object object, c0_2 previousModel) {
        GenreNewItem item = (GenreNewItem) object;

        // A previous model of another type offers nothing to compare, so every field is bound.
        if (!(previousModel instanceof GenreNewItemModel)) {
            item.genre = genre;
            item.setListener(listener);
            item.section = section;
            item.realPos = realPos;
            return;
        }
        GenreNewItemModel that = (GenreNewItemModel) previousModel;
        if ((genre != null ? !genre.equals(that.genre) : that.genre != null)) {
            item.genre = genre;
        }
        // Listeners are compared only by being null or not, so one non-null listener replacing
        // another is not rebound here.
        if (((listener == null) != (that.listener == null))) {
            item.setListener(listener);
        }
        if (section != that.section) {
            item.section = section;
        }
        if (realPos != that.realPos) {
            item.realPos = realPos;
        }
    }

    @Override
    public final void a(int position, Object object) {
        GenreNewItem item = (GenreNewItem) object;
        y(position, "The model was changed during the bind call.");
        // Runs after all fields have been set on the view.
        item.afterPropsSet();
    }

    @Override
    public final void b(int position, Object object) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    /**
     * The listener is cleared so the recycled view keeps no reference to it.
     */
    @Override
    public final void x(Object object) {
        ((GenreNewItem) object).setListener(null);
    }

    @Override
    public final View j(ViewGroup parent) {
        View view = new GenreNewItem(parent.getContext());
        // MATCH_PARENT width lets the item fill the row it spans.
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void c(v_2 controller) {
        controller.addInternal(this);
        d(controller);
        // The model is already added to the controller when a missing genre causes the throw.
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for genre");
        }
    }


    @Override
    public final int k() {
        // Views come only from j, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void u(int visibilityState, Object object) {
    }

    @Override
    public final void t(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final int l(int totalSpanCount, int position, int itemCount) {
        // Always takes the full span count, so each item fills a whole row.
        return totalSpanCount;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GenreNewItemModel)) return false;
        if (!super.equals(o)) return false;
        GenreNewItemModel that = (GenreNewItemModel) o;
        if (realPos != that.realPos) {
            return false;
        }
        if (section != that.section) {
            return false;
        }
        if ((genre != null ? !genre.equals(that.genre) : that.genre != null)) {
            return false;
        }
        // Listener equality matches h and hashCode: only whether a listener is present counts.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + realPos;
        result = 31 * result + section;
        result = 31 * result + (genre != null ? genre.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "GenreNewItemModel_{" +
                "realPos_Int=" + realPos +
                ", section_Int=" + section +
                ", genre_NewGenreItem=" + genre +
                "}" + super.toString();
    }
}

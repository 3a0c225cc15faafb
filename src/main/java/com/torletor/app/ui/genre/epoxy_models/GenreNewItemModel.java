/*
 * An Epoxy model that builds a full-width GenreNewItem view in code and copies its genre,
 * listener, section and realPos onto it. When it rebinds after a model of the same type, only the
 * changed values are written, and then handlePostBind calls the view's own bind. equals, hashCode
 * and the partial bind agree: the listener counts only by whether it is null, and the other three
 * fields count by value.
 */
package com.torletor.app.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.Genre;

import kotlin.jvm.functions.Function1;

public final class GenreNewItemModel extends EpoxyModel<GenreNewItem> implements GeneratedModel<GenreNewItem> {
    /**
     * Only bit 2 is read, in addTo; it must be set before the model is added, or addTo throws.
     */
    public final BitSet setFlags = new BitSet(4);
    public int realPos;
    public int section;
    public Function1 listener;
    public Genre genre;

    @Override
    public final void bind(GenreNewItem object) {
        GenreNewItem item = object;
        item.genre = genre;
        item.setListener(listener);
        item.setSection(section);
        item.setRealPos(realPos);
    }


    /**
     * Binds only the values that differ from the previous model.
     */
    @Override
    public final void bind(GenreNewItem object, EpoxyModel<?> previousModel) {
        GenreNewItem item = object;

        // A first bind, or a previous model of another class, gives nothing to compare against, so
        // every field is written.
        if (!(previousModel instanceof GenreNewItemModel)) {
            item.genre = genre;
            item.setListener(listener);
            item.setSection(section);
            item.setRealPos(realPos);
            return;
        }
        GenreNewItemModel that = (GenreNewItemModel) previousModel;
        // Null-safe comparison: two null genres count as equal, and one null with one non-null
        // counts as a change.
        if ((genre != null ? !genre.equals(that.genre) : that.genre != null)) {
            item.genre = genre;
        }
        // The listener is rebound only when it changes between null and non-null.
        if (((listener == null) != (that.listener == null))) {
            item.setListener(listener);
        }
        if (section != that.section) {
            item.setSection(section);
        }
        if (realPos != that.realPos) {
            item.setRealPos(realPos);
        }
    }

    @Override
    public final void handlePostBind(GenreNewItem object, int position) {
        GenreNewItem item = object;
        // This check runs after the fields are copied and before the view's own bind, so a change
        // made while binding is reported with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bind();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, GenreNewItem object, int position) {
        // This earlier check catches changes made after addTo but before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(GenreNewItem object) {
        // Clearing the listener stops a recycled view from calling back into a model it no longer
        // shows.
        object.setListener(null);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view is created in code; it matches the parent's width and wraps its height.
        View view = new GenreNewItem(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added and validated before the genre flag is checked, so a missing genre
        // throws only after the add has already run.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for genre");
        }
    }


    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, GenreNewItem object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GenreNewItem object) {
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item fill a whole row of a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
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
        // Listener equality matches bind and hashCode: only whether a listener is present counts.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + realPos;
        result = 31 * result + section;
        result = 31 * result + (genre != null ? genre.hashCode() : 0);
        // The listener adds 1 if present and 0 if not, so models that differ only in which
        // non-null listener they hold hash the same, as equals requires.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The listener is left out of the text.
        return "GenreNewItemModel_{" +
                "realPos_Int=" + realPos +
                ", section_Int=" + section +
                ", genre_NewGenreItem=" + genre +
                "}" + super.toString();
    }
}

/*
 * Holds the state of one book notification row for an Epoxy controller: a message, a sameDay flag
 * and five callbacks. bind copies that state onto a NotificationBookItem created in code. Epoxy
 * runs handlePreBind, a bind method and then handlePostBind, and the last of these asks the view
 * to bind once all fields are set. When the previous model has the same type, bind sends only the
 * changed fields. equals and hashCode drive the rebind decision, and visibility states are
 * forwarded to the view's two visibility listeners together with its message.
 */
package com.torletor.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.model.DlMessage;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationBookItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * addTo reads only bit 1, which stands for message. Bits are set outside this class and must
     * be set before the model is added.
     */
    public final BitSet setFlags = new BitSet(7);
    /**
     * Optional: false unless set, and addTo does not check it.
     */
    public boolean sameDay = false;
    public Function1 listener = null;
    public Function2 actionListener = null;
    public Function1 expandListener = null;
    public Function2 visibleChangeListener = null;
    public Function2 fullVisibleChangeListener = null;
    public DlMessage message;

    @Override
    public final void handlePostBind(Object o, int i) {
        NotificationBookItem view = (NotificationBookItem) o;
        // By now every field has reached the view through bind or bindTo, so view.bind() sees the
        // full new state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        view.bind();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotificationBookItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NotificationBookItemModel that = (NotificationBookItemModel) o;
        // Value comparison for sameDay and message, but null-or-not for each listener. Two
        // different non-null callbacks leave the models equal.
        if (sameDay != that.sameDay) {
            return false;
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        if ((this.actionListener == null) != (that.actionListener == null)) {
            return false;
        }
        if ((this.expandListener == null) != (that.expandListener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object o, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // super.addTo has already run when this fails. Only the flag matters, so a null message
        // with bit 1 set is accepted.
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override
    public final int getSpanSize(int i, int i1, int i2) {
        // Gives back the total span count, so the row spans the whole grid width.
        return i;
    }

    @Override
    public final void bind(@NonNull Object o) {
        bindTo((NotificationBookItem) o);
    }

    @Override
    public final void bind(@NonNull Object o, @NonNull EpoxyModel previousModel) {
        NotificationBookItem view = (NotificationBookItem) o;
        // With a previous model of a different type there is nothing to diff, so every field is
        // copied through bindTo.
        if (!(previousModel instanceof NotificationBookItemModel)) {
            bindTo(view);
            return;
        }
        NotificationBookItemModel that = (NotificationBookItemModel) previousModel;
        // Each field is sent only when it differs by the tests equals uses. If only message
        // changed, setMessage is the single call made.
        if (sameDay != that.sameDay) {
            view.setSameDay(sameDay);
        }
        if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            view.setVisibleChangeListener(visibleChangeListener);
        }
        if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            view.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        if ((this.listener == null) != (that.listener == null)) {
            view.setListener(listener);
        }
        if ((this.actionListener == null) != (that.actionListener == null)) {
            view.setActionListener(actionListener);
        }
        if ((this.expandListener == null) != (that.expandListener == null)) {
            view.setExpandListener(expandListener);
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            view.setMessage(message);
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Mixes in the same fields as equals, with listeners as 1 or 0, so equal models get equal
        // hashes. Overflow wraps.
        result = 28629151 * result + (sameDay ? 1 : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (actionListener != null ? 1 : 0);
        result = 31 * result + (expandListener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final void unbind(@NonNull Object o) {
        NotificationBookItem view = (NotificationBookItem) o;
        // Removes the five listener references when the view is released. The message and sameDay
        // flag stay on the view.
        view.setListener(null);
        view.setActionListener(null);
        view.setExpandListener(null);
        view.setVisibleChangeListener(null);
        view.setFullVisibleChangeListener(null);
    }

    @Override
    public final void onVisibilityChanged(float visibleWidth, float visibleHeight, int totalWidth, int totalHeight, @NonNull Object o) {
        NotificationBookItem view = (NotificationBookItem) o;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        final NotificationBookItem view = (NotificationBookItem) object;
        // The listeners come from the view, so these are the ones bind last set. States 3 and 4
        // send false and true to the full-visibility listener. States 5 and 6 send true and false
        // to the visibility listener. No listener runs for 0 to 2 or any other state.
        switch (visibilityState) {
            case 0: {
                int id = view.getMessage().id;
                break;
            }
            case 1: {
                int id = view.getMessage().id;
                break;
            }
            case 2: {
                int id = view.getMessage().id;
                break;
            }
            case 3: {
                if (view.getFullVisibleChangeListener() != null) {
                    view.getFullVisibleChangeListener().invoke(false, view.getMessage());
                }
                int id = view.getMessage().id;
                break;
            }
            case 4: {
                if (view.getFullVisibleChangeListener() != null) {
                    view.getFullVisibleChangeListener().invoke(true, view.getMessage());
                }
                int id = view.getMessage().id;
                break;
            }
            case 5: {
                if (view.getVisibleChangeListener() != null) {
                    view.getVisibleChangeListener().invoke(true, view.getMessage());
                }
                int id = view.getMessage().id;
                break;
            }
            case 6: {
                if (view.getVisibleChangeListener() != null) {
                    view.getVisibleChangeListener().invoke(false, view.getMessage());
                }
                int id = view.getMessage().id;
                break;
            }
        }
    }

    public final void bindTo(NotificationBookItem view) {
        // Copies all fields without comparing, with message last. Used for a first bind and when
        // the previous model had another type.
        view.setSameDay(sameDay);
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(fullVisibleChangeListener);
        view.setListener(listener);
        view.setActionListener(actionListener);
        view.setExpandListener(expandListener);
        view.setMessage(message);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    @NonNull
    public final View buildView(ViewGroup viewGroup) {
        // Created in code at full width and content height, so getDefaultLayout throws instead of
        // naming a layout.
        NotificationBookItem view = new NotificationBookItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    @NonNull
    public final String toString() {
        return "NotificationBookItemModel_{" +
                "sameDay_Boolean=" + sameDay +
                ", message_DLMessage=" + message +
                "}" + super.toString();
    }
}

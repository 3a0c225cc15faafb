/*
 * Epoxy model that builds a NotificationItem view in code and feeds it a message, a same-day flag
 * and four callback functions held in public fields. After the fields are filled, addTo registers
 * the model and then requires bit 1 of assignedFields, the flag its error names as message. The
 * one-argument bind pushes every field to the view. The two-argument bind compares against the
 * previously bound model and calls only the setters whose value changed. equals and hashCode cover
 * the same fields as that comparison, checking callbacks only for null, and visibility-state
 * events are forwarded to the view's own visibility callbacks.
 */
package com.torletor.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.DlMessage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Records which attributes were assigned. Only bit 1 is ever read: addTo throws unless it is
     * set, and the constructor starts with every bit clear.
     */
    public final BitSet assignedFields;
    public DlMessage message;
    public boolean sameDay;
    public Function1 listener;
    public Function2 actionListener;
    public Function2 visibleChangeListener;
    public Function2 fullVisibleChangeListener;

    public NotificationItemModel() {
        this.assignedFields = new BitSet(6);
        this.sameDay = false;
        this.listener = null;
        this.actionListener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
    }

    /**
     * Runs after the field setters. It first checks that the model was not changed during binding,
     * then calls the view's own bind() so the view renders from the values just applied.
     */
    @Override
    public void handlePostBind(Object obj, int position) {
        NotificationItem notificationItem = (NotificationItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationItem.bind();
    }

    /**
     * Only guards against the model changing between addTo and binding; it touches nothing on the
     * view.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        NotificationItem notificationItem = (NotificationItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public int getViewType() {
        return 0;
    }

    /**
     * The required-attribute check comes after super.addTo and addWithDebugValidation. So a model
     * whose bit 1 is clear throws IllegalStateException only after registration has run.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    /**
     * The item always fills a whole grid row: with 3 total spans it takes all 3.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        NotificationItem notificationItem = (NotificationItem) obj;
    }

    /**
     * Codes 5 and 6 send true and false to the full-visible callback, and 4 and 3 send true and
     * false to the visible callback, each with the view's message; codes 0, 1 and 2 call nothing.
     * Every branch reads message.id, so a null getMessage() throws NullPointerException for any
     * code from 0 to 6.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        NotificationItem notificationItem = (NotificationItem) obj;
        if (visibilityState == 6) {
            Function2 fullVisibleListener = notificationItem.getFullVisibleChangeListener();
            if (fullVisibleListener != null) {
                fullVisibleListener.invoke(Boolean.FALSE, notificationItem.getMessage());
            }
            DlMessage message = notificationItem.getMessage();
            int messageId = message.id;
        } else if (visibilityState == 5) {
            Function2 fullVisibleListener = notificationItem.getFullVisibleChangeListener();
            if (fullVisibleListener != null) {
                fullVisibleListener.invoke(Boolean.TRUE, notificationItem.getMessage());
            }
            DlMessage message = notificationItem.getMessage();
            int messageId = message.id;
        } else if (visibilityState == 3) {
            Function2 visibleListener = notificationItem.getVisibleChangeListener();
            if (visibleListener != null) {
                visibleListener.invoke(Boolean.FALSE, notificationItem.getMessage());
            }
            DlMessage message = notificationItem.getMessage();
            int messageId = message.id;
        } else if (visibilityState == 4) {
            Function2 visibleListener = notificationItem.getVisibleChangeListener();
            if (visibleListener != null) {
                visibleListener.invoke(Boolean.TRUE, notificationItem.getMessage());
            }
            DlMessage message = notificationItem.getMessage();
            int messageId = message.id;
        } else if (visibilityState == 1) {
            DlMessage message = notificationItem.getMessage();
            int messageId = message.id;
        } else if (visibilityState == 0) {
            DlMessage message = notificationItem.getMessage();
            int messageId = message.id;
        } else if (visibilityState == 2) {
            DlMessage message = notificationItem.getMessage();
            int messageId = message.id;
        }
    }

    /**
     * Detaches the four callbacks so a recycled view no longer calls this model's handlers.
     * Message and sameDay stay on the view until the next bind overwrites them.
     */
    @Override
    public void unbind(Object obj) {
        NotificationItem notificationItem = (NotificationItem) obj;
        notificationItem.setListener(null);
        notificationItem.setActionListener(null);
        notificationItem.setVisibleChangeListener(null);
        notificationItem.setFullVisibleChangeListener(null);
    }

    /**
     * Full bind, used when there is no earlier model to compare against.
     */
    @Override
    public void bind(Object obj) {
        applyFields((NotificationItem) obj);
    }

    /**
     * If the previous model is another class, everything is applied through applyFields; otherwise
     * each setter runs only when its value differs from that model.
     */
    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        NotificationItem notificationItem = (NotificationItem) obj;
        if (!(epoxyModel instanceof NotificationItemModel)) {
            applyFields(notificationItem);
            return;
        }
        NotificationItemModel notificationItemModel = (NotificationItemModel) epoxyModel;
        boolean sameDay = this.sameDay;
        if (sameDay != notificationItemModel.sameDay) {
            notificationItem.setSameDay(sameDay);
        }
        Function2 visibleChangeListener = this.visibleChangeListener;
        // Callbacks are compared by presence only, so going from one non-null listener to another
        // non-null listener does not reach the view here.
        if ((visibleChangeListener == null) != (notificationItemModel.visibleChangeListener == null)) {
            notificationItem.setVisibleChangeListener(visibleChangeListener);
        }
        Function2 fullVisibleChangeListener = this.fullVisibleChangeListener;
        if ((fullVisibleChangeListener == null) != (notificationItemModel.fullVisibleChangeListener == null)) {
            notificationItem.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        Function1 listener = this.listener;
        if ((listener == null) != (notificationItemModel.listener == null)) {
            notificationItem.setListener(listener);
        }
        Function2 actionListener = this.actionListener;
        if ((actionListener == null) != (notificationItemModel.actionListener == null)) {
            notificationItem.setActionListener(actionListener);
        }
        // The message is compared with equals. A change from non-null to null still calls
        // setMessage(null), while null on both sides sets nothing.
        DlMessage message = this.message;
        DlMessage otherMessage = notificationItemModel.message;
        if (message != null) {
            if (!message.equals(otherMessage)) {
                notificationItem.setMessage(this.message);
            }
        } else if (otherMessage != null) {
            notificationItem.setMessage(this.message);
        }
    }

    /**
     * Mirrors the diff in bind: sameDay and message are compared by value and the four callbacks
     * by null-ness, once EpoxyModel's own equality passes.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NotificationItemModel notificationItemModel = (NotificationItemModel) obj;
        notificationItemModel.getClass();
        if (this.sameDay != notificationItemModel.sameDay) {
            return false;
        }
        DlMessage message = this.message;
        if (message == null ? notificationItemModel.message != null : !message.equals(notificationItemModel.message)) {
            return false;
        }
        if ((this.listener == null) != (notificationItemModel.listener == null)) {
            return false;
        }
        if ((this.actionListener == null) != (notificationItemModel.actionListener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (notificationItemModel.visibleChangeListener == null)) {
            return false;
        }
        return (this.fullVisibleChangeListener == null) == (notificationItemModel.fullVisibleChangeListener == null);
    }

    /**
     * Worked example, with arithmetic wrapping on int overflow: super hash 0, sameDay true, null
     * message, only listener set gives 1, then 31, 962, 29822, 924482, and finally 28658942.
     */
    @Override
    public int hashCode() {
        int hash = (super.hashCode() * 28629151) + (this.sameDay ? 1 : 0);
        DlMessage message = this.message;
        return (((((((((hash * 31) + (message != null ? message.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.actionListener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 31) + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NotificationItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}" + super.toString();
    }

    /**
     * Creates the view in code at the parent's full width, with its height wrapping the content.
     */
    @Override
    public View buildView(ViewGroup viewGroup) {
        NotificationItem notificationItem = new NotificationItem(viewGroup.getContext());
        notificationItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return notificationItem;
    }

    /**
     * Always throws, because views come from buildView rather than from an inflated layout
     * resource.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Calls all six setters even when a value is null, so stale callbacks or an old message are
     * replaced. The message is set after the flag and the callbacks.
     */
    public void applyFields(NotificationItem notificationItem) {
        notificationItem.setSameDay(this.sameDay);
        notificationItem.setVisibleChangeListener(this.visibleChangeListener);
        notificationItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        notificationItem.setListener(this.listener);
        notificationItem.setActionListener(this.actionListener);
        notificationItem.setMessage(this.message);
    }
}

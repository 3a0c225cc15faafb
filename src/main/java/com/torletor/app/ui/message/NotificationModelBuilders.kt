/*
 * Each xxxItem extension makes a fresh model, wraps it in its builder, runs the init block on the
 * builder and only then adds the model to the controller, so every setting must be made inside the
 * block. The builders only copy values onto the model. The book and active builders are alike, the
 * plain item builder has no expand listener, and the top builder takes no message.
 */
package com.torletor.app.ui.message

import android.view.View
import app.model.DlMessage
import com.airbnb.epoxy.EpoxyController

// The Kotlin builders Epoxy's annotation processor makes for the notification models
// (EpoxyController.xxxItem { ... }), over the models in this package.

class NotificationTopItemBuilder(val model: NotificationTopItemModel) {
    /**
     * Sets the model's Epoxy id; models added in the same build need distinct ids.
     */
    fun id(id: CharSequence) { model.id(id) }
    fun type(type: Int) { model.type = type }
    fun showReadAll(showReadAll: Boolean) { model.showReadAll = showReadAll }
    fun listener(listener: () -> Unit) { model.listener = listener }
}

fun EpoxyController.notificationTopItem(init: NotificationTopItemBuilder.() -> Unit) {
    // init runs against the builder before addTo, so the model enters the controller with all its
    // settings.
    NotificationTopItemBuilder(NotificationTopItemModel()).apply(init).model.addTo(this)
}

class NotificationBookItemBuilder(val model: NotificationBookItemModel) {
    fun id(id: CharSequence) { model.id(id) }
    /**
     * Setting the message also sets bit 1 of setFlags; none of the other setters sets a bit.
     */
    fun message(message: DlMessage) { model.message = message; model.setFlags.set(1) }
    fun sameDay(sameDay: Boolean) { model.sameDay = sameDay }
    /**
     * listener gets the row's message on a tap, and actionListener also gets the tapped view.
     */
    fun listener(listener: (DlMessage) -> Unit) { model.listener = listener }
    fun actionListener(listener: (DlMessage, View) -> Unit) { model.actionListener = listener }
    /**
     * The builder's expandCollapseListener is stored as the model's expandListener.
     */
    fun expandCollapseListener(listener: (DlMessage) -> Unit) { model.expandListener = listener }
    fun visibleChangeListener(listener: (Boolean, DlMessage) -> Unit) { model.visibleChangeListener = listener }
    fun fullVisibleChangeListener(listener: (Boolean, DlMessage) -> Unit) { model.fullVisibleChangeListener = listener }
}

fun EpoxyController.notificationBookItem(init: NotificationBookItemBuilder.() -> Unit) {
    NotificationBookItemBuilder(NotificationBookItemModel()).apply(init).model.addTo(this)
}

class NotificationActiveItemBuilder(val model: NotificationActiveItemModel) {
    fun id(id: CharSequence) { model.id(id) }
    fun message(message: DlMessage) { model.message = message; model.setFlags.set(1) }
    fun sameDay(sameDay: Boolean) { model.sameDay = sameDay }
    fun listener(listener: (DlMessage) -> Unit) { model.listener = listener }
    fun actionListener(listener: (DlMessage, View) -> Unit) { model.actionListener = listener }
    fun expandCollapseListener(listener: (DlMessage) -> Unit) { model.expandListener = listener }
    fun visibleChangeListener(listener: (Boolean, DlMessage) -> Unit) { model.visibleChangeListener = listener }
    fun fullVisibleChangeListener(listener: (Boolean, DlMessage) -> Unit) { model.fullVisibleChangeListener = listener }
}

fun EpoxyController.notificationActiveItem(init: NotificationActiveItemBuilder.() -> Unit) {
    NotificationActiveItemBuilder(NotificationActiveItemModel()).apply(init).model.addTo(this)
}

class NotificationItemBuilder(val model: NotificationItemModel) {
    fun id(id: CharSequence) { model.id(id) }
    /**
     * Here the message's bit goes to assignedFields rather than setFlags.
     */
    fun message(message: DlMessage) { model.message = message; model.assignedFields.set(1) }
    fun sameDay(sameDay: Boolean) { model.sameDay = sameDay }
    fun listener(listener: (DlMessage) -> Unit) { model.listener = listener }
    fun actionListener(listener: (DlMessage, View) -> Unit) { model.actionListener = listener }
    fun visibleChangeListener(listener: (Boolean, DlMessage) -> Unit) { model.visibleChangeListener = listener }
    fun fullVisibleChangeListener(listener: (Boolean, DlMessage) -> Unit) { model.fullVisibleChangeListener = listener }
}

fun EpoxyController.notificationItem(init: NotificationItemBuilder.() -> Unit) {
    NotificationItemBuilder(NotificationItemModel()).apply(init).model.addTo(this)
}

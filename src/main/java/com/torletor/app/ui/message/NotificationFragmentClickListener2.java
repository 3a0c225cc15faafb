/*
 * Sends a click to one of two NotificationFragment handlers, chosen by the kind fixed at
 * construction. Both handlers get the same message, controller, highlight handler and clicked
 * view.
 */
package com.torletor.app.ui.message;

import android.view.View;

import app.model.DlMessage;

import group.deny.highlight.HighlightHandler;

public final class NotificationFragmentClickListener2 implements View.OnClickListener {
    public final int kind;
    public final DlMessage message;

    public final NotificationFragment fragment;

    public final HighlightHandler highlight;

    public final NotificationController controller;

    public NotificationFragmentClickListener2(NotificationFragment fragment, DlMessage message, NotificationController controller, HighlightHandler highlight, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
        this.controller = controller;
        this.highlight = highlight;
    }

    @Override
    public final void onClick(View view) {
        HighlightHandler highlighter = this.highlight;
        switch (this.kind) {
            case 0:
                fragment.onDetailClick(message, controller, highlighter, view);
                return;
            // Kind 0 goes to onDetailClick. Every other kind, not only 1, goes to onMarkReadClick.
            default:
                fragment.onMarkReadClick(message, controller, highlighter, view);
        }
    }
}

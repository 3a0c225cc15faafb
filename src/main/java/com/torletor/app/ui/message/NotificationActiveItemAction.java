/*
 * Wraps a NotificationActiveItem and a kind code as a Runnable, so either of two static updates on
 * that item can be posted to run later.
 */
package com.torletor.app.ui.message;

public final class NotificationActiveItemAction implements Runnable {
    public final int kind;
    public final NotificationActiveItem item;

    public NotificationActiveItemAction(NotificationActiveItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NotificationActiveItem.scheduleShowMoreUpdate(this.item);
                return;
            }
            // Any kind other than 0 lands here, not just 1.
            default: {
                NotificationActiveItem.updateShowMore(this.item);
                return;
            }
        }
    }
}

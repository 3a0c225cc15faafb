/*
 * Pairs a NotificationBookItem with a kind code as a Runnable, so one of two static updates on
 * that item can be posted and run later.
 */
package com.torletor.app.ui.message;

public final class NotificationBookItemAction implements Runnable {
    public final int kind;
    public final NotificationBookItem item;

    public NotificationBookItemAction(NotificationBookItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NotificationBookItem.scheduleShowMoreUpdate(this.item);
                return;
            }
            // Every kind except 0 reaches this branch.
            default: {
                NotificationBookItem.updateShowMore(this.item);
                return;
            }
        }
    }
}

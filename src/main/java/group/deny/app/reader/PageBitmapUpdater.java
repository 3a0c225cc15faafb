/*
 * Redraws a BookPageView2's page overlay from a received bitmap, along with the view's background
 * bitmap, cover bitmap and layout.
 */
package group.deny.app.reader;

import android.graphics.Bitmap;

public final class PageBitmapUpdater {

    /**
     * Chooses the switch branch in accept: 0 takes the first case, and any other value takes the
     * default.
     */
    public final int variant;
    public final BookPageView2 view;

    public PageBitmapUpdater(BookPageView2 view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    public final void accept(Bitmap bitmap) {
        // Both variants draw the page the same way.
        switch (variant) {
            case 0:
                view.pageOverlay.draw2(view.backgroundBitmap, bitmap, view.coverBitmap, view.layout);
                return;
            default:
                view.pageOverlay.draw2(view.backgroundBitmap, bitmap, view.coverBitmap, view.layout);
                return;
        }
    }
}

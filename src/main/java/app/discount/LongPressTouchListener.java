/*
 * Feeds RecyclerView touch events to a GestureDetectorCompat with long-press enabled, so
 * gestureListener can react to gestures on item views. The detector is rebuilt whenever the
 * RecyclerView changes, and interception is always declined, so the RecyclerView keeps handling
 * every touch.
 */
package app.discount;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LongPressTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;
    public DiscountUserGestureListener gestureListener;

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // A new detector is created whenever the listener is attached to another RecyclerView.
        if (this.recyclerView != rv) {
            GestureDetectorCompat gest = new GestureDetectorCompat(rv.getContext(), this.gestureListener);
            this.gestureDetector = gest;
            gest.setIsLongpressEnabled(true);
            this.recyclerView = rv;
        }
        // Only events over a clickable or long-clickable child reach the detector; touches on
        // empty space or inert children are ignored.
        View item = rv.findChildViewUnder(event.getX(), event.getY());
        if (item != null && (item.isClickable() || item.isLongClickable())) {
            this.gestureDetector.onTouchEvent(event);
        }
        // Returning false leaves the event with the RecyclerView and its children.
        return false;
    }

    /**
     * Relies on gestureDetector having been created by an earlier onInterceptTouchEvent call.
     */
    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
    }
}

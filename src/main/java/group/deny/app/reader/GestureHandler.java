/*
 * Holds the working state of a gesture detector that reports to a PageGestureListener. That state
 * covers timeouts and per-context thresholds from ViewConfiguration, the down and last touch
 * points, tap-region and long-press flags, the current down and previous up events, and a velocity
 * tracker. The constructor wires a MainThreadHandler to this instance, stores the listener, turns
 * long press on and precomputes the squared touch slop.
 */
package group.deny.app.reader;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class GestureHandler {

    /**
     * These are unscaled ViewConfiguration timeouts in milliseconds, read once at class load and
     * shared by every instance.
     */
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    static {
        ViewConfiguration.getDoubleTapTimeout();
    }

    /**
     * This is the square of the scaled touch slop, so a move can be tested with dx*dx + dy*dy and
     * no square root; for example, a slop of 8 px gives 64.
     */
    public final int touchSlopSquare;
    public final int maximumFlingVelocity;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public final PageGestureListener listener;
    public boolean stillDown;
    public boolean alwaysInTapRegion;
    public boolean alwaysInBiggerTapRegion;
    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;
    public VelocityTracker velocityTracker;
    public boolean longpressEnabled;
    public boolean inLongPress;
    public boolean isDoubleTapping;
    public final androidx.appcompat.app.MainThreadHandler handler;

    public GestureHandler(Context context, PageGestureListener pageGestureListener) {
        this.handler = new androidx.appcompat.app.MainThreadHandler(this, 4);
        this.listener = pageGestureListener;
        if ((Object) pageGestureListener instanceof GestureDetector.OnDoubleTapListener) {
            GestureDetector.OnDoubleTapListener doubleTapListener =
                    (GestureDetector.OnDoubleTapListener) (Object) pageGestureListener;
        }
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.longpressEnabled = true;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        configuration.getScaledDoubleTapSlop();
        configuration.getScaledMinimumFlingVelocity();
        // The value is scaled to the context's display density, in pixels per second.
        this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.touchSlopSquare = touchSlop * touchSlop;
    }
}

/*
 * Coordinator behavior for a header view that, when the theme asks for a translucent status bar,
 * makes the header taller by the status bar height. The two-argument constructor reads the theme
 * flag and stores the bar height in statusBarHeight. onMeasureChild uses that value to grow the
 * header. onLayoutChild pins LinearLayout content to the bottom, so the added height stays empty
 * at the top. A height of 0, which is also what the no-argument constructor leaves, means normal
 * measuring.
 */
package elritix.io.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import statusbar.StatusBarCompat;


public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior {

    public int statusBarHeight;

    public HeaderFitStatusBarBehavior() {
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        V header = (V)child;
        if (header instanceof LinearLayout) {
            ((LinearLayout) header).setGravity(Gravity.BOTTOM);
        }
        // Returning false leaves the actual positioning to CoordinatorLayout; only the gravity is
        // changed here.
        return false;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        V header = (V)child;
        int statusBarHeight = this.statusBarHeight;
        if (statusBarHeight != 0) {
            // Measure the header, then grow it by the status bar height
            header.measure(parentWidthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec) , 0));
            // The earlier pass used mode 0 (UNSPECIFIED), so getMeasuredHeight is the natural
            // height. For example, 120 px with a 24 px bar gives exactly 144.
            header.measure(parentWidthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(header.getMeasuredHeight() + statusBarHeight, View.MeasureSpec.EXACTLY));
            return true;
        }
        return false;
    }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attrs) {
        // Reads the single theme attribute, so index 0 below is windowTranslucentStatus. It
        // defaults to false, which leaves statusBarHeight at 0.
        TypedArray stub = context.obtainStyledAttributes(new int[] {android.R.attr.windowTranslucentStatus});
        if (stub.getBoolean(0, false)) {
            statusBarHeight = StatusBarCompat.getStatusBarHeight();
        }
        stub.recycle();
    }
}

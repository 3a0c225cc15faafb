package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;


public class BelowAnchorBehavior extends CoordinatorLayout.Behavior {

    public BelowAnchorBehavior() {
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // This is a relative shift added to the child's current top, not an absolute position, so
        // the child moves by the gap between its top and the dependency's bottom edge.
        child.offsetTopAndBottom(dependency.getBottom() - child.getTop());
        return true;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        final int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT and WRAP_CONTENT heights are remeasured here; a fixed height falls
        // through and returns false.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Sum the heights of the views this child is laid out below
            List list = parent.getDependencies(child);

            int totalH = 0;
            for (int i = 0; i < list.size(); i++) {
                View dependency = (View) list.get(i);
                totalH += dependency.getMeasuredHeight();
            }

            // With no dependencies, or dependencies that measure 0 tall, nothing is measured here
            // and false is returned.
            if (totalH > 0) {
                // Example: a parent height of 800 and dependencies of 100 and 60 leave 640 for the
                // child.
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec) - totalH;

                // MATCH_PARENT takes exactly the remaining height; WRAP_CONTENT may use at most
                // that much.
                final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        availableHeight,
                        childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                ? View.MeasureSpec.EXACTLY
                                : View.MeasureSpec.AT_MOST);
                // Now measure the scrolling view with the correct height
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, 0);
                return true;
            }
        }

        return false;
    }

    public BelowAnchorBehavior(Context context, AttributeSet attrs) {
    }
}

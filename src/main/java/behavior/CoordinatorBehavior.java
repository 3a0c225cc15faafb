package behavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the app's CoordinatorLayout behaviors: the coordinator's callbacks are handed to shorter
 * hooks (child plus the values that matter), which subclasses override. Each hook's default does
 * what CoordinatorLayout.Behavior does by default.
 */
public abstract class CoordinatorBehavior extends CoordinatorLayout.Behavior<View> {

    public CoordinatorBehavior() {
    }

    // --- hooks ---

    /** A dependency of child went away. */
    public void resetChild(View child) {
    }

    /** Whether child takes part in nested scrolls regardless of their axes. */
    public boolean acceptsChild(View child) {
        return false;
    }

    /** Same as acceptsChild. */
    public boolean isScrollable(View child) {
        return acceptsChild(child);
    }

    /** Whether child takes a nested scroll along axes. */
    public boolean checkChild(int axes, View child) {
        return false;
    }

    /** Same as checkChild. */
    public boolean onStartNestedScroll(int axes, View child) {
        return checkChild(axes, child);
    }

    /** The insets child is given; what is returned goes on to the other children. */
    public WindowInsetsCompat adjustChild(View child, WindowInsetsCompat insets) {
        return insets;
    }

    /** Lays child out; false leaves it to the coordinator. */
    public boolean layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    /** A nested scroll of dx, dy is about to happen. */
    public void scrollChild(CoordinatorLayout parent, View child, int dx, int dy) {
    }

    /** Same as scrollChild. */
    public void onNestedPreScroll(CoordinatorLayout parent, View child, int dx, int dy) {
        scrollChild(parent, child, dx, dy);
    }

    /** Measures child; false leaves it to the coordinator. */
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    // --- CoordinatorLayout.Behavior ---

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child,
            @NonNull View dependency) {
        resetChild(child);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return isScrollable(child) || onStartNestedScroll(axes, child);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
            @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        onNestedPreScroll(coordinatorLayout, child, dx, dy);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull View child, @NonNull WindowInsetsCompat insets) {
        return adjustChild(child, insets);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        return layoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child,
            int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec);
    }
}

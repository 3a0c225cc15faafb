package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


public class FloatAnchorBehavior extends CoordinatorLayout.Behavior {

    public FloatAnchorBehavior() {
    }

    // The child follows its anchor (layout_anchor): only then is onDependentViewChanged called.
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        int anchorId = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getAnchorId();
        return anchorId != View.NO_ID && dependency.getId() == anchorId;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: dependency at y 100, height 200, and a child 40 tall gives a
        // child top of 280. The child is moved from its current top to that position.
        float cX = dependency.getX();
        float cY = dependency.getY();
        float tX = dependency.getTranslationX();
        float tY = dependency.getTranslationY();

        // Center the child vertically on the bottom edge of the dependency
        child.offsetTopAndBottom((int)(cY + dependency.getMeasuredHeight() - child.getMeasuredHeight() / 2) - child.getTop());
        return true;
    }

    public FloatAnchorBehavior(Context context, AttributeSet attrs) {
    }
}

package res;

import com.mirotro.academy.R;

/** Styleable attribute arrays of BubbleView and its pointer TriangleView, under the names they read. */
public final class StyleableResources {
    public static final int[] BubbleView = R.styleable.BubbleView;
    public static final int[] TriangleView = R.styleable.TriangleView;
}

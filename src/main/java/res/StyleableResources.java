package res;

import com.mirotro.academy.R;

/** Styleable attribute arrays of BubbleView, its pointer TriangleView and FolderTextView, under the names they read. */
public final class StyleableResources {
    public static final int[] BubbleView = R.styleable.BubbleView;
    public static final int[] TriangleView = R.styleable.TriangleView;
    public static final int[] FolderTextView = R.styleable.FolderTextView;
}

package resources;

import com.mirotro.academy.R;

/** Styleable attribute arrays of the app's own widgets, under the name StatusLayout reads. */
public final class StyleableResources {
    public static final int[] StatusLayout = R.styleable.StatusLayout;
}

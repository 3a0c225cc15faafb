package res;

import com.mirotro.academy.R;

/** The drawables of the app's own widgets, under the names they read. */
public class ResourceDrawables {
    public static final int bg_banner_mask = R.drawable.bg_banner_mask;
}

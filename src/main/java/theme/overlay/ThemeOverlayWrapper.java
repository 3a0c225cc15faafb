package theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;

import com.mirotro.academy.R;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayWrapper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Wraps the context in a theme overlay only when the view's attributes or default style name
     * one, and it is not already the overlay applied.
     */
    public static Context applyThemeOverlay(
            Context context, AttributeSet set, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray attrs = context.obtainStyledAttributes(set, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // 0 means no materialThemeOverlay was found, which leaves the context unchanged.
        int themeOverlayResourceId = attrs.getResourceId(/*index=*/ 0, /*defValue=*/ 0);
        attrs.recycle();

        // Determine if we need to wrap the context with a theme overlay.
        boolean applyingSameOverlay =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId;
        // Skipping the same overlay id avoids stacking an identical wrapper on each nested
        // inflate.
        boolean shouldWrap = themeOverlayResourceId != 0 && !applyingSameOverlay;

        if (shouldWrap) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResourceId);

            // Obtain the app or activity theme so that we can apply it to the new theme overlay.
            TypedArray a = context.obtainStyledAttributes(set, THEME_ATTRS);
            int themeResourceId = a.getResourceId(/*index=*/ 0, /*defValue=*/ 0);
            // Index 1 matches R.attr.theme in THEME_ATTRS; android:theme at index 0 wins when
            // both are set.
            int appTheme = a.getResourceId(/*index=*/ 1, /*defValue=*/ 0);
            a.recycle();

            // Apply the pre-existing theme attribute to our new theme.
            int theme = themeResourceId != 0 ? themeResourceId : appTheme;
            if (theme != 0) {
                // force=true lets values from that theme replace attributes the overlay already
                // set.
                contextThemeWrapper.getTheme().applyStyle(theme, /*force=*/ true);
            }
            return contextThemeWrapper;
        }
        // No wrapping is needed.
        return context;
    }
}

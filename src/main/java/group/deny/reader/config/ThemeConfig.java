package group.deny.reader.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ThemeConfig {

    String getName();

    int getTextSize();

    boolean isNightMode();

    int getBackgroundColor();

    /**
     * Night mode is passed in directly, so the result may differ from isNightMode().
     */
    Drawable createDrawable(Context context, boolean isNightMode);

    /** The colour of titles drawn over this theme (the catalogue's book title). */
    default int titleColor() {
        return isNightMode() ? 0xFF979697 : 0xFF333333;
    }
}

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
}

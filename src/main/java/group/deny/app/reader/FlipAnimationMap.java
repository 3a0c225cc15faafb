/*
 * Lets a switch over FlipAnimation read case 1, 2 or 3 for OVERLAY, TRANSLATION and
 * TRANSLATION_VERTICAL, and 0 for any other constant.
 */
package group.deny.app.reader;

import com.evbetor.app.common.config.FlipAnimation;

// Ordinal lookup table for switches over FlipAnimation.
public abstract class FlipAnimationMap {
    public static final int[] $SwitchMap$com$evbetor$app$common$config$FlipAnimation = new int[FlipAnimation.values().length];

    static {
        // Each entry has its own try block, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            $SwitchMap$com$evbetor$app$common$config$FlipAnimation[FlipAnimation.OVERLAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$evbetor$app$common$config$FlipAnimation[FlipAnimation.TRANSLATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$evbetor$app$common$config$FlipAnimation[FlipAnimation.TRANSLATION_VERTICAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}

package androidx.core.view;

import android.view.View;

/** Shrunk OneShotPreDrawListener.add(view, runnable): runs the runnable once, before the next draw. */
public final class a0_2 {
    private a0_2() {
    }

    public static OneShotPreDrawListener a(View view, Runnable runnable) {
        return OneShotPreDrawListener.add(view, runnable);
    }
}

package androidx.databinding;

import android.content.Context;

/** App helper merged into this package: f = dp to pixels. */
public final class DpConverter {
    private DpConverter() {
    }

    public static int f(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5d);
    }
}

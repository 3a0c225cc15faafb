/*
 * Forwards each layout change of the view, with both the new and the old bounds, to PipHints.a
 * along with the Rect producer scope given at construction.
 */
package androidx.activity;

import android.view.View;

public final class g0_2 implements View.OnLayoutChangeListener {
    public final kotlinx.coroutines.channels.ProducerScope<android.graphics.Rect> a;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PipHints.a(this.a, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    public g0_2(kotlinx.coroutines.channels.ProducerScope<android.graphics.Rect> flow) {
        this.a = flow;
    }
}

/*
 * Forwards every scroll change in the view tree to PipHints.d, passing the Rect producer scope and
 * the view captured at construction.
 */
package androidx.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class h0 implements ViewTreeObserver.OnScrollChangedListener {
    public final kotlinx.coroutines.channels.ProducerScope<android.graphics.Rect> a;
    public final View b;

    @Override
    public final void onScrollChanged() {
        PipHints.d(this.a, this.b);
    }

    public h0(kotlinx.coroutines.channels.ProducerScope<android.graphics.Rect> flow, View view) {
        this.a = flow;
        this.b = view;
    }
}

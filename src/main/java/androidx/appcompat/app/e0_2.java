package androidx.appcompat.app;

import android.window.OnBackInvokedCallback;

/** Shrunk OnBackInvokedCallback. */
public interface e0_2 extends OnBackInvokedCallback {
}

package androidx.activity;

/**
 * Implementers supply an OnBackPressedDispatcher in addition to androidx.lifecycle.h0.
 */
public interface f0_2 extends androidx.lifecycle.h0 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}

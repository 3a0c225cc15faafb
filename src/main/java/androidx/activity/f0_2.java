package androidx.activity;

/**
 * Implementers supply an OnBackPressedDispatcher in addition to androidx.lifecycle.LifecycleOwner.
 */
public interface f0_2 extends androidx.lifecycle.LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}

package androidx.lifecycle

/** Shrunk DefaultLifecycleObserver; b = onCreate as the shrunk owner type h0 gets it. */
interface i_2 : DefaultLifecycleObserver {
    fun b(owner: h0) {}
}

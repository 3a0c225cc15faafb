/*
 * Bridges an AndroidX Lifecycle to Glide's lifecycle. The tracker observes lifecycle from
 * construction, fans start, stop and destroy out to its listeners, and stops observing after
 * destroy. Listeners are held weakly, so one with no other reference drops out.
 */
package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.manager.LifecycleListener
import java.util.Collections
import java.util.WeakHashMap

/** Glide's lifecycle over an AndroidX [Lifecycle]: its listeners follow start, stop and destroy. */
class LifecycleTracker(private val lifecycle: Lifecycle) : com.bumptech.glide.manager.Lifecycle, DefaultLifecycleObserver {
    private val listeners = Collections.newSetFromMap(WeakHashMap<LifecycleListener, Boolean>())

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Iterates a copy, so listeners may add or remove listeners during the callback.
        for (listener in listeners.toList()) listener.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        for (listener in listeners.toList()) listener.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        for (listener in listeners.toList()) listener.onDestroy()
        owner.lifecycle.removeObserver(this)
    }

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        when {
            // A listener added late is told the current state at once: destroyed gives onDestroy,
            // started or resumed gives onStart, and anything earlier gives onStop.
            lifecycle.currentState == Lifecycle.State.DESTROYED -> listener.onDestroy()
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }
}

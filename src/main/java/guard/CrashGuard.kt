package guard

import java.util.Collections
import java.util.WeakHashMap

/** Switches a class's work off once it has crashed, so one failure does not take the app down. */
object CrashGuard {
    private val disabled: MutableSet<Class<*>> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isDisabled(owner: Class<*>): Boolean = owner in disabled

    @JvmStatic
    fun handle(owner: Class<*>, e: Throwable) {
        disabled.add(owner)
        e.printStackTrace()
    }
}

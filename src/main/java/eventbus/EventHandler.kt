package eventbus

import java.lang.reflect.Method

/** One @Subscribe method of one registered object; valid turns false when it is unregistered. */
class EventHandler(val target: Any, val method: Method) {
    @JvmField var valid = true

    init {
        method.isAccessible = true
    }

    fun handleEvent(event: Any) {
        method.invoke(target, event)
    }

    override fun equals(other: Any?): Boolean =
        other is EventHandler && other.target === target && other.method == method

    override fun hashCode(): Int = 31 * System.identityHashCode(target) + method.hashCode()
}

package appbus

import eventbus.BusHelper
import eventbus.EventHandler
import eventbus.EventProducer
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event bus: registered objects (see SocialSignInFragment) keep their handlers in b and
 * producers in c; post hands an event to every valid handler of its type.
 */
class Bus {
    @JvmField val b = ConcurrentHashMap<Class<*>, MutableSet<EventHandler>>()
    @JvmField val c = ConcurrentHashMap<Class<*>, EventProducer>()
    @JvmField val e: Any = BusHelper()
    @JvmField val f_3: Any = e

    fun post(event: Any) {
        (e as BusHelper).enforce(this)
        b[event.javaClass]?.forEach { if (it.valid) it.handleEvent(event) }
    }
}

object BusProvider {
    private val bus = Bus()

    @JvmStatic
    fun get(): Bus = bus
}

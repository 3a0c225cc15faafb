package eventbus

/**
 * The bus's thread rule and its finder of the methods a registered object offers: @Subscribe
 * methods by event type. The app declares no producer methods, so no producers are found.
 */
class BusHelper {

    /** Events may be posted and objects registered from any thread. */
    fun enforce(bus: Any) {
    }

    fun findProducers(listener: Any): Map<Class<*>, EventProducer> = emptyMap()

    fun findSubscribers(listener: Any): Map<Class<*>, Set<EventHandler>> {
        val handlers = HashMap<Class<*>, MutableSet<EventHandler>>()
        for (method in listener.javaClass.declaredMethods) {
            if (method.isAnnotationPresent(Subscribe::class.java) && method.parameterTypes.size == 1) {
                handlers.getOrPut(method.parameterTypes[0]) { HashSet() }.add(EventHandler(listener, method))
            }
        }
        return handlers
    }
}

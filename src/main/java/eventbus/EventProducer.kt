package eventbus

import java.lang.reflect.Method

/** A method of a registered object that produces the current event of its return type. */
class EventProducer(val target: Any, val method: Method) {
    @JvmField var valid = true

    fun produceEvent(): Any? = method.invoke(target)
}

package androidx.work.impl

import eventbus.EventHandler
import eventbus.EventProducer

/** The bus's helper (merged into this package by the shrinker): b gives a handler a producer's event. */
object EventBusHelper {
    @JvmStatic
    fun b(handler: EventHandler, producer: EventProducer) {
        val event = producer.produceEvent() ?: return
        handler.handleEvent(event)
    }
}

package events

/** Works off queued events. */
interface EventProcessor {
    fun process()
}

package jobs

import android.content.Context
import scheduling.Scheduler
import store.EventStore

/** A scheduler that plans uploads with the system job service of [context]. */
class ContextJobScheduler(
    @JvmField val context: Context,
    @JvmField val eventStore: EventStore,
    @JvmField val config: JobConfig,
) : Scheduler

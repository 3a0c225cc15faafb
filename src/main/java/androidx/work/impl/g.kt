package androidx.work.impl

import androidx.work.WorkerParameters

/**
 * Shrunk WorkManager processor: starts work through [a]; [k] guards the running workers, and the
 * listeners in [j] are told when one has ended.
 */
class g(@JvmField val a: Processor) {
    @JvmField
    val k = Any()

    @JvmField
    val j = ArrayList<ExecutionListener>()

    private val running = HashMap<String, WorkerWrapper>()

    /** The worker running [workSpecId], if any. */
    fun c(workSpecId: String): WorkerWrapper? = running[workSpecId]

    /** Drops the worker running [workSpecId]. */
    fun b(workSpecId: String): WorkerWrapper? = running.remove(workSpecId)

    fun h(token: StartStopToken, extras: WorkerParameters.RuntimeExtras?): Boolean = a.startWork(token, extras)
}

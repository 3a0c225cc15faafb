package app.report

/** A running process of the app: its name, pid, importance, and whether it is the app's main process. */
abstract class ProcessInfo {
    abstract val processName: String
    abstract val pid: Int
    abstract val importance: Int
    abstract val defaultProcess: Boolean
}

/** A built [ProcessInfo]. */
class ProcessInfoValue(
    override val processName: String,
    override val pid: Int,
    override val importance: Int,
    override val defaultProcess: Boolean,
) : ProcessInfo()

/**
 * Collects a [ProcessInfoValue]; bits 1, 2 and 4 of [setFlags] mark pid, importance and the
 * main-process flag as set.
 */
class ProcessInfoBuilder {
    @JvmField var processName: String? = null
    @JvmField var pid = 0
    @JvmField var importance = 0
    @JvmField var defaultProcess = false
    @JvmField var setFlags: Byte = 0

    /** Fails when the name or any flagged field is missing. */
    fun build(): ProcessInfoValue {
        val name = processName
        if (setFlags.toInt() != 7 || name == null) {
            throw IllegalStateException("Missing required properties in ProcessInfo")
        }
        return ProcessInfoValue(name, pid, importance, defaultProcess)
    }
}

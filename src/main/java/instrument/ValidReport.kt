package instrument

/** A stored instrument report: [filename] its file, [timestamp] when it was written (seconds), null if unknown. */
open class ValidReport(@JvmField val filename: String?, @JvmField val timestamp: Long?) {
    @JvmField
    val name: String? = filename
}

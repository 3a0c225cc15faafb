package domain

/** A result with its outcome: status is one of this package's state values, data the payload. */
data class ComponentResource<out T>(val status: Any?, val data: T?) {
    val state: Any? get() = status
}

package sc

/**
 * A result paired with its outcome: status is one of this package's state values (a success
 * marker, a loading or empty marker, or an ErrorInfo), data is the payload, if any.
 */
data class BookExtensionPair<out T>(val status: Any?, val data: T?) {
    val state: Any? get() = status
}

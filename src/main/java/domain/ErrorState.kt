package domain

/** A failed state with the error code and message. */
data class ErrorState(val code: Int = 0, val message: String = "") {
    val desc: String get() = message
}

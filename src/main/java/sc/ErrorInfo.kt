package sc

/** The failure outcome of a result: the server or mapped error code and its message. */
data class ErrorInfo(@JvmField val code: Int, @JvmField val message: String = "") {
    val errorCode: Int get() = code
    val errorMessage: String get() = message
    val desc: String get() = message
}

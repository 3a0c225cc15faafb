package errors

/** An error code as the analytics events report it: the prefix followed by the code. */
object ErrorCodes {
    @JvmStatic
    fun format(code: Int, prefix: String): String = prefix + code
}

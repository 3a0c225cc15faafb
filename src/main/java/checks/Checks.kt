package checks

object Checks {
    /** Returns the value, throwing NullPointerException when it is null. */
    @JvmStatic
    fun <T> requireNonNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }
}

package domain

/** A failed outcome carrying the error. */
data class Failure(val error: Any? = null)

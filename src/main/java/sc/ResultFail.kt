package sc

/** A failed outcome with its error code and message. */
data class ResultFail(val code: Int = 0, val message: String = "")

package result

/** The outcome of a fetch: the parsed value on success, else the HTTP status and the error. */
class FetchResult private constructor(
    @JvmField val status: Int,
    @JvmField val error: Exception?,
    private val value: Any?,
) {
    fun isSuccess(): Boolean = error == null

    fun getValue(): Any? = value

    companion object {
        @JvmStatic
        fun of(status: Int, error: Exception?): FetchResult = FetchResult(status, error, null)

        @JvmStatic
        fun success(value: Any?): FetchResult = FetchResult(200, null, value)
    }
}

package retrofit2

/** Retrofit's call over OkHttp (its own class is not public): [e] parses a raw response. */
interface u_2 : Call<Any?> {
    fun e(raw: okhttp3.Response): Response<Any?>
}

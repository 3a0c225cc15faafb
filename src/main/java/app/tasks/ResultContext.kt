package app.tasks

/** A finished (or failing) asynchronous task and its result. */
interface ResultContext {
    fun isSuccessful(): Boolean

    fun getResult(): Any?

    fun getException(): Exception?

    fun <X : Throwable> getResultOrThrow(exceptionType: Class<X>): Any?
}

package o8

/** SuccessContinuation (com.google.android.gms.tasks): f turns a success result into the next task. */
interface g {
    fun f(settings: Any?): com.google.android.gms.tasks.Task<*>
}

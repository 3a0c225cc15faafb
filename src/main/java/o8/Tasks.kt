package o8

// Shrunk names of the Play services Tasks API (com.google.android.gms.tasks).

/** Task. */
typealias h_2<T> = com.google.android.gms.tasks.Task<T>

/** A Task of any result type. */
typealias q_2 = com.google.android.gms.tasks.Task<*>

/** OnCompleteListener. */
typealias d_2<T> = com.google.android.gms.tasks.OnCompleteListener<T>

/** OnFailureListener. */
typealias e_2 = com.google.android.gms.tasks.OnFailureListener

/** TaskCompletionSource. */
typealias i_2<T> = com.google.android.gms.tasks.TaskCompletionSource<T>

/** SuccessContinuation: f turns a success result into the next task. */
interface g {
    fun f(settings: Any?): h_2<*>
}

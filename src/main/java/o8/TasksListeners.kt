package o8

// More shrunk names of the Play services Tasks API (com.google.android.gms.tasks).

/** OnSuccessListener. */
typealias f<T> = com.google.android.gms.tasks.OnSuccessListener<T>

/** OnCanceledListener: j() is the cancel callback, onCanceled forwards to it. */
interface c_2 : com.google.android.gms.tasks.OnCanceledListener {
    fun j()

    override fun onCanceled() = j()
}

/** Continuation over untyped tasks: l() maps the finished task, then forwards to it. */
interface b_2 : com.google.android.gms.tasks.Continuation<Any?, Any?> {
    fun l(input: h_2<*>?): Any?

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? = l(task)
}

package tasks

import com.google.android.gms.tasks.TaskCompletionSource

/** A TaskCompletionSource whose [complete] sets the result. */
open class TaskSource : TaskCompletionSource<Any?>() {
    fun complete(value: Any?) {
        setResult(value)
    }
}

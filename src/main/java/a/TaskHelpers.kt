package a

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Shrunk Tasks helpers: j = Tasks.forResult, J = Tasks.whenAll. */
object TaskHelpers {
    @JvmStatic
    fun j(result: Any?): Task<*> = Tasks.forResult(result)

    @JvmStatic
    fun J(tasks: Collection<Task<*>?>): Task<*> = Tasks.whenAll(tasks)
}

package tasks

/** The state of a background task: whether it has finished and with what. */
class TaskState {
    @JvmField
    var done = false

    @JvmField
    var result: Any? = null
}

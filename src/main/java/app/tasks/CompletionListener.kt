package app.tasks

/** Told when a task completes. */
interface CompletionListener {
    fun onComplete(task: ResultContext)
}

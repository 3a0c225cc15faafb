package app.tasks

/** Maps a finished task to the next result. */
interface ResultMapper {
    fun parseRegistrationId(task: ResultContext): Any?
}

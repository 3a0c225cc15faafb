package jobs

/** The delays and limits the job scheduler uses. */
interface JobConfig

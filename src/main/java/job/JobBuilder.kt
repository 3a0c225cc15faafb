package job

/** The Evernote android-job request builder (a job tag, extras, execution window). */
typealias JobBuilder = com.evernote.android.job.JobRequest.Builder

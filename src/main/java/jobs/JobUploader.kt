package jobs

/** Uploads stored events. */
interface JobUploader

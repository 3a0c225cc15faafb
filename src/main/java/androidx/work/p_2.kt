@file:JvmName("RetryResult")

package androidx.work

/**
 * Shrunk ListenableWorker.Result.retry() (the workers call it as p_2()): the work is tried again
 * later, by WorkManager's backoff.
 */
fun p_2(): ListenableWorker.Result = ListenableWorker.Result.retry()

@file:JvmName("FailureResult")

package androidx.work

/**
 * Shrunk ListenableWorker.Result.failure() (the workers call it as o_2()). Result.Failure is the
 * class WorkManager casts a failure to, so this hands back the real failure result.
 */
fun o_2(): ListenableWorker.Result = ListenableWorker.Result.failure()

@file:JvmName("SuccessResult")

package androidx.work

/**
 * Shrunk ListenableWorker.Result.success() (the workers call it as q_2()). Result.Success is final,
 * so this is a function that hands back the real success result WorkManager recognises.
 */
fun q_2(): ListenableWorker.Result = ListenableWorker.Result.success()

/*
 * Sends this install's referrer strings to TrackingDataRepository, each tagged with its source,
 * "google" or "facebook". doWork starts the Google Play lookup in a child coroutine on the IO
 * dispatcher and reads the Facebook or Instagram provider meanwhile. If the Facebook report fails,
 * the work is retried. Otherwise doWork waits for the Google branch and then succeeds. An empty
 * string stands for "no referrer" in the Google branch and is never reported.
 */
package com.evbetor.app.data.worker

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.elritix.data.TrackingDataRepository
import com.mirotro.academy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.ReferrerStateListener

class ReportInstallReferrerWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = coroutineScope {
        // coroutineScope does not return until this child finishes, even when the retry below
        // leaves early.
        val job = launch {
            resolveGoogleInstallReferrer2(applicationContext)
        }

        val facebookReferrer = findFacebookReferrer(applicationContext)
        if (!facebookReferrer.isNullOrBlank()) {
            val error =
                TrackingDataRepository(v_2.store).reportInstallReferrerV2(
                    facebookReferrer,
                    "facebook"
                )
                    .ignoreElement()
                    .blockingGet()
            // The Completable's blockingGet gives back the error instead of throwing it. A
            // non-null value sends the whole work back for retry, and that retry repeats the
            // Google lookup too.
            if (error != null) {
                return@coroutineScope Result.retry()
            }
        }

        // The Google report must finish before success is returned.
        job.join()
        Result.Success()
    }

    private suspend fun resolveGoogleInstallReferrer2(context: Context) {
        withContext(Dispatchers.IO) {
            // This suspension yields an empty string when Play Services are missing or connecting
            // throws. In every other case the string has to come from the listener, which holds
            // the continuation.
            val installRef = suspendCancellableCoroutine<String> { continuation ->
                val resultCode = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context)

                if (resultCode != ConnectionResult.SUCCESS) {
                    // Without Play Services there is no referrer to wait for
                    continuation.resume("", null)
                    return@suspendCancellableCoroutine
                }
                val referrerClient = InstallReferrerClient.newBuilder(context).build()
                try {
                    referrerClient.startConnection(
                        ReferrerStateListener(continuation, 7, referrerClient)
                    )
                } catch (e: Exception) {
                    e.message
                    // This keeps the continuation from being resumed a second time if the listener
                    // has already completed it.
                    if (continuation.isActive) {
                        continuation.resume("", null)
                    }
                }
            }
            // Only here is the result of the Google report ignored. A failure does not change the
            // work's result.
            if (installRef.isNotEmpty()) {
                TrackingDataRepository(v_2.store).reportInstallReferrerV2(
                    installRef,
                    "google"
                )
                    .ignoreElement()
                    .blockingGet()
            }
        }
    }

    // Reads the install referrer that the Facebook or Instagram app recorded for this install.
    private fun findFacebookReferrer(context: Context): String? {
        var cursor: Cursor? = null

        try {
            val uri: Uri
            val columns = arrayOf("install_referrer", "is_ct", "actual_timestamp")

            // The Facebook provider comes first. The Instagram provider is asked only when
            // Facebook's provider is absent. With neither present, null is returned and no query
            // runs.
            uri = if (context.packageManager.resolveContentProvider(
                    "com.facebook.katana.provider.InstallReferrerProvider",
                    0
                ) != null
            ) {
                // The URI path is this app's own facebook_app_id string.
                Uri.parse(
                    "content://com.facebook.katana.provider.InstallReferrerProvider/${
                        context.getString(
                            R.string.facebook_app_id
                        )
                    }"
                )
            } else if (context.packageManager.resolveContentProvider(
                    "com.instagram.contentprovider.InstallReferrerProvider",
                    0
                ) != null
            ) {
                Uri.parse(
                    "content://com.instagram.contentprovider.InstallReferrerProvider/${
                        context.getString(
                            R.string.facebook_app_id
                        )
                    }"
                )
            } else {
                return null
            }

            cursor = context.contentResolver.query(uri, columns, null, null, null)
            // query may return null. An empty cursor fails moveToFirst, and the result falls
            // through to null. Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("install_referrer"))
            }

        } catch (e: Exception) {
            // A failed lookup is treated as no referrer
        } finally {
            // The cursor is closed on every path, including the returns inside try.
            cursor?.close()
        }
        return null
    }
}

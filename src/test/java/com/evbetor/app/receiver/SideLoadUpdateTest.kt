/*
 * Drives the download-complete broadcast path end to end under Robolectric. A file is written to
 * the app's cache, enqueued with the platform DownloadManager and marked successful through its
 * shadow, and the ACTION_DOWNLOAD_COMPLETE intent carries that download's id. Each call to the
 * local complete helper stores the expected hash, offers the file's current bytes as the
 * downloaded content, sends the broadcast, settles, and returns whatever activity the receiver
 * started. The three rounds check a hash that does not match, a matching hash, and a matching hash
 * whose first hex digit is 0.
 */
package com.evbetor.app.receiver

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.security.MessageDigest

/**
 * Job 29, side-load update: when the package download completes, the receiver checks its SHA-1
 * against the server's hash and hands only a matching package to the installer.
 */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class SideLoadUpdateTest {

    @Test
    fun completedDownloadIsInstalledOnlyWhenItsHashMatches() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "update.apk").apply { writeBytes("new version".toByteArray()) }
        val downloads = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(AppTest.standIn().url() + "update.apk")).setDestinationUri(Uri.fromFile(apk))
        val id = downloads.enqueue(request)
        // The shadow's status is what a status query for this download reports, so the receiver
        // sees a finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        fun complete(serverHash: String): Intent? {
            // commit() writes synchronously, so the expected hash is stored before the broadcast
            // is sent.
            app.getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putString("apk_hash", serverHash).commit()
            // Registered again on every call because a stream is used up once it is read. The
            // download's URI then yields the file's bytes as they are at that moment.
            shadowOf(app.contentResolver).registerInputStream(downloads.getUriForDownloadedFile(id), apk.inputStream())
            app.sendBroadcast(done)
            AppTest.settle()
            return shadowOf(app).nextStartedActivity
        }

        // "%02x" prints each byte as two lowercase hex digits and keeps leading zeros, so a SHA-1
        // digest always gives 40 characters.
        fun sha1() = MessageDigest.getInstance("SHA-1").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }

        // The hash is 40 digits but not the file's, so no installer activity is started and the
        // result is null.
        assertNull(complete("0123456789abcdef0123456789abcdef01234567"))
        val install = complete(sha1())!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // A package whose hash starts with 0 matches the server's 40-digit hash too.
        apk.writeBytes("new version 8".toByteArray())
        // Pins that this content's digest begins with 0, so the next round really covers a hash
        // with a leading zero.
        assertEquals("0a37f61dd754cb8a1e6ff11b3549b661432dcf5e", sha1())
        assertEquals(Intent.ACTION_VIEW, complete(sha1())!!.action)
    }
}

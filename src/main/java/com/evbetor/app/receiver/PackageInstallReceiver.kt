/*
 * Installs a downloaded package once its content matches a stored hash. It handles a
 * download-complete broadcast carrying a DownloadManager id. It reads the download's content
 * through one URI and finds its local file through a cursor query. It hashes the content with
 * SHA-1 and compares the hex digest with the "apk_hash" value from the "preference"
 * SharedPreferences. Only when AppUtils.hashMatches accepts the pair does it launch an install
 * view intent on a FileProvider URI for the local file. All work runs synchronously in onReceive.
 */
package com.evbetor.app.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.facebook.appevents.i_2
import com.evbetor.app.util.AppUtils
import com.evbetor.app.util.`MessageDigestUtils$ALGORITHM`
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class PackageInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // -1 is the default returned when the broadcast carries no download id, so there is
        // nothing to look up.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (downloadId == -1L) {
            return
        }

        val downLoadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // This content URI is used only to read bytes for hashing, while the install URI is built
        // from the local path queried below.
        val uri = downLoadManager.getUriForDownloadedFile(downloadId)

        val query = downLoadManager.query(DownloadManager.Query().setFilterById(downloadId))
        // When the id has no row, moveToFirst is false and path becomes "". COLUMN_LOCAL_URI may
        // also be null, so both cases reach the blank check.
        val path = if (query.moveToFirst()) {
            query.getString(query.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
        } else {
            ""
        }
        // The cursor is closed before the blank check, so the early return does not leak it.
        query.close()

        if (path.isNullOrBlank()) {
            i_2.u(context, "水仙阅读更新失败，请重试")
            return
        }

        val sp = context.getSharedPreferences("preference", Context.MODE_PRIVATE)
        // A missing key yields "", and hashMatches decides what that means.
        val serverHash = sp.getString("apk_hash", "")

        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val algorithm = `MessageDigestUtils$ALGORITHM`.SHA_1

            // Hex digest of the downloaded package, null when it cannot be computed
            val SHA1 = try {
                val digest = MessageDigest.getInstance(`MessageDigestUtils$ALGORITHM`.getName(algorithm))
                val buffer = ByteArray(1024)
                // Reads 1024-byte chunks until read returns -1 and digests only the read count, so
                // a short last chunk is not padded with stale bytes. The digest becomes a positive
                // BigInteger, and "%040x" left-pads it to 40 hex digits, so a digest starting 0x00
                // 0x0a prints as "000a…" rather than losing its leading zeros.
                while (true) {
                    val read = inputStream!!.read(buffer)
                    if (read == -1) {
                        break
                    }
                    digest.update(buffer, 0, read)
                }
                "%040x".format(BigInteger(1, digest.digest()))
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                // Runs after success and after either caught failure, so the stream is closed on
                // every path out of the hashing block.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // SHA1 is null here when hashing failed, and hashMatches receives it as is.
            if (AppUtils.hashMatches(SHA1, serverHash)) {

                // COLUMN_LOCAL_URI holds a URI string, so it is parsed and its path taken to get a
                // filesystem File for the provider.
                val installUri =
                    FileProvider.getUriForFile(context, "com.mirotro.academy.provider", File(Uri.parse(path).path))
                val intentInstall = Intent(Intent.ACTION_VIEW)

                intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentInstall.setDataAndType(installUri, "application/vnd.android.package-archive")
                // The read grant lets the activity that handles the view intent open the
                // FileProvider URI.
                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intentInstall)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }
}

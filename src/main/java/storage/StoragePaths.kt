package storage

import h5offline.AppInfo
import java.io.File

/** Paths of the app's caches in its private storage. */
object StoragePaths {
    /** Glide's default disk cache folder ("image_manager_disk_cache" under the app's cache dir). */
    @JvmStatic
    fun cachePath(): String = File(AppInfo.app!!.cacheDir, "image_manager_disk_cache").path
}

/*
 * Runs one of several cache jobs chosen by kind as a Callable, so a caller can run it off the UI
 * thread and read the result. Kinds 0 and 1 return results of AppUtils.directorySize, and the
 * other kinds return true. The expected type of argument depends on kind: a File for kinds 0 to 2
 * and a SettingActivity for any other kind. A mismatched argument throws ClassCastException at the
 * cast.
 */
package com.evbetor.app.ui.setting

import android.os.Looper
import com.bumptech.glide.Glide
import com.evbetor.app.util.AppUtils
import filter.CacheFilenameFilter
import paths.AppPaths
import storage.StoragePaths
import java.io.File
import java.util.concurrent.Callable

class CacheCallable(val argument: Any, val kind: Int) : Callable<Any> {
    override fun call(): Any {
        val argument2 = argument
        return when (kind) {
            0 -> AppUtils.directorySize(argument2 as File)
            // Sums directorySize over only the entries the filter accepts. listFiles returns null
            // for a path that is not a readable directory, and the !! turns that into a
            // NullPointerException.
            1 -> (argument2 as File).listFiles(CacheFilenameFilter(5))!!.map { AppUtils.directorySize(it) }.sum()
            2 -> {
                (argument2 as File).list(CacheFilenameFilter(4))
                true
            }
            else -> {
                val glide = Glide.get(argument2 as SettingActivity)
                // The disk cache may only be cleared off the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalArgumentException("You must call this method on a background thread")
                }
                glide.clearDiskCache()
                val imageCacheDir = File(StoragePaths.cachePath())
                if (imageCacheDir.exists()) {
                    com.facebook.appevents.l_2.e(imageCacheDir)
                }
                val cacheDir = File(AppPaths.root, "hai/cache")
                // The directory is created when missing, so clearDirectory always receives a
                // directory that exists.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                AppUtils.clearDirectory(cacheDir)
                true
            }
        }
    }
}

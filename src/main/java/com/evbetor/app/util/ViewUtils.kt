package com.evbetor.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View

/** View and package helpers. */
object ViewUtils {
    /** Makes the view take taps or not. */
    @JvmStatic
    fun setClickable(view: View, clickable: Boolean) {
        view.isClickable = clickable
    }

    /** The app's version code, 0 when the package can't be read. */
    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}

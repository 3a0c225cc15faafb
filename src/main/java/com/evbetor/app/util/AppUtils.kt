package com.evbetor.app.util

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * App-wide helpers: dp sizes, system bars, number and size text, package facts and files.
 */
object AppUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun e(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun isEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    /** Hides the status and navigation bars until the user swipes them back. */
    @JvmStatic
    fun hideSystemUi(view: View) {
        @Suppress("DEPRECATION")
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @JvmStatic
    fun autoHideNavigationBar(view: View) = hideSystemUi(view)

    @JvmStatic
    fun updateSystemBars(view: View) = hideSystemUi(view)

    /** 999 stays as it is, 1200 becomes 1.2K and 3400000 becomes 3.4M. */
    @JvmStatic
    fun formatNumber(value: Long): String = when {
        value < 1000L -> value.toString()
        value < 1000000L -> String.format(Locale.US, "%.1fK", value / 1000.0)
        else -> String.format(Locale.US, "%.1fM", value / 1000000.0)
    }

    @JvmStatic
    fun formatNumber(value: Int): String = formatNumber(value.toLong())

    @JvmStatic
    fun formatNumber(value: Float): String = formatNumber(value.toDouble())

    @JvmStatic
    fun formatNumber(value: Double): String =
        if (value < 1000.0) String.format(Locale.US, "%.1f", value) else formatNumber(value.toLong())

    @JvmStatic
    fun formatWordCount(words: Int): String = formatNumber(words.toLong())

    @JvmStatic
    fun formatWordCount(words: Long): String = formatNumber(words)

    @JvmStatic
    fun formatCount(count: Int): String = formatNumber(count.toLong())

    @JvmStatic
    fun formatCount(count: Long): String = formatNumber(count)

    /** A byte count as B, KB, MB or GB with one decimal. */
    @JvmStatic
    fun formatSize(bytes: Long): String = when {
        bytes < 1024L -> "${bytes}B"
        bytes < 1024L * 1024 -> String.format(Locale.US, "%.1fKB", bytes / 1024.0)
        bytes < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024))
        else -> String.format(Locale.US, "%.1fGB", bytes / (1024.0 * 1024 * 1024))
    }

    /** The amount in the currency's own format, for example $4.99. */
    @JvmStatic
    fun formatPrice(amount: Float, currencyCode: String): String = try {
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }
            .format(amount.toDouble())
    } catch (e: IllegalArgumentException) {
        String.format(Locale.US, "%s %.2f", currencyCode, amount)
    }

    @JvmStatic
    fun formatShareText(text: String): String = text

    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        val info = packageInfo(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: Exception) {
        0
    }

    @JvmStatic
    fun getVersionName(context: Context): String = try {
        packageInfo(context).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getFirstInstallTime(context: Context): Long = try {
        packageInfo(context).firstInstallTime
    } catch (e: Exception) {
        0L
    }

    @JvmStatic
    fun getInstallTime(context: Context): Long = getFirstInstallTime(context)

    /** Counts one more start in "startNeedIntro" of the "app.intro.checker" preferences. */
    @JvmStatic
    fun updateIntroState(context: Context) {
        val preferences = context.getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE)
        preferences.edit().putInt("startNeedIntro", preferences.getInt("startNeedIntro", 0) + 1).apply()
    }

    /** Total bytes of a file, or of every file under a directory. */
    @JvmStatic
    fun directorySize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { directorySize(it) } ?: 0L else file.length()

    /** Deletes everything under the directory and keeps the directory. */
    @JvmStatic
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun hashMatches(hash: String?, expected: String?): Boolean =
        hash != null && expected != null && hash.equals(expected, ignoreCase = true)

    @JvmStatic
    fun toggleSoftInput(view: View, show: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            view.requestFocus()
            manager.showSoftInput(view, 0)
        } else {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

    /** Asks to confirm the title; onConfirm runs when the user agrees. */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(title)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .show()
    }

    /**
     * Tells the screens listening for "elritix.intent.action.USER_LOGIN" (shelf, history, home,
     * web pages) that the signed-in user changed, so they reload for that user.
     */
    @JvmStatic
    fun notifyLoginChanged(context: Context) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
            .sendBroadcast(android.content.Intent("elritix.intent.action.USER_LOGIN"))
    }
}

package com.app.core.ui.util.ext

import android.content.Context
import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** List item helpers: dp sizes, image loading and coupon end times. */
object AppUtils {
    /** This many dp in whole pixels on the current display, rounded. */
    @JvmStatic
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun glideWith(context: Context): RequestManager = Glide.with(context)

    /** Whether the time (milliseconds) is at most one day after now; a past time counts too. */
    @JvmStatic
    fun isWithinOneDay(timeMillis: Long): Boolean = timeMillis - System.currentTimeMillis() <= 24 * 60 * 60 * 1000L

    /** The time (milliseconds) in the pattern, such as "yyyy-MM-dd HH:mm", in the device's zone. */
    @JvmStatic
    fun formatWithTimestamp(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}

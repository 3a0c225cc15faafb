package com.evbetor.app.ui.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.task.DispatchRunnable

/**
 * Counts down to [endTime] (seconds since the epoch) as days and clock time; the text is redrawn
 * once a second by its tick task while attached.
 */
class LimitChronometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    @JvmField
    var endTime = 0L

    /** Format of days, hours, minutes and seconds; null shows "01天01:01:01". */
    @JvmField
    var timeFormat: String? = null

    /** Colors the digit pairs red. */
    @JvmField
    var highlightDigits = false

    private val tickTask = DispatchRunnable(this, 11)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(tickTask)
        post(tickTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tickTask)
    }
}

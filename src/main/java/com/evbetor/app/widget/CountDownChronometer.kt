/*
 * A TextView that counts down to an absolute target time in epoch milliseconds and shows what is
 * left as mm:ss. Ticking runs only while it is started and the window is visible. updateTicking
 * turns those two flags into running and starts or cancels a one-second Handler loop. Each tick
 * recomputes the remaining time from the wall clock. Once the target has passed, it shows 00:00,
 * stops and calls onFinish.
 */
package com.evbetor.app.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.RemoteViews
import androidx.appcompat.widget.AppCompatTextView
import java.util.Formatter
import java.util.Locale

@RemoteViews.RemoteView
open class CountDownChronometer @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    /**
     * Remaining whole seconds, as last computed by updateDisplay.
     */
    private var time: Long = 0
    private var targetTime: Long = 0
    open var onChronometerTickListener: OnChronometerTickListener? = null

    open fun getTime(): Long = time

    open fun setTime(targetTime: Long) {
        this.targetTime = targetTime
        // Updates the text at once but does not start ticking; start or setStarted does that.
        updateDisplay(System.currentTimeMillis())
    }

    @Synchronized
    private fun updateDisplay(now: Long) {
        val left = targetTime - now
        // With exactly 0 ms left this takes the else branch and shows 00:00, so onFinish fires
        // only after the target has passed.
        if (left < 0) {
            this.time = 0
            // Clearing started before updateTicking makes it cancel the pending tick and set
            // running false, which ends the loop.
            started = false
            updateTicking()
            text = formatTime(0)
            onChronometerTickListener?.onFinish(this)
        } else {
            // Integer division rounds down: 59,999 ms left shows as 59 seconds.
            this.time = left / 1000
            text = formatTime(time)
        }
    }

    private fun formatTime(time: Long): String {
        var leftSeconds = time
        // Only minutes and seconds are shown; whole hours are dropped
        if (leftSeconds >= 3600) {
            // For 3,725 s this leaves 125 s, which becomes minute 2 and second 5, giving 02:05.
            leftSeconds -= leftSeconds / 3600 * 3600
        }
        val minute = if (leftSeconds >= 60) {
            leftSeconds / 60
        } else {
            0L
        }
        leftSeconds -= minute * 60
        val sb = StringBuilder(8)
        val formatter = Formatter(sb, Locale.getDefault())
        val text = formatter.format("%1$02d:%2$02d", minute, leftSeconds).toString()
        formatter.close()
        return text
    }

    private var started: Boolean = false
    open fun start() {
        started = true
        updateTicking()
    }

    open fun setStarted(started: Boolean) {
        this.started = started
        updateTicking()
    }

    private var running: Boolean = false
    private var windowVisible: Boolean = false
    /**
     * Created without a Looper, so it posts to the thread that builds the view.
     */
    var tickHandler: Handler = object : Handler() {
        override fun handleMessage(m: Message?) {
            if (running) {
                updateDisplay(System.currentTimeMillis())
                onChronometerTickListener?.onTick(this@CountDownChronometer)
                // Checked again because updateDisplay may have just finished the countdown and
                // cleared running.
                if (running) sendMessageDelayed(Message.obtain(this, CHRONOMETER_TICK), 1000)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowVisible = false
        updateTicking()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == View.VISIBLE
        updateTicking()
    }

    private fun updateTicking() {
        val isTicking = windowVisible && started
        // Acts only on a change, so repeated visibility callbacks or start calls queue no extra
        // ticks.
        if (isTicking != running) {
            if (isTicking) {
                updateDisplay(System.currentTimeMillis())
                onChronometerTickListener?.onTick(this@CountDownChronometer)
                // started is checked again because updateDisplay may have finished the countdown
                // just now; for the same reason running is recomputed below rather than set to
                // isTicking.
                if (started) tickHandler.sendMessageDelayed(Message.obtain(tickHandler, CHRONOMETER_TICK), 1000)
            } else {
                tickHandler.removeMessages(CHRONOMETER_TICK)
            }
            running = windowVisible && started
        }
    }

    interface OnChronometerTickListener {
        fun onTick(chronometer: CountDownChronometer)
        fun onFinish(chronometer: CountDownChronometer)
    }

    companion object {
        private const val CHRONOMETER_TICK = 2
    }
}

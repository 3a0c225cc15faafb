package com.evbetor.app.ui.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * LimitChronometer是一个显示一段时间差的类似反倒计时的计时控件
 *
 */
class LimitChronometer(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

  /**
   * Remaining time in milliseconds. Each tick takes 1000 off before formatting, and a value of 0
   * never starts ticking.
   */
  var elapseTime: Long = 0
    set(value) {
      field = value
      endTime = System.currentTimeMillis() / 1000 + value / 1000
    }

  /** End of the countdown in epoch seconds, fixed when [elapseTime] is set; read by the day-format tick. */
  var endTime: Long = 0

  /**
   * 设置格式化模式
   *
   */
  var timePattern: String? = null

  var styled = false
    set(styled) {
      field = styled
      requestLayout()
      invalidate()
    }

  /** The day-format tick's names for [timePattern] and [styled] (digits drawn highlighted). */
  val timeFormat: String? get() = timePattern
  val highlightDigits: Boolean get() = styled

  val tickRunnable: Runnable = object : Runnable {
    override fun run() {
      // Example: 125000 becomes 124000, so timePattern gets hours 0, minutes 2, seconds 4, in that
      // order.
      elapseTime -= 1000
      var seconds = (elapseTime / 1000).toInt()
      val minutes = seconds / 60
      val hours = minutes / 60
      seconds -= minutes * 60
      // Once the time drops below zero, all three fields show zero and the runnable stops
      // reposting itself.
      if (elapseTime < 0) {
        text = String.format(timePattern.orEmpty(), 0, 0, 0)
      } else {
        text = String.format(timePattern.orEmpty(), hours, minutes, seconds)
        postDelayed(this, 1000)
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (elapseTime != 0L) {
      post(tickRunnable)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Removing the callbacks stops ticks from running while detached; attaching again restarts
    // them.
    removeCallbacks(tickRunnable)
  }
}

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
   * Remaining time in milliseconds; it fixes [endTime], which each tick counts down to. A value of 0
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

  /** The tick: the project's day-format tick (days, hours, minutes, seconds to [endTime], as the patterns given ask). */
  val tickRunnable: Runnable = app.task.DispatchRunnable(this, 11)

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

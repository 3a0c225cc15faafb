package com.evbetor.app.widget

import android.os.Handler
import android.os.Looper
import android.widget.TextSwitcher
import app.task.DispatchRunnable

/** Shows texts in turn in a TextSwitcher, switching every 4 s (the switch is DispatchRunnable kind 19). */
class TextSwitcherHelper(@JvmField val textView: TextSwitcher, @JvmField val texts: List<CharSequence>) {
    @JvmField
    var currentIndex = 0

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val switchRunnable = DispatchRunnable(this, 19)

    fun start() {
        if (texts.isEmpty()) return
        textView.setCurrentText(texts[currentIndex])
        handler.removeCallbacks(switchRunnable)
        handler.postDelayed(switchRunnable, 4 * 1000L)
    }
}

/*
 * Header view that shows a section title and, for sections 1 and 2, a limit chronometer. Callers
 * set mSection and limitTime, then call refresh to apply them.
 */
package com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mirotro.academy.R
import app.ui.binding.LimitFreeBinding
import util.StringUtils

class FreeTitleTimerItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_book_free, this, false).also {
            addView(it)
        }.let { LimitFreeBinding.bind(it) }
    }

    var limitTime = 0L

    /**
     * 1 and 2 select their own titles and allow the chronometer; any other value shows the generic
     * title with the chronometer hidden.
     */
    var mSection = 1

    fun refresh() {
        binding.bookName.text = when (mSection) {
            1 -> StringUtils.toDisplayText(resources.getString(R.string.free_gril))
            2 -> StringUtils.toDisplayText(resources.getString(R.string.free_boy))
            else -> StringUtils.toDisplayText(resources.getString(R.string.free_title))
        }
        if (mSection == 1 || mSection == 2) {
            // A zero or negative limitTime hides the chronometer, so limitTime = 0 in section 1
            // shows only the title.
            if (limitTime > 0) {
                binding.limitFreeChronometer.visibility = View.VISIBLE
                binding.limitFreeChronometer.styled = true
                binding.limitFreeChronometer.elapseTime = limitTime
                val chronometer = binding.limitFreeChronometer
                // Restart ticking when the chronometer has time to count
                if (chronometer.elapseTime != 0L) {
                    // post queues tickTask on the view's message queue instead of running it now;
                    // each refresh with a nonzero time queues it again.
                    chronometer.post(chronometer.tickTask)
                }
            } else {
                binding.limitFreeChronometer.visibility = View.GONE
            }
        } else {
            binding.limitFreeChronometer.visibility = View.GONE
        }
    }

}

/*
 * Frame layout that inflates a title layout on first use and shows a title after passing it
 * through StringUtils.convert.
 */
package com.torletor.app.ui.welfare.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mirotro.academy.R
import app.ui.binding.TaskItemBinding
import util.StringUtils

class MissionDailyTitleItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * Inflation is lazy, so the child is added the first time setTitle() runs; attachToRoot is
     * false and addView() attaches it exactly once.
     */
    private val binding by lazy {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_title, this, false)
        addView(rootView)
        TaskItemBinding.bind(rootView)
    }

    fun setTitle(title: String) {
        binding.taskTitle.text = StringUtils.convert(title)
    }
}

/*
 * Renders a recommend section header: a name, an optional subtitle, and either a countdown or a
 * "more" link. `recommend` must be assigned before bindRecommend is called. That method picks the
 * mode from limitTime and wires the link to pass the recommend's action to listener.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mirotro.academy.R
import app.ui.binding.StoreItemTitleBinding2 as StoreTypeTitleBinding
import app.model.StoreRecommend
import util.StringUtils

class TitleItem(
    context: Context
) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_store_type_title, this, false)
        addView(view)
        StoreTypeTitleBinding.bind(view)
    }

    lateinit var recommend: StoreRecommend
    var listener: ((action: String) -> Unit)? = null

    fun bindRecommend() {
        binding.storeItemTitleMore.visibility = View.VISIBLE
        // The hint is set to GONE when the subtitle is empty, so it takes no space.
        binding.storeItemTitleHint.visibility = if (recommend.subtitle.isEmpty()) View.GONE else View.VISIBLE
        binding.storeItemTitleName.text = recommend.name
        binding.storeItemTitleHint.text = recommend.subtitle
        binding.storeItemTitleChronometer.text = recommend.name

        // A positive limitTime selects countdown mode and hides the link; zero or negative takes
        // the else branch. Example: limitTime 30 sets elapseTime to 30 and posts the tick
        // runnable.
        if (recommend.limitTime > DEFAULT_VALUE) {
            binding.storeItemTitleMore.visibility = View.GONE
            binding.storeItemTitleChronometer.visibility = View.VISIBLE
            binding.storeItemTitleChronometer.styled = true
            binding.storeItemTitleChronometer.elapseTime = recommend.limitTime.toLong()
            val chronometer = binding.storeItemTitleChronometer
            // Start the countdown once a time is set
            if (chronometer.elapseTime != 0L) {
                chronometer.post(chronometer.tickRunnable)
            }
        } else {
            binding.storeItemTitleChronometer.visibility = View.GONE
            // With no action the link is hidden; otherwise its label is actionName, or the
            // formatted view-more string when actionName is empty.
            if (recommend.action.isEmpty()) {
                binding.storeItemTitleMore.visibility = View.GONE
            } else {
                binding.storeItemTitleMore.text = if (recommend.actionName.isEmpty()) {
                    StringUtils.formatText(context.getString(R.string.text_view_more))
                } else {
                    recommend.actionName
                }
                binding.storeItemTitleMore.visibility = View.VISIBLE
            }
        }
        binding.storeItemTitleMore.setOnClickListener {
            listener?.invoke(recommend.action)
        }
    }
}

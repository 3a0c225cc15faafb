/*
 * A FrameLayout rendering one daily task row from a BenefitItem: the task name, a reward line, and
 * a control chosen by statusCode. Already-received shows a disabled finished button. In-progress
 * shows a progress bar when max is positive, or otherwise an action button. Claimable shows a
 * claim button. daily must be set before renderDaily, and a tap anywhere on the row passes it to
 * dailyListener.
 */
package com.torletor.app.ui.welfare.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.BenefitItem
import app.ui.binding.MissionDailyBinding
import com.mirotro.academy.R
import util.StringUtils

class MissionDailyItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private val binding: MissionDailyBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_mission_daily, this, false)
            .also { addView(it) }
            .let(MissionDailyBinding::bind)
    }
    lateinit var daily: BenefitItem
    var dailyListener: ((BenefitItem) -> Unit)? = null

    fun renderDaily() {
        binding.missionDailyName.text = daily.taskName
        // When u is true the line adds finished and reuse counts; reward 10, unit "coins", 1 of 3
        // done reads "+10 coins (1/3)".
        if (daily.u) {
            binding.missionDailyDesc.text =
                "+${daily.rewardValue} ${daily.unit} (${daily.taskFinishNum}/${daily.taskReuseNum})"
        } else {
            binding.missionDailyDesc.text = "+${daily.rewardValue} ${daily.unit}"
        }
        // Reset on every render because only the received branch disables it, and this view may
        // have been rendered before.
        binding.missionDailyButton.isEnabled = true
        // A statusCode other than the three below leaves visibility, background and text as an
        // earlier render left them.
        when {
            // Received: disabled finished button with its image shown and white text from an HTML
            // string.
            daily.statusCode == "already_received" -> {
                binding.missionDailyButton.isEnabled = false
                binding.missionDailyProgress.visibility= GONE
                binding.missionDailyProgressHint.visibility= GONE
                binding.missionDailyButton.visibility= VISIBLE
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.missionDailyButtonText.visibility= VISIBLE
                binding.missionDailyButtonImage.visibility = VISIBLE
                binding.missionDailyButtonText.text = StringUtils.fromHtml(context.getString(R.string.benefits_received))
                binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFF"))
            }
            daily.statusCode == "hang_in_the_air" -> {
                // A positive max switches to progress mode and hides the button; progress 3, max
                // 5, unit "min" reads "3/5 min". A max of zero or below shows the action button
                // with the task's actionName instead.
                if(daily.max>0){
                    binding.missionDailyProgress.visibility= VISIBLE
                    binding.missionDailyProgressHint.visibility= VISIBLE
                    binding.missionDailyProgress.max =  daily.max
                    binding.missionDailyProgress.progress =  daily.progress
                    binding.missionDailyButton.visibility= GONE
                    binding.missionDailyProgressHint.text = "${daily.progress}/${daily.max} ${daily.progressUnit}"
                }else{
                    binding.missionDailyProgress.visibility= GONE
                    binding.missionDailyProgressHint.visibility= GONE
                    binding.missionDailyButton.visibility= VISIBLE
                    binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
                    binding.missionDailyButtonText.visibility= VISIBLE
                    binding.missionDailyButtonImage.visibility = GONE
                    binding.missionDailyButtonText.text = daily.actionName
                    binding.missionDailyButtonText.setTextColor(Color.parseColor("#FF6761"))
                }
            }
            // Claimable: enabled claim button, image hidden, white text.
            daily.statusCode == "receive" -> {
                binding.missionDailyProgress.visibility= GONE
                binding.missionDailyProgressHint.visibility= GONE
                binding.missionDailyButton.visibility= VISIBLE
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionDailyButtonText.visibility= VISIBLE
                binding.missionDailyButtonText.text = StringUtils.fromHtml(context.getString(R.string.mission_daily_complete))
                binding.missionDailyButtonImage.visibility = GONE
                binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
        // The lambda reads daily when tapped, so the listener gets whichever item is set at that
        // moment.
        binding.missionDailyLayout.setOnClickListener { dailyListener?.invoke(daily) }
    }
}

/*
 * A FrameLayout that renders the weekly check-in card from a CheckInGroup. It shows a seven-column
 * grid of day cells through HeaderItemAdapter, a signed-days count and a state button whose
 * enabled flag, background, label and icon follow todayStatus. Taps on the button area pass the
 * current group to checkInListener. sign must be set before renderCheckIn, which can run again for
 * new data because every branch resets the same four button properties.
 */
package com.torletor.app.ui.welfare.epoxy

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.WelfareSignBinding
import com.mirotro.academy.R
import com.torletor.app.ui.welfare.adapter.HeaderItemAdapter
import com.torletor.app.ui.welfare.domain.CheckInGroup
import androidx.core.content.ContextCompat
import util.StringUtils

class MissionCheckInItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private val binding: WelfareSignBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_mission_check_in, this, false)
            .also { addView(it) }
            .let(WelfareSignBinding::bind)
    }
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Null means taps on the state area do nothing.
     */
    var checkInListener: ((CheckInGroup) -> Unit)? = null
    private val headerItemAdapter: HeaderItemAdapter = HeaderItemAdapter()
    /**
     * The click lambda reads this property when tapped, so after a reassignment and re-render the
     * listener receives the new group.
     */
    lateinit var sign: CheckInGroup

    fun renderCheckIn() {
        val signedCount = sign.signedCount
        binding.viewSignState.setOnClickListener { checkInListener?.invoke(sign) }
        // Nested scrolling is turned off so the grid does not scroll on its own inside its parent.
        binding.welfareSignList.isNestedScrollingEnabled = false
        // Seven columns fit a week in one row; an eighth entry would wrap onto a second row.
        binding.welfareSignList.layoutManager = GridLayoutManager(context, 7)
        binding.welfareSignList.adapter = headerItemAdapter
        when(sign.todayStatus){
            // Status 2 disables the button and shows tomorrow's premium; tomorrowPremium.toInt()
            // throws NumberFormatException unless the string is an integer, so "5" gives 5.
            2 -> {
                binding.signState.isEnabled = false
                binding.viewSignState.setBackgroundResource(R.drawable.bg_welfare_signed_state)
                binding.signState.text = context.getString(
                    R.string.mission_check_in_watch_ad_tomorrow,
                    sign.tomorrowPremium.toInt())
                binding.signState.setDrawableLeft(null)
            }
            // Status 1 keeps the button enabled and offers the ad with the watched voucher count
            // and a video icon.
            1 -> {
                binding.signState.isEnabled = true
                binding.viewSignState.setBackgroundResource(R.drawable.bg_welfare_unsign_state)
                binding.signState.text = context.getString(
                    R.string.mission_check_in_watch_ad,
                    sign.watchedCheckInAdVouchers
                )
                binding.signState.setDrawableLeft(
                    ContextCompat.getDrawable(context, R.drawable.ic_mission_checkin_ad_video)
                )
            }
            else -> {
                // Status 0 shows the plain check-in label with no icon.
                binding.signState.isEnabled = true
                binding.viewSignState.setBackgroundResource(R.drawable.bg_welfare_unsign_state)
                binding.signState.text = context.getString(R.string.fl_text_check_in)
                binding.signState.setDrawableLeft(null)
            }
        }
        binding.missionCheckinDays.text =
            StringUtils.fromHtml(context.getString(R.string.mission_check_in_days, signedCount))
        binding.missionsCheckinDesc.text =
            StringUtils.fromHtml(context.getString(R.string.mission_signed_week_success))
        // Replaces the adapter's list so the grid redraws with this group's days.
        headerItemAdapter.setNewData(sign.welfareList)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}

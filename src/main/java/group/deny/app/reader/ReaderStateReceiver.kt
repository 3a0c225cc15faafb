/*
 * Handles two kinds of reader broadcast, chosen by mode. Mode 0 passes battery changes to the page
 * view and redraws its options on every minute tick. Any other mode handles mission reminders. A
 * reminder stores its mission ids on the view model and, when it carries a message, shows the
 * mission toast. The toast animator's step-1 listener then schedules the exit.
 */
package group.deny.app.reader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.mirotro.academy.R

class ReaderStateReceiver(
    private val readerActivity: ReaderActivity,
    private val mode: Int // 0 = 电池/时间变化, 其他 = 任务完成提醒
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (mode) {
            0 -> {
                // 电池和系统时间广播
                val activity = readerActivity
                if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                    // The raw level extra is passed on, 0 when it is missing, without scaling by
                    // EXTRA_SCALE.
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    activity.mPageView.setBattery(level.toFloat())
                } else if (intent.action == Intent.ACTION_TIME_TICK) {
                    activity.mPageView.onOptionsChanged(false, false, false)
                }
            }

            else -> {
                // 任务完成提醒广播
                val activity = readerActivity
                val nextTime = intent.getIntExtra("next_time", 0)
                // A next_time of 0, or no such extra, stops the report timer whatever the other
                // extras hold.
                if (nextTime == 0) {
                    activity.stopReportTimer()
                }
                val isNewRemind = intent.getBooleanExtra("new_remind", false)
                intent.getIntExtra("premium", 0)
                val message = intent.getStringExtra("message")
                val ids = intent.getIntegerArrayListExtra("ids") as ArrayList<Int>

                // Example: ids [7, 9] with new_remind true replace missionIds with [7, 9];
                // reminders with no ids or not marked new leave missionIds and the toast
                // unchanged.
                if (ids.size != 0 && isNewRemind) {
                    val viewModel = activity.mViewModel
                    viewModel.missionIds.clear()
                    viewModel.missionIds.addAll(ids)

                    if (!message.isNullOrEmpty() && isNewRemind) {
                        activity.mMissionToastView.visibility = View.VISIBLE
                        activity.mMissionText.text = message
                        activity.mMissionImage.setImageResource(R.drawable.img_mission_accomplish)
                        // The toast is shifted one full width to the right just before the start
                        // animator runs.
                        activity.mMissionToastView.translationX = activity.mMissionToastView.width.toFloat()
                        activity.mAnimatorStart.addListener(ReaderAnimatorListener(activity, 1))
                        activity.mAnimatorStart.start()
                    }
                }
            }
        }
    }
}

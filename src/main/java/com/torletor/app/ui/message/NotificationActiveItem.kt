/*
 * Builds one row of the activity-notification list. bind copies a DlMessage into views that are
 * inflated on first use, shows a today, yesterday or date header unless sameDay is set, and wires
 * clicks to the callback fields. After the text is set, two chained posts run updateShowMore,
 * which shows the show-more button only when the title or description overflows and stores that
 * result in message.isNew. onExpandClick expands both texts, hides the button, clears isNew and
 * notifies expandListener. message must be assigned before bind, and a reused item is rebound by
 * setting message again and calling bind.
 */
package com.torletor.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import app.model.DlMessage
import app.ui.binding.MessageItemBinding
import kotlin.reflect.v_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationActiveItem constructor(context: Context) : FrameLayout(context, null, 0) {

    lateinit var message: DlMessage

    var listener: ((message: DlMessage) -> Unit)? = null
    var actionListener: ((message: DlMessage, view: View) -> Unit)? = null
    var expandListener: ((message: DlMessage) -> Unit)? = null

    var visibleChangeListener: ((visible: Boolean, message: DlMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, message: DlMessage) -> Unit)? = null

    /**
     * The layout is inflated without attaching and then added by hand, so the first access to
     * binding, normally inside bind, adds it as a child of this FrameLayout; later binds reuse the
     * same views.
     */
    private val binding: MessageItemBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.notification_active_list_item, this, false)
        addView(v)
        MessageItemBinding.bind(v)
    }

    var sameDay = false

    fun bind() {

        // sameDay is set by the owner before bind; true hides the date header, and false shows one
        // of the three labels below.
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // createTime is multiplied by 1000 because it is compared with millisecond values.
            // With startOfToday = T, a message at T + 5 min reads today. One at T − 1 h reads
            // yesterday, because T − 86 400 000 ≤ it. Anything older falls through to a formatted
            // date: month and day if isThisYear holds, the full date format otherwise.
            val startOfToday = with(v_2) { System.currentTimeMillis().startOfDay() }
            if (startOfToday <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (startOfToday - 1000L * 60 * 60 * 24 <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                binding.messageCreateTime.text =
                    v_2.formatDate(message.createTime * 1000L, context.getString(
                        if (v_2.isThisYear(message.createTime * 1000L)) {
                            R.string.date_format_month_day
                        } else R.string.date_format))
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.visibility = if (message.content.isNotEmpty()) View.VISIBLE else View.GONE
        binding.itemMessageTitle.text = message.title
        // Only a message with dataType 2 and a positive endTime shows the end time, formatted to
        // the minute in the device locale inside the actcenter_ongoing_time string; every other
        // message hides it.
        if (message.dataType == 2 && message.endTime > 0) {
            binding.itemMessageTimeStamp.visibility = View.VISIBLE
            val format: DateFormat = SimpleDateFormat(context.getString(R.string.datetime_format_minute), Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = message.endTime * 1000L
            binding.itemMessageTimeStamp.text = context.getString(R.string.actcenter_ongoing_time,
                format.format(calendar.time))
        } else {
            binding.itemMessageTimeStamp.visibility = View.GONE
        }
        binding.itemMessageHint.visibility = if (message.readStatus == 0) View.VISIBLE else View.GONE

        // This must run after the timestamp and hint visibilities above are set. The top bar shows
        // when either of them is visible and is gone when both are.
        binding.messageTop.visibility = when {
            binding.itemMessageTimeStamp.visibility == View.VISIBLE -> View.VISIBLE
            binding.itemMessageHint.visibility == View.VISIBLE -> View.VISIBLE
            else -> View.GONE
        }

        // The overflow check is deferred, first through a post on the title and then through one
        // on the description. It therefore runs later on the UI thread, after the text just set
        // has had a chance to be laid out.
        binding.itemMessageTitle.post { scheduleShowMoreUpdate(this) }

        Glide.with(context)
                .load(message.image)
                .placeholder(R.drawable.place_holder_cover_horizantal)
                .error(R.drawable.place_holder_cover_horizantal)
                .into(binding.itemMessageImg)

        binding.clContent.setOnClickListener { listener?.invoke(message) }
        binding.actionMore.setOnClickListener { actionListener?.invoke(message, it) }
        // Inside bind, this is the item itself, handed to the companion helper, which reaches the
        // private binding through with(item).
        binding.showMore.setOnClickListener { onExpandClick(this, it) }
        binding.itemMessageTitle.disableTouche = true
        binding.itemMessageDesc.disableTouche = true
    }

    companion object {

        @JvmStatic
        fun scheduleShowMoreUpdate(item: NotificationActiveItem) {
            with(item) {
                binding.itemMessageDesc.post { updateShowMore(item) }
            }
        }

        @JvmStatic
        fun updateShowMore(item: NotificationActiveItem) {
            with(item) {
                // Either text overflowing is enough to show the button. The same result is written
                // into message.isNew.
                val showMore = binding.itemMessageTitle.isOverflowing()
                        || binding.itemMessageDesc.isOverflowing()
                binding.showMore.visibility = if (showMore) View.VISIBLE else View.GONE
                item.message.isNew = showMore
            }
        }

        @JvmStatic
        fun onExpandClick(item: NotificationActiveItem, view: View) {
            with(item) {
                // Both texts are expanded and the clicked button hidden before expandListener
                // runs. isNew is cleared so the model matches the hidden button. The click is
                // reported to the analytics helper last.
                binding.itemMessageTitle.expand = true
                binding.itemMessageDesc.expand = true
                view.visibility = View.GONE
                item.message.isNew = false
                item.expandListener?.invoke(message)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}

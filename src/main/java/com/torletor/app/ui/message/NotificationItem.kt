package com.torletor.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MessageViewMoreBinding
import com.mirotro.academy.R
import kotlin.reflect.v_2
import app.model.DlMessage

class NotificationItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated on first access from bind(), which also attaches it to this layout, so the row
     * stays empty until bind() runs.
     */
    private val binding: MessageViewMoreBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.notification_list_item, this, false)
        addView(view)
        MessageViewMoreBinding.bind(view)
    }

    /**
     * Must be assigned before bind(), or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var message: DlMessage
    var sameDay = false

    var listener: ((DlMessage) -> Unit)? = null
    var actionListener: ((DlMessage, View) -> Unit)? = null
    var visibleChangeListener: ((Boolean, DlMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, DlMessage) -> Unit)? = null

    fun bind() {
        // With sameDay set the date header is hidden; otherwise it reads today, yesterday or a
        // formatted date.
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // Start of the current day in milliseconds
            val todayStart = with(v_2) { System.currentTimeMillis().startOfDay() }
            // createTime is in seconds and is scaled to milliseconds for the comparison, e.g.
            // 1700000000 becomes 1700000000000.
            if (todayStart <= (message.createTime * 1000L)) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (todayStart - 24 * 3600 * 1000L <= (message.createTime * 1000L)
            ) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                binding.messageCreateTime.text =
                    v_2.formatDate(
                        message.createTime * 1000L,
                        context.getString(
                            if (v_2.isThisYear(message.createTime * 1000L)) R.string.date_format_month_day else R.string.date_format
                        )
                    )
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.itemMessageTitle.text = message.title
        binding.itemMessageDesc.visibility = if (message.content.isNotEmpty()) View.VISIBLE else View.GONE
        // A readStatus of 0 shows the unread hint.
        binding.itemMessageHint.visibility = if (message.readStatus == 0) View.VISIBLE else View.GONE
        // Only messages with a deep link show the view-more marker and get a click handler on the
        // content area.
        if (message.deepLink.isNotEmpty()) {
            binding.messageViewMore.visibility = View.VISIBLE
            binding.clContent.setOnClickListener(NotificationItemClickListener(this, 0))
        } else {
            binding.messageViewMore.visibility = View.GONE
        }
        // Wired on every bind, whatever the deep link.
        binding.actionMore.setOnClickListener(NotificationItemClickListener(this, 1))
    }
}

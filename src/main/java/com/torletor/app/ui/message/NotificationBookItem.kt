/*
 * Builds one row of the book-notification list. It follows the same flow as the activity item: a
 * lazily inflated binding, a today, yesterday or date header unless sameDay is set, and click
 * callbacks, plus a book card with cover, title and score. bind needs message assigned first. Two
 * chained posts then run updateShowMore, which shows messageMore only when the title or
 * description overflows and records that in message.isNew, and onExpandClick expands both texts,
 * hides the button, clears isNew and calls expandListener.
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
import app.ui.binding.MessageBookItemBinding
import kotlin.reflect.v_2

class NotificationBookItem constructor(context: Context) : FrameLayout(context, null, 0) {

    lateinit var message: DlMessage

    var listener: ((message: DlMessage) -> Unit)? = null
    var actionListener: ((message: DlMessage, view: View) -> Unit)? = null
    var expandListener: ((message: DlMessage) -> Unit)? = null

    var visibleChangeListener: ((visible: Boolean, message: DlMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, message: DlMessage) -> Unit)? = null

    /**
     * The first access to binding inflates the book layout and adds it to this FrameLayout; later
     * binds reuse the same views.
     */
    private val binding: MessageBookItemBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.notification_book_list_item, this, false)
        addView(v)
        MessageBookItemBinding.bind(v)
    }

    var sameDay = false

    fun bind() {

        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE
            // createTime is in seconds and is scaled to milliseconds for the comparison. With
            // startOfToday = T, a time at or after T shows today, one within the 86 400 000 ms
            // before T shows yesterday, and an older one shows a month-day or full date, depending
            // on isThisYear.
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
        binding.itemMessageHint.visibility = if (message.readStatus == 0) View.VISIBLE else View.GONE

        // This is deferred through a post on the title and then one on the description, so the
        // overflow check runs later on the UI thread, after the new text has had a chance to be
        // laid out.
        binding.itemMessageTitle.post { scheduleShowMoreUpdate(this) }

        // The book card is filled only when message.book is non-null. The cover uses the vertical
        // image, with one drawable while loading and another on failure.
        message.book?.let { book ->
            Glide.with(context)
                    .load(book.cover?.vert)
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.sx_default_cover)
                    .into(binding.messageBookCover)
            binding.messageBookTitle.text = book.title
            // A score of 0 or less hides the view. The text is still set with one decimal in the
            // default locale, so 7.46 shows as 7.5.
            binding.bookScore.visibility = if (book.score > 0) View.VISIBLE else View.GONE
            binding.bookScore.text = String.format("%.1f", book.score)
        }

        binding.clContent.setOnClickListener { listener?.invoke(message) }
        binding.actionMore.setOnClickListener { actionListener?.invoke(message, it) }
        // messageMore is the expand button here. The companion helper uses with(item) to reach the
        // private binding.
        binding.messageMore.setOnClickListener { onExpandClick(this, it) }
        binding.itemMessageTitle.disableTouche = true
        binding.itemMessageDesc.disableTouche = true
    }

    companion object {

        @JvmStatic
        fun scheduleShowMoreUpdate(item: NotificationBookItem) {
            with(item) {
                binding.itemMessageDesc.post { updateShowMore(item) }
            }
        }

        @JvmStatic
        fun updateShowMore(item: NotificationBookItem) {
            with(item) {
                // Either the title or the description overflowing shows messageMore. The same
                // result is stored in message.isNew.
                val showMore = binding.itemMessageTitle.isOverflowing()
                        || binding.itemMessageDesc.isOverflowing()
                binding.messageMore.visibility = if (showMore) View.VISIBLE else View.GONE
                item.message.isNew = showMore
            }
        }

        @JvmStatic
        fun onExpandClick(item: NotificationBookItem, view: View) {
            with(item) {
                // Both texts are expanded and the button is hidden. isNew is cleared before
                // expandListener is told, and the click is then passed to the analytics helper.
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

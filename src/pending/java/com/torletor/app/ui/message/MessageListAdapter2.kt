/*
 * Binds the view model's ItemMsg entries into a sectioned list, where header rows show item.header
 * and content rows show a message. Content rows cast item.t to MessageList and fill in the title,
 * time, unread hint and a rich-text body. The adapter acts as the RichTextGenerator delegate, so
 * link taps in the body reach onLinkClick, which routes them through LinkRouter using the
 * adapter's context.
 */
package com.torletor.app.ui.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.richtext.RichTextGenerator
import com.evbetor.app.router.LinkRouter
import com.evbetor.app.util.TimeUtils
import com.elritix.domain.model.MessageList
import com.mirotro.academy.R
import java.util.ArrayList

class MessageListAdapter2(val context: Context) : BaseSectionQuickAdapter<MessageViewModel2.ItemMsg, BaseViewHolder>
    (R.layout.yl_item_message, R.layout.yl_message_header, ArrayList()), RichTextGenerator.Delegate {
    override fun convert(helper: BaseViewHolder?, item: MessageViewModel2.ItemMsg?) {
        // The cast throws if t is null or not a MessageList.
        val mData = item?.t as MessageList
        val body = mData.content
        val itemView = helper!!.itemView
        val ctx = itemView.context
        val richTextGenerator = RichTextGenerator(body).apply {
            delegate = this@MessageListAdapter2
            create()
        }
        helper.getView<TextView>(R.id.item_message_desc).apply {
            // Without LinkMovementMethod, the link spans in the body would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = richTextGenerator.build(ctx)
        }
            .let {
                helper
                    .setText(R.id.item_message_title, "【${mData.title}】")
                    .setText(R.id.item_message_time_stamp, TimeUtils.formatTime(mData.time * 1000L))
                    .setGone(R.id.item_message_hint, mData.status == "unread")
            }
    }

    override fun onLinkClick(url: String) {
        LinkRouter().navigate(context, url)
    }

    override fun convertHead(helper: BaseViewHolder?, item: MessageViewModel2.ItemMsg?) {
        helper!!.setText(R.id.tv_header, item?.header)
    }
}

/*
 * Binds message sections to the list. Header entries show their header text; item entries unwrap a
 * MessageList to fill the title, content, date and unread marker. URLs in the content become
 * clickable through UrlLinkifier, which reports clicks back to this adapter, and onUrlClick opens
 * them with the adapter's context.
 */
package com.torletor.app.ui.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.google.android.play.core.appupdate.d_2
import com.evbetor.app.util.UrlLinkifier
import link.LinkOpener
import model.MessageList
import java.util.ArrayList

class MessageListAdapter(private val context: Context) :
    BaseSectionQuickAdapter<SectionEntity<Any>, BaseViewHolder>(
        R.layout.layout_item,
        R.layout.layout_head,
        ArrayList()
    ), UrlLinkifier.UrlClickListener {
    override fun onUrlClick(url: String) {
        LinkOpener().open(context, url)
    }

    override fun convert(helper: BaseViewHolder, item: SectionEntity<Any>?) {
        // Both casts assume that every row is an ItemMsg whose t holds a MessageList.
        val molist: MessageViewModel.ItemMsg? = item as MessageViewModel.ItemMsg?
        val molt: MessageList = molist?.t as MessageList

        val context = helper.itemView.context
        val matcher = UrlLinkifier(molt.content)
        matcher.setListener(this)
        matcher.parse()
        val contentView = helper.getView<TextView>(R.id.tv_content)
        // LinkMovementMethod is what lets the clickable spans built from the content receive taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = matcher.buildText(context)

        // The title is wrapped in 【】 brackets, and time is multiplied by 1000 before formatting,
        // so 1,700 becomes 1,700,000L. The unread marker is visible only when status is exactly
        // "unread"; otherwise it is gone.
        helper.setText(R.id.tv_title, "【${molt.title}】")
            .setText(R.id.tv_date, d_2.f(molt.time * 1000L))
            .setGone(R.id.iv_un_read, molt.status == "unread")
    }


    override fun convertHead(helper: BaseViewHolder?, item: SectionEntity<Any>?) {
        val o: MessageViewModel.ItemMsg? = item as MessageViewModel.ItemMsg?
        helper!!.setText(R.id.tv_header, o?.header)
    }
}

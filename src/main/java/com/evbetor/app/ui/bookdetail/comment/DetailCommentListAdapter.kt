/*
 * Binds one comment row of the book-detail comment list: avatar, nickname, date, chapter title,
 * tags, HTML content, like state and the first reply with its label colored. Items arrive as Any
 * and are cast to Comment, so any other item type throws a ClassCastException. The like and more
 * views are registered as child-click targets, which the fragment's CommentItemChildClickListener
 * acts on. The divider is drawn below every row except the last.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import com.mirotro.academy.R.id as ViewId
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.reflect.v_2
import app.model.Comment
import util.StringUtils
import elritix.io.component.widget.IconTextView

class DetailCommentListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.detail_comment_item) {

    override fun convert(
        helper: BaseViewHolder,
        item: Any
    ) {
        val comment = item as Comment
        @Suppress("UNCHECKED_CAST")
        val replay: List<Comment>? = comment.replay as List<Comment>?

        helper.getView<CircleImageView>(ViewId.comment_item_avatar).also {
            com.bumptech.glide.b_2.d(it.context)
                .l(comment.userAvatar)
                .a(
                    AdUtils.createPlaceholderOptions(R.drawable.yl_img_sign_user)
                        .error(R.drawable.yl_img_sign_user)
                )
                .E(it)
        }

        // The stored time is in seconds and Date takes milliseconds, hence the multiply by 1000L;
        // it is shown as year-month-day in the device's default time zone. In BaseQuickAdapter,
        // setGone(id, true) shows the view, so each tag appears only when its flag equals 1.
        helper.setText(
            ViewId.comment_item_name,
            StringUtils.nullToEmpty(comment.userNick)
        ).setText(
            ViewId.comment_item_time,
            java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(
                java.util.Date(comment.commentTimeSeconds * 1000L)
            )
        ).setText(
            ViewId.comment_item_chapter_name, "(" + StringUtils.nullToEmpty(comment.chapter?.title ?: "") + ")"
        ).setGone(
            ViewId.comment_item_good_tag, comment.good == 1
        ).setGone(
            ViewId.comment_item_top_tag, comment.top == 1
        ).addOnClickListener(
            ViewId.comment_item_like, ViewId.comment_item_more
        ).setText(
            ViewId.comment_item_content,
            Html.fromHtml(StringUtils.nullToEmpty(comment.commentContent))
        )

        // The label always gets text set above; when the chapter title is null it is hidden so
        // empty parentheses are not shown.
        helper.setGone(ViewId.comment_item_chapter_name, comment.chapter?.title != null)

        helper.getView<IconTextView>(ViewId.comment_item_like).also {
            // A liked comment always shows at least one like
            val likeCount =
                if (comment.u) maxOf(comment.voteNum, 1) else comment.voteNum
            // A count of zero or below, possible only when the comment is not liked, shows the
            // like label instead of a number.
            it.text =
                if (likeCount <= 0) StringUtils.nullToEmpty(mContext.getString(R.string.label_like)) else likeCount.toString()
            it.setIcon(if (comment.u) R.drawable.ic_comment_like_fill else R.drawable.ic_comment_like)

            // Once liked, the view is disabled, so a second like cannot be tapped from this row.
            it.isEnabled = !comment.u
        }

        val showReplay = !replay.isNullOrEmpty()
        helper.setGone(ViewId.comment_item_replay, showReplay)
        // Only the first reply in the list is shown, even when there are several.
        if (showReplay) {
            val replaycontent = replay!![0]
            val hightColor = Color.parseColor("#2D54B1")
            val normalColor = Color.parseColor("#303030")
            val hiText = StringUtils.nullToEmpty(mContext.getString(R.string.comment_author_reply))
            val text =
                StringUtils.nullToEmpty(mContext.getString(R.string.comment_author_reply) + replaycontent.commentContent)
            val ssbuilder = SpannableStringBuilder(text)
            // The label part spans from 0 to the label's length, and the rest of the text gets the
            // second span. For example, with a 5-character label and the reply "Thanks", the text
            // has 11 characters, split into the ranges 0–5 and 5–11.
            ssbuilder.setSpan(
                ColorSpan(hightColor, hightColor, Typeface.NORMAL, false),
                0,
                hiText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssbuilder.setSpan(
                ColorSpan(normalColor, normalColor, Typeface.BOLD, false),
                hiText.length,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            helper.setText(
                ViewId.comment_item_replay_content, ssbuilder
            )
        }
        // The result is true for every row except the last, so the divider is shown between rows
        // but not after the final one.
        val lastPos: Boolean = helper.layoutPosition != data.size - 1
        helper.setGone(ViewId.view_line, lastPos)
    }
}

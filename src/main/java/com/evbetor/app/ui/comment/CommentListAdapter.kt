/*
 * Binds each Comment to one row of detail_comment_item_all: avatar, name, date, optional chapter,
 * good and top tags, HTML content, a like counter and at most one reply. The like and more views
 * are registered as child-click targets, which CommentItemChildClickListener handles. Visibility
 * uses setGone, where true shows the view and false hides it.
 */
package com.evbetor.app.ui.comment

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.bookdetail.comment.ColorSpan
import com.mirotro.academy.R
import de.hdodenhof.circleimageview.CircleImageView
import app.model.Comment
import util.StringUtils
import elritix.io.component.widget.IconTextView

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.detail_comment_item_all) {

    override fun convert(helper: BaseViewHolder, comment: Comment) {
        @Suppress("UNCHECKED_CAST")
        val replies = comment.replay as List<Comment>?
        val headCircleImageView = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        // The default avatar is shown both while loading and when loading fails.
        Glide.with(headCircleImageView.context)
            .load(comment.userAvatar)
            .apply(
                RequestOptions().placeholder(R.drawable.yl_img_sign_user)
                    .error(R.drawable.yl_img_sign_user)
            )
            .into(headCircleImageView)
        helper
            .setText(R.id.comment_item_name, comment.userNick)
            .setText(
                R.id.comment_item_time,
                java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date(comment.commentTimeSeconds * 1000L))
            )
            .setGone(R.id.comment_item_chapter_name, comment.chapter?.title != null)
            .setText(R.id.comment_item_chapter_name, "(${comment.chapter?.title})")
            .setGone(R.id.comment_item_good_tag, comment.good == 1)
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .addOnClickListener(R.id.comment_item_like, R.id.comment_item_more)
            .setText(
                R.id.comment_item_content,
                Html.fromHtml(comment.commentContent)
            )
        helper.getView<IconTextView>(R.id.comment_item_like).run {
            // When u is set, the shown count is at least 1, so voteNum 0 shows 1. When u is clear,
            // a voteNum of 0 or less shows the like label instead of a number. The filled icon and
            // the disabled state also follow u.
            val x = if (comment.u) Math.max(comment.voteNum, 1) else comment.voteNum
            text = if (x <= 0) {
                StringUtils.toMsgUpdate(mContext.getString(R.string.label_like))
            } else {
                x.toString()
            }
            setIcon(
                if (comment.u) R.drawable.ic_comment_like_fill
                else R.drawable.ic_comment_like
            )
            isEnabled = !comment.u
        }
        // A null or empty replay list hides the reply block; otherwise only the first reply is
        // shown.
        val anyAreGone = replies.isNullOrEmpty()
        helper.setGone(R.id.comment_item_replay, !anyAreGone)
        if (!anyAreGone) {
            val reply = replies!![0]
            val wide = Color.parseColor("#2D54B1")
            val normal = Color.parseColor("#303030")
            val wideText = StringUtils.toMsgUpdate(mContext.getString(R.string.comment_author_reply))
            val all = StringUtils.toMsgUpdate(mContext.getString(R.string.comment_author_reply) + reply.commentContent)
            val cs = SpannableStringBuilder(all).apply {
                // The author-reply prefix, the first wideText.length characters, gets one colour
                // and the reply text after it another.
                setSpan(ColorSpan(wide, wide, 2, false), 0, wideText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ColorSpan(normal, normal, 3, false), wideText.length, all.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            helper.setText(R.id.comment_item_replay_content, cs)
        }
    }
}

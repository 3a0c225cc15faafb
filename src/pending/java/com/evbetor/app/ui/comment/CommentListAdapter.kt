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
import kotlin.reflect.v_2
import app.model.Comment
import util.StringUtils
import elritix.io.component.widget.IconTextView

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.detail_comment_item_all) {

    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val replies = comment.replies
        val headCircleImageView = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        Glide.with(headCircleImageView.context)
            .load(comment.avatar)
            .apply(
                RequestOptions().placeholder(R.drawable.yl_img_sign_user)
                    .error(R.drawable.yl_img_sign_user)
            )
            .into(headCircleImageView)
        helper
            .setText(R.id.comment_item_name, comment.userName)
            .setText(
                R.id.comment_item_time,
                v_2.o(comment.createTime * 1000L, "yyyy-MM-dd")
            )
            .setGone(R.id.comment_item_chapter_name, comment.chapter?.name != null)
            .setText(R.id.comment_item_chapter_name, "(${comment.chapter?.name})")
            .setGone(R.id.comment_item_good_tag, comment.good == 1)
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .addOnClickListener(R.id.comment_item_like, R.id.comment_item_more)
            .setText(
                R.id.comment_item_content,
                Html.fromHtml(comment.content)
            )
        helper.getView<IconTextView>(R.id.comment_item_like).run {
            // A liked comment shows at least 1, e.g. liked with likeCount 0 shows "1"; an unliked
            // 0 shows the like label.
            val x = if (comment.liked) Math.max(comment.likeCount, 1) else comment.likeCount
            text = if (x <= 0) {
                StringUtils.toMsgUpdate(mContext.getString(R.string.label_like))
            } else {
                x.toString()
            }
            setIcon(
                if (comment.liked) R.drawable.ic_comment_like_fill
                else R.drawable.ic_comment_like
            )
            // Disabled once liked, so the row cannot send a second like.
            isEnabled = !comment.liked
        }
        // The reply block shows only when replies are present; only the first reply is rendered.
        val anyAreGone = replies.isNullOrEmpty()
        helper.setGone(R.id.comment_item_replay, !anyAreGone)
        if (!anyAreGone) {
            val reply = replies!![0]
            val wide = Color.parseColor("#2D54B1")
            val normal = Color.parseColor("#303030")
            val wideText = StringUtils.toMsgUpdate(mContext.getString(R.string.comment_author_reply))
            val all = StringUtils.toMsgUpdate(mContext.getString(R.string.comment_author_reply) + reply.content)
            val cs = SpannableStringBuilder(all).apply {
                // The split is at wideText.length: the first colour covers the author-reply
                // prefix, the second covers the reply text to the end.
                setSpan(ColorSpan(wide, wide, 2, false), 0, wideText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ColorSpan(normal, normal, 3, false), wideText.length, all.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            helper.setText(R.id.comment_item_replay_content, cs)
        }
    }
}

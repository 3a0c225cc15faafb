/*
 * Binds each FeedDetail row: the user's nickname, time, text, avatar and up to four images, then
 * an optional reply with its time, text and up to four images. convert first hides all eight image
 * views, because holders are recycled and would otherwise keep pictures from another row, and then
 * loadImage reveals only the views it fills. The avatar shows only on the first row. Clicks on
 * both image groups are registered so the adapter's child-click listener can handle them.
 */
package com.evbetor.app.ui.setting.feedback.detail

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import image.ImageOptions
import model.FeedDetail

class FeedBackDetailAdapter :
    BaseQuickAdapter<FeedDetail, BaseViewHolder>(R.layout.cqsc_item_feed_detail) {

    companion object {

        /**
         * Making the view visible here undoes the reset in convert for exactly the slots that
         * receive a URL.
         */
        private fun loadImage(imageView: AppCompatImageView, url: String) {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView)
                .load(url)
                .transition(ImageOptions.defaultOptions())
                .into(imageView)
        }
    }

    override fun convert(helper: BaseViewHolder, item: FeedDetail) {
        val feedDetail = item
        val user = feedDetail.user
        // A null user leaves the texts null and the user image group hidden.
        helper.setText(R.id.user_feed_nick, user?.nickname)
            .setText(R.id.user_feed_time, user?.time)
            .setText(R.id.user_feed_content, user?.content)
            .setGone(R.id.user_feed_img_one, false)
            .setGone(R.id.user_feed_img_two, false)
            .setGone(R.id.user_feed_img_three, false)
            .setGone(R.id.user_feed_img_four, false)
            .setGone(R.id.reply_feed_img_one, false)
            .setGone(R.id.reply_feed_img_two, false)
            .setGone(R.id.reply_feed_img_three, false)
            .setGone(R.id.reply_feed_img_four, false)
            .setVisible(R.id.user_feed_avatar, helper.adapterPosition == 0)
            .addOnClickListener(R.id.img_group)
            .addOnClickListener(R.id.reply_img_group)

        // The same default drawable serves as placeholder and error image, center-cropped and then
        // circle-cropped.
        Glide.with(mContext)
            .load(user?.avatar)
            .apply(
                AdUtils.createPlaceholderOptions(R.drawable.yl_img_sign_user)
                    .error(R.drawable.yl_img_sign_user).centerCrop().circleCrop()
            )
            .into(helper.getView<View>(R.id.user_feed_avatar) as ImageView)

        // Covers both a null user and a null or empty image list.
        if (user?.images.isNullOrEmpty()) {
            helper.setGone(R.id.img_group, false)
        } else {
            // Only indexes 0 to 3 map to views, so a fifth image or any later one is ignored; with
            // two images, slots three and four stay hidden.
            helper.setGone(R.id.img_group, true)
            //设置用户反馈图片
            user?.images?.forEachIndexed { index, url ->
                when (index) {
                    0 -> loadImage(
                        helper.getView<View>(R.id.user_feed_img_one) as AppCompatImageView,
                        url
                    )
                    1 -> loadImage(
                        helper.getView<View>(R.id.user_feed_img_two) as AppCompatImageView,
                        url
                    )
                    2 -> loadImage(
                        helper.getView<View>(R.id.user_feed_img_three) as AppCompatImageView,
                        url
                    )
                    3 -> loadImage(
                        helper.getView<View>(R.id.user_feed_img_four) as AppCompatImageView,
                        url
                    )
                    else -> {
                    }
                }
            }
        }

        // The reply is a triple: first is the content, second the time, third the optional image
        // list.
        feedDetail.reply?.let {
            helper.setGone(R.id.reply_group, true)
                .setText(R.id.reply_time, it.second)
                .setText(R.id.reply_content, it.first)
            // A reply without images keeps its text but hides the reply image group.
            if (it.third.isNullOrEmpty()) {
                helper.setGone(R.id.reply_img_group, false)
            } else {
                helper.setGone(R.id.reply_img_group, true)
                it.third?.forEachIndexed { index, url ->
                    when (index) {
                        0 -> loadImage(
                            helper.getView<View>(R.id.reply_feed_img_one) as AppCompatImageView,
                            url
                        )
                        1 -> loadImage(
                            helper.getView<View>(R.id.reply_feed_img_two) as AppCompatImageView,
                            url
                        )
                        2 -> loadImage(
                            helper.getView<View>(R.id.reply_feed_img_three) as AppCompatImageView,
                            url
                        )
                        3 -> loadImage(
                            helper.getView<View>(R.id.reply_feed_img_four) as AppCompatImageView,
                            url
                        )
                        else -> {
                        }
                    }
                }
            }
        } ?: run {
            // With no reply, both reply groups are hidden so a recycled row shows no earlier
            // reply.
            helper.setGone(R.id.reply_group, false)
                .setGone(R.id.reply_img_group, false)
        }
    }
}

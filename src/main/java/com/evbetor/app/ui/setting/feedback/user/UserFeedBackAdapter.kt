/*
 * Binds UserFeedBack entries to list rows: text fields, an optional type label, an optional tips
 * group, a circular avatar and up to four image slots. Each bind first hides all four slots, then
 * shows and loads one slot per image URL by index. A recycled row therefore never keeps a stale
 * picture, and URLs past the fourth are ignored. Taps on the image group are reported through the
 * adapter's child-click listener.
 */
package com.evbetor.app.ui.setting.feedback.user

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import image.ImageOptions
import model.UserFeedBack

class UserFeedBackAdapter : BaseQuickAdapter<UserFeedBack, BaseViewHolder>(R.layout.cqsc_item_user_feed_back) {


    override fun convert(helper: BaseViewHolder, item: UserFeedBack) {

        // feedBackNum is an Int, so it is turned into a String; setText would otherwise read it as
        // a resource id.
        val builder1 = helper.setText(R.id.user_feed_nick, item.nick)
            .setText(R.id.user_feed_time, item.time)
            .setText(R.id.user_feed_content, item.content)
            .setText(R.id.user_feed_back_num, item.feedBackNum.toString())
        // The type label is shown only when feedBackType is non-empty.
        val length = item.feedBackType.length
        builder1.setGone(R.id.user_feed_back_type, length > 0)
            .setText(R.id.user_feed_back_type, item.feedBackType)
            .setGone(R.id.user_feed_img_one, false)
            .setGone(R.id.user_feed_img_two, false)
            .setGone(R.id.user_feed_img_three, false)
            .setGone(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips_group, item.showTips)
            .addOnClickListener(R.id.img_group)
        // The same user drawable serves as placeholder and error image. The avatar is
        // center-cropped, then circle-cropped.
        Glide.with(mContext)
            .load(item.avatar)
            .apply(
                AdUtils.createPlaceholderOptions(R.drawable.yl_img_sign_user).error(R.drawable.yl_img_sign_user).centerCrop()
                    .circleCrop()
            ).into(helper.getView<ImageView>(R.id.user_feed_avatar))

        val images = item.images
        // A null or empty image list hides the whole image group.
        if (!images.isNullOrEmpty()) {
            helper.setGone(R.id.img_group, true)
            images.forEachIndexed { index, s ->
                when (index) {
                    0 -> {
                        (helper.getView(R.id.user_feed_img_one) as AppCompatImageView).loadImage(s)
                    }
                    1 -> {
                        (helper.getView(R.id.user_feed_img_two) as AppCompatImageView).loadImage(s)

                    }
                    2 -> {
                        (helper.getView(R.id.user_feed_img_three) as AppCompatImageView).loadImage(s)
                    }
                    3 -> {
                        (helper.getView(R.id.user_feed_img_four) as AppCompatImageView).loadImage(s)
                    }
                }
            }
        } else {
            helper.setGone(R.id.img_group, false)
        }
    }

    /**
     * Returns the entry's id as a Long, or 0 when the position has no item or the item's id is
     * null.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }

    companion object {
        /**
         * Makes the slot visible again, undoing the hide in convert, before loading the URL with
         * the default transition.
         */
        private fun AppCompatImageView.loadImage(url:String){
            visibility = View.VISIBLE
            Glide.with(this).load(url).transition(ImageOptions.defaultTransition()).into(this)
        }
    }
}

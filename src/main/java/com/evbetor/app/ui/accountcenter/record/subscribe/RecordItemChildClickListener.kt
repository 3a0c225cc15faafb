/*
 * Handles taps on child views inside list rows for four kinds of screen, chosen by the type given
 * at construction. Each branch casts the fragment to the class it expects and reads the tapped row
 * from that fragment's adapter, so pairing a type with another fragment throws ClassCastException.
 * Type 0 opens a record screen for a book, type 1 and the fallback gather image URLs for
 * ImagePreviewHelper.e, and type 2 edits the feedback form's image list.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.gms.measurement.internal.ImagePreviewHelper
import com.evbetor.app.ui.accountcenter.record.RecordActivity
import com.evbetor.app.ui.setting.feedback.detail.FeedBackDetailFragment
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackFragment
import com.evbetor.app.ui.setting.feedback.user.UserFeedBackFragment
import com.mirotro.academy.R
import model.Feedback
import model.FeedDetail
import model.SubscribeRecord

/**
 * Types 0, 1 and 2 have their own branches; every other value reaches the fallback, which needs a
 * UserFeedBackFragment.
 */
class RecordItemChildClickListener(
    val fragment: Fragment,
    val type: Int,
) : OnItemChildClickListener() {

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (type) {
            0 -> {
                fragment as SubscribeRecordFragment
                (fragment.adapter.data[position - fragment.adapter.headerLayoutCount] as SubscribeRecord).let {
                    if (!it.entireSubscription) {
                        val context = fragment.requireContext()
                        val intent = Intent(context, RecordActivity::class.java)
                        intent.putExtra("recordType", 3)
                        // The book id is sent as a String, so the receiver must read it with
                        // getString.
                        intent.putExtra("bookId", it.bookId.toString())
                        context.startActivity(intent)
                    }
                }

            }
            1 -> {
                when (view?.id) {
                    R.id.img_group -> {
                        fragment as FeedBackDetailFragment
                        val imgUrl = arrayListOf<Any>()
                        (fragment.adapter.data[position] as FeedDetail).let {
                            // A missing user or a null image list leaves imgUrl empty instead of
                            // failing.
                            it.user?.run { imgUrl.addAll(images ?: emptyList()) }
                        }
                        ImagePreviewHelper.e(fragment.requireContext(), imgUrl, 0)
                    }
                    R.id.reply_img_group -> {
                        fragment as FeedBackDetailFragment
                        val imgUrl = arrayListOf<Any>()
                        (fragment.adapter.data[position] as FeedDetail).let {
                            // The reply is (content, time, image URLs).
                            it.reply?.run { imgUrl.addAll(third ?: emptyList()) }
                        }
                        ImagePreviewHelper.e(fragment.requireContext(), imgUrl, 0)
                    }
                }
            }
            2 -> {
                if (view?.id == R.id.item_feed_back_img_remove) {
                    fragment as SubmitFeedBackFragment
                    with(fragment) {
                        getImgAdapter().remove(position)
                        // Keeps the add-image entry present whenever fewer than four items remain,
                        // without adding it twice: removing one of four images leaves three, so
                        // the entry is appended; removing one of two images beside the entry
                        // leaves two items that already include it.
                        if (getImgAdapter().itemCount < 4) {
                            if (!getImgAdapter().data.any { it == getImgAdapter().addItemEntity }) {
                                getImgAdapter().addData(getImgAdapter().addItemEntity)
                            }
                        }
                        updateImageCount()
                    }
                }
            }
            else -> {
                val imgUrl = arrayListOf<Any>()
                fragment as UserFeedBackFragment
                (fragment.adapter.data[position] as Feedback).let {
                    imgUrl.addAll(it.images)
                }
                if (view?.id == R.id.img_group) {
                    ImagePreviewHelper.e(fragment.requireContext(), imgUrl, 0)
                }
            }

        }
    }
}

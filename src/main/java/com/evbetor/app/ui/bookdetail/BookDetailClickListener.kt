/*
 * Handles taps on the book detail screen by type: 0 shows the loading state and requests the book
 * details again, 1 opens the comment page, and any other value finishes the activity with its exit
 * transition. Every tap is then reported to SensorsDataAutoTrackHelper.
 */
package com.evbetor.app.ui.bookdetail

import android.content.Intent
import android.view.View
import com.evbetor.app.ui.comment.CommentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 书籍详情页的点击处理：重试、打开评论页、返回
 */
class BookDetailClickListener(val activity: BookDetailActivity, val type:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.stateLayout?.showLoading()
                activity.detailViewModel.requestBookDetail()
            }
            1 -> {
                // Skipped while book is null, so no comment page opens before details have loaded.
                activity.book?.let {
                    val intent = Intent(activity, CommentActivity::class.java)
                    intent.putExtra("book_id", it.id)
                    activity.startActivity(intent)
                }
            }
            else -> {
                activity.supportFinishAfterTransition()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }
}

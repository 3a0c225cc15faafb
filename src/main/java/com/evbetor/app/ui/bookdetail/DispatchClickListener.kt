/*
 * Routes clicks by type, casting target to the class that branch expects, so a target of the wrong
 * class throws ClassCastException. Type 0 moves the book detail comment indicator and shows the
 * recommended comments for position 0 or the latest comments for any other position. Types 1 and 2
 * pass the target, position and view to static helpers, and any other type switches the home pager
 * page.
 */
package com.evbetor.app.ui.bookdetail

import android.view.View
import app.model.CommentList
import com.qiyukf.unicorn.ui.worksheet.WorkSheetAttachPreviewLayout
import com.qiyukf.unicorn.widget.FullPopupMenu
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torletor.app.ui.bookstores.HomeFragment

/**
 *  按类型分发的点击处理：评论分类切换、附件预览、弹出菜单与首页页签切换
 */
class DispatchClickListener(val position:Int, val type:Int, val target:Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as BookDetailActivity
                activity.binding.indicator.a(position)

                // If the comments have not loaded yet, the value is null and only the indicator
                // moves.
                val data = activity.detailViewModel.comments.value as CommentList?
                data?.let {
                    if (position == 0) {
                        val fragment = activity.commentListFragment
                        val comments = it.recommendComment
                        if (comments != null) fragment.adapter.setNewData(comments)
                    } else {
                        val fragment = activity.commentListFragment
                        val comments = it.latestComment
                        if (comments != null) fragment.adapter.setNewData(comments)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                WorkSheetAttachPreviewLayout.b(target as WorkSheetAttachPreviewLayout, position, v)
            }
            2 -> {
                FullPopupMenu.b(target as FullPopupMenu, position, v)
            }
            else -> {
                val fragment = target as HomeFragment
                val currentItem = fragment.binding!!.mainPager.currentItem

                // The page change is animated only for adjacent pages: going from page 1 to page 2
                // gives a difference of 1 and animates, while going from 0 to 3 jumps directly.
                fragment.binding!!.mainPager.setCurrentItem(
                    position,
                    Math.abs(currentItem - position) == 1
                )//点击切换
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }

}

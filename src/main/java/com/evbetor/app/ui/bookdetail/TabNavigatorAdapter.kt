/*
 * Supplies a pager indicator with its tab count, line indicator and title views for three hosts,
 * picked by mode. Mode 0 is BookDetailActivity, mode 1 is CommentFragment, and any other mode is
 * HomeFragment. The target is cast again in each method, and each host's title list sets both the
 * count and the text shown. Title clicks go to DispatchClickListener with mode 0 or 3, or to
 * CommentActionClickListener with mode 1. Each click carries the tab index and the host.
 */
package com.evbetor.app.ui.bookdetail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.evbetor.app.ui.comment.CommentActionClickListener
import com.evbetor.app.ui.comment.CommentFragment
import com.evbetor.app.widget.BoldPagerTitleView
import com.mirotro.academy.R
import com.torletor.app.ui.bookstores.HomeFragment
import com.torletor.app.ui.widget.TextSizeTransitionPageTitleView
import ui.indicator.NavigatorAdapter
import ui.indicator.TitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.util3.AppUtils

internal class TabNavigatorAdapter(
    private val target: Any,
    private val mode: Int,
) : NavigatorAdapter() {
    /**
     * The count is read from the host's list on every call. createTitleView indexes that same
     * list, so the two must stay in step.
     */
    override fun getCount(): Int = when (mode) {
        0 -> (target as BookDetailActivity).tabTitles.size
        1 -> (target as CommentFragment).tabTitles.size
        else -> (target as HomeFragment).mTitles.size
    }

    override fun createIndicator(context: Context): LinePagerIndicator = when (mode) {
        0 -> {
            LinePagerIndicator(context).apply {
                // size is AppUtils.dpToPx(26) minus 12 times DpConverter.f(context, 1.0). If those
                // calls return 78 and 3, size is 42, giving a line height of 14 and a corner
                // radius of 21.
                val size = AppUtils.dpToPx(26) - 12f * androidx.databinding.DpConverter.f(context, 1.0)
                lineHeight = size / 3
                roundRadius = size / 2f
                // Inside apply, mode names the indicator's own property, not the adapter's mode.
                // This sets the indicator's width mode.
                mode = LinePagerIndicator.MODE_MATCH_EDGE
                // xOffset is twice the indicator's lineWidth as it stands at this point, because
                // this branch never sets lineWidth.
                xOffset = lineWidth / 2f * 4
                setColors(Color.parseColor("#29888888"))
            }
        }
        1 -> {
            LinePagerIndicator(context).apply {
                val size = AppUtils.dpToPx(26) - 12f * androidx.databinding.DpConverter.f(context, 1.0)
                lineHeight = size / 3
                roundRadius = size / 2
                mode = LinePagerIndicator.MODE_EXACTLY
                // The comment tabs use a fixed line width taken from DpConverter.f(context, 80.0),
                // not the width of each title.
                lineWidth = androidx.databinding.DpConverter.f(context, 80.0).toFloat()
                setColors(Color.parseColor("#29888888"))
            }
        }
        else -> {
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = AppUtils.dpToPxFloat(2f)
                lineWidth = AppUtils.dpToPxFloat(21f)
                roundRadius = AppUtils.dpToPxFloat(1.5f)
                // The line's leading edge accelerates and its trailing edge decelerates, so the
                // line stretches and then settles as it moves between tabs.
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }
    }

    override fun createTitleView(context: Context, index: Int): TitleView = when (mode) {
        0 -> {
            BoldPagerTitleView(context).apply {
                normalColor = Color.parseColor("#888888")
                selectedColor = Color.parseColor("#303030")

                // The title is padded with four spaces on each side. The text grows from 16 to 18
                // when its tab is selected.
                text = "    " + (target as BookDetailActivity).tabTitles[index] + "    "

                selectedSize = 18f
                normalSize = 16f

                setOnClickListener(DispatchClickListener(index, 0, target))
            }
        }
        1 -> {
            BoldPagerTitleView(context).apply {
                normalColor = Color.parseColor("#888888")
                selectedColor = Color.parseColor("#303030")

                text = (target as CommentFragment).tabTitles[index]

                selectedSize = 16f
                normalSize = 14f

                setOnClickListener(CommentActionClickListener(index, 1, target))
            }
        }
        else -> {
            TextSizeTransitionPageTitleView(context, null).apply {
                gravity = Gravity.CENTER
                val padding = androidx.databinding.DpConverter.f(context, 10.0)
                setPadding(padding, 0, padding, 0)
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                normalSize = 12f
                selectedSize = 12f

                text = (target as HomeFragment).mTitles[index]
                setTextSize(15.0f)
                normalTextSize = 15.0f
                selectedTextSize = 15.0f
                gravity = Gravity.CENTER
                paint.isFakeBoldText = true
                setPadding(AppUtils.dpToPxFloat(10f).toInt(), 0, AppUtils.dpToPxFloat(10f).toInt(), 0)
                normalColor = target.resources.getColor(R.color.color_666666)
                selectedColor = target.resources.getColor(R.color.color_333333)

                // HomeFragment titles pass mode 3 to DispatchClickListener, while book detail
                // titles pass mode 0.
                setOnClickListener(DispatchClickListener(index, 3, target))
            }
        }
    }
}

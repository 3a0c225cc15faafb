/*
 * Routes ViewPager page events to one of three targets chosen by kind, casting target to the
 * matching type on each call. Only the MagicIndicator case receives scroll and scroll-state
 * events, while kinds 0 and 1 react to selection alone. If target's type does not match kind, the
 * first event that uses it throws ClassCastException.
 */
package com.torletor.app.ui.bookshelf

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.ui.binding.BookshelfBinding as BookShelfBinding
import com.evbetor.app.ui.setting.feedback.preview.PreviewActivity
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Page change listener shared by several screens. [kind] 0 keeps the bookshelf tabs in sync,
 * 1 highlights the current preview indicator dot, anything else forwards to a [MagicIndicator].
 */
class PageChangeRelay(val target: Any, val kind: Int) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0, 1 -> {
            }
            else -> (target as MagicIndicator).a?.onPageScrollStateChanged(state)
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        when (kind) {
            0, 1 -> {
            }
            else -> (target as MagicIndicator).a?.onPageScrolled(position, offset, offsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                // Throws NullPointerException if the fragment's binding is null when a page is
                // selected.
                val binding = (target as BookShelfFragment).binding!!
                (binding as BookShelfBinding).tabLayout.setCurrentTab(position)
            }
            1 -> {
                val activity = target as PreviewActivity
                val childCount = activity.indicatorContainer.childCount
                if (childCount != 0) {
                    // Every dot is repainted, so the previously selected one goes back to
                    // defaultDot; e.g. position 2 with 4 dots sets index 2 to selectedDot and 0, 1
                    // and 3 to defaultDot.
                    for (index in 0 until childCount) {
                        val view = activity.indicatorContainer.getChildAt(index) as ImageView
                        val drawable = if (index == position) activity.selectedDot else activity.defaultDot
                        view.setImageDrawable(drawable)
                    }
                }
            }
            else -> (target as MagicIndicator).a(position)
        }
    }
}
